// Plain stand-in for Forge (not Forge): the least that lets AlleLor run.
package net.minecraftforge.common;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.block.state.BlockState;

public class ForgeHooks {
    public static boolean isCorrectToolForDrops(BlockState state, Player player) {
        return !state.getBlock().requiresCorrectToolForDrops() || player.getMainHandItem().getItem() instanceof PickaxeItem;
    }
}
