// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.client.player;

import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

// The client's view of the player: the server player's inventory, and a connection to it
public class LocalPlayer {
    public final ClientPacketListener connection;
    private final Inventory inventory;

    public LocalPlayer(ServerPlayer player) {
        this.connection = new ClientPacketListener(new Connection(player));
        this.inventory = player.getInventory();
    }

    public ItemStack getMainHandItem() {
        return inventory.getItem(0);
    }

    public ItemStack getOffhandItem() {
        return inventory.getItem(1);
    }

    public record ClientPacketListener(Connection getConnection) {
    }
}
