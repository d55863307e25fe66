// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.server.level;

import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public GameType gameMode = GameType.SURVIVAL;
    public int permissionLevel = 4; // an operator
    private final ServerStatsCounter stats = new ServerStatsCounter();

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    @Override
    public boolean isCreative() {
        return gameMode.isCreative();
    }

    public ServerStatsCounter getStats() {
        return stats;
    }
}
