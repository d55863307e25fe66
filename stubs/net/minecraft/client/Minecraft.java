// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static Minecraft instance;
    /**
     * Fixed at construction; in the game it is null until a world is joined.
     */
    public final LocalPlayer player;

    public Minecraft(LocalPlayer player) {
        this.player = player;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }
}
