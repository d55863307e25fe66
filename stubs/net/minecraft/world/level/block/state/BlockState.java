// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.world.level.block.state;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/**
 * Holds just its block, with no properties, unlike Minecraft; getDrops passes on only the tool,
 * leaving level, position and entity null.
 */
public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block block) {
        return this.block == block;
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public List<ItemStack> getDrops(LootParams.Builder params) {
        return Block.getDrops(this, null, null, null, null, params.getParameter(LootContextParams.TOOL));
    }

    public int getExpDrop(Level level, RandomSource random, BlockPos pos, int fortuneLevel, int silkTouchLevel) {
        return block.getExpDrop(this, level, random, pos, fortuneLevel, silkTouchLevel);
    }
}
