// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
