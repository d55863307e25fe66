// Plain stand-in for Forge (not Forge): the least that lets AlleLor run.
package net.minecraftforge.event.network;

import net.minecraft.server.level.ServerPlayer;

public class CustomPayloadEvent {
    // A message that reached the server from its sender
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        // There is no other thread: the work runs now
        public void enqueueWork(Runnable work) {
            work.run();
        }

        /**
         * Here a sender alone marks the server side.
         */
        public boolean isServerSide() {
            return sender != null;
        }

        public ServerPlayer getSender() {
            return sender;
        }

        // The message is gone once its handler returns: nothing waits on this
        public void setPacketHandled(boolean packetHandled) {
        }
    }
}
