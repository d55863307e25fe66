// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
}
