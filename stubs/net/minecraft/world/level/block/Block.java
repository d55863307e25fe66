// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Block implements ItemLike {
    public static final int UPDATE_ALL = 3;

    private final boolean requiresCorrectToolForDrops;
    private final String drop; // the id of the item it drops; null: its own item
    private final int maxExperience;
    private final BlockState defaultState = new BlockState(this);

    public Block(boolean requiresCorrectToolForDrops, String drop, int maxExperience) {
        this.requiresCorrectToolForDrops = requiresCorrectToolForDrops;
        this.drop = drop;
        this.maxExperience = maxExperience;
    }

    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        Block block = state.getBlock();
        boolean silkTouch = EnchantmentHelper.getItemEnchantmentLevel(new Holder(Enchantments.SILK_TOUCH), tool) > 0;
        // The result is always one stack of one item, with Fortune, the tool kind and
        // requiresCorrectToolForDrops ignored, whereas the game computes drops from the block's
        // loot table.
        Item item = block.drop == null || silkTouch ? block.asItem() : ForgeRegistries.ITEMS.getValue(ResourceLocation.tryParse(block.drop));
        return item == null ? List.of() : List.of(new ItemStack(item));
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public boolean requiresCorrectToolForDrops() {
        return requiresCorrectToolForDrops;
    }

    public int getExpDrop(BlockState state, Level level, RandomSource random, BlockPos pos, int fortuneLevel, int silkTouchLevel) {
        return silkTouchLevel > 0 ? 0 : random.nextInt(maxExperience + 1);
    }

    @Override
    public Item asItem() {
        return Item.BY_BLOCK.get(this);
    }

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.BLOCKS.getKey(this));
    }
}
