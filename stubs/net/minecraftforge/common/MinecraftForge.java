// Plain stand-in for Forge (not Forge): the least that lets AlleLor run.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    // The game's bus; each load starts a new one
    public static IEventBus EVENT_BUS = new IEventBus();
}
