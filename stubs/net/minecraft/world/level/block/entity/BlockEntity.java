// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.world.level.block.entity;

// No block here has one: Level.getBlockEntity answers null
public class BlockEntity {
}
