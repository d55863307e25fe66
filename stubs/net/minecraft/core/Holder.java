// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.core;

public record Holder(String id) {
}
