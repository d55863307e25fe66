// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    // Slot 0: the main hand; slot 1: the off hand
    private final ItemStack[] items = {ItemStack.EMPTY, ItemStack.EMPTY};

    /**
     * The game's off hand is slot 40.
     */
    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    // Nothing here watches an inventory for changes
    public void setChanged() {
    }
}
