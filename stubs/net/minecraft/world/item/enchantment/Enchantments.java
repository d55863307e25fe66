// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceKey;

public class Enchantments {
    public static final ResourceKey SILK_TOUCH = new ResourceKey("minecraft:enchantment", "minecraft:silk_touch");
    public static final ResourceKey FORTUNE = new ResourceKey("minecraft:enchantment", "minecraft:fortune");
}
