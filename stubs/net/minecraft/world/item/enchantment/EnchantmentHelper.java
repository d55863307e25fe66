// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static int getItemEnchantmentLevel(Holder enchantment, ItemStack stack) {
        return stack.getEnchantmentLevel(enchantment);
    }
}
