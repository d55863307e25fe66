// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.world.level.storage.loot.parameters;

public enum LootContextParams {
    ORIGIN, TOOL, BLOCK_ENTITY
}
