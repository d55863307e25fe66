// Plain stand-in for Forge (not Forge): the least that lets AlleLor run.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    public static class Key extends InputEvent {
    }
}
