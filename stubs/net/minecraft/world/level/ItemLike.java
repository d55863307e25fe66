// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
