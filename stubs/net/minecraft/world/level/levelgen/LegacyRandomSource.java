// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.world.level.levelgen;

import java.util.Random;

public class LegacyRandomSource extends Random {
    public LegacyRandomSource(long seed) {
        super(seed);
    }
}
