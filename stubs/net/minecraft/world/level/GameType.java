// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL, CREATIVE;

    public boolean isCreative() {
        return this == CREATIVE;
    }
}
