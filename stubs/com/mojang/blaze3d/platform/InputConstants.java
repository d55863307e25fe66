// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_GRAVE = 96;

    /**
     * Only KEYSYM here; the game also has SCANCODE and MOUSE.
     */
    public enum Type {
        KEYSYM
    }
}
