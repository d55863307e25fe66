// Plain stand-in for Forge (not Forge): the least that lets AlleLor run.
package net.minecraftforge.network;

import net.minecraft.resources.ResourceLocation;

// One channel between the one client and the server: its name and version need no checking here
public class ChannelBuilder {
    public static ChannelBuilder named(ResourceLocation name) {
        return new ChannelBuilder();
    }

    public ChannelBuilder networkProtocolVersion(int version) {
        return this;
    }

    public ChannelBuilder optional() {
        return this;
    }

    public SimpleChannel simpleChannel() {
        return new SimpleChannel();
    }
}
