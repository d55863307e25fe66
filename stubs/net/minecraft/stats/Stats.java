// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.stats;

public class Stats {
    public static final StatType BLOCK_MINED = new StatType("mined");

    public record StatType(String name) {
        public Stat get(Object value) {
            return new Stat(this, value);
        }
    }

    public record Stat(StatType type, Object value) {
    }
}
