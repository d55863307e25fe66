// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND, OFFHAND
}
