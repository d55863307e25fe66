// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.network;

import net.minecraft.server.level.ServerPlayer;

// The client's link to the server, which knows the player on the other side
public record Connection(ServerPlayer player) {
}
