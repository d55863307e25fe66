// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;

public class ServerStatsCounter {
    private final Map<Stats.Stat, Integer> values = new HashMap<>();

    public int getValue(Stats.Stat stat) {
        return values.getOrDefault(stat, 0);
    }

    public void setValue(Player player, Stats.Stat stat, int value) {
        values.put(stat, value);
    }
}
