// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
    public RandomSource(long seed) {
        super(seed);
    }
}
