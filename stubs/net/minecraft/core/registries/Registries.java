// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;

public class Registries {
    public static final ResourceKey ENCHANTMENT = new ResourceKey("minecraft:root", "minecraft:enchantment");
}
