// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public record Holder(ResourceKey key) {
}
