// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;

public class Enchantments {
    public static final Holder SILK_TOUCH = new Holder("minecraft:silk_touch");
    public static final Holder FORTUNE = new Holder("minecraft:fortune");
}
