package cn.allelor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Direction8;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;

/**
 * Utility class for chain mining.
 * 连锁挖矿实用程序类。
 */
public class OKMUtils {

    /**
     * Mine blocks using the chain mode.
     * 使用链模式挖掘方块。
     *
     * @param world  The world.
     * @param player The player.
     * @param pos    The position of the block to start mining.
     * @param state  The state of the block to start mining.
     */
    public static void chainMine(final ServerLevel world, final ServerPlayer player, final BlockPos pos, final BlockState state) {
        // The stat is read and then written back as the old value plus the number of blocks the
        // chain actually broke, so aborted chains add only what was mined.
        int number = startChainMine(world, player, pos, state);
        int blockNumber = player.getStats().getValue(Stats.BLOCK_MINED.get(state.getBlock()));
        player.getStats().setValue(player, Stats.BLOCK_MINED.get(state.getBlock()), blockNumber + number);
        player.sendSystemMessage(Component.literal("连锁挖掘了" + number + "个方块"));
    }

    /**
     * Begin chain mining with the specified parameters.
     * 使用指定的参数开始连锁挖矿。
     *
     * @param world  The world where the mining is taking place.
     * @param player The player performing the mining.
     * @param pos    The position of the block to start mining.
     * @param state  The state of the block to start mining.
     * @return The number of blocks mined.
     */
    public static int startChainMine(final ServerLevel world, final ServerPlayer player, final BlockPos pos, final BlockState state) {
        List<ItemStack> drops = new ArrayList<>();
        int exp = 0;
        ItemStack mainHand = player.getMainHandItem();

        // Caps the chain at the tool's remaining durability minus 5 and at max_count. With 250 max
        // damage and 240 damage, the cap is 5. A stack reporting 0 max damage gives -5, which the
        // max() raises to 1.
        int maxModeCount = Math.min(Math.max(mainHand.getMaxDamage() - mainHand.getDamageValue() - 5, 1), OKMConfig.max_count.get());

        // Positions come in breadth-first order from the start, so limit() keeps the nearest
        // connected blocks. Each block found must be the start's block type and harvestable with
        // the held tool.
        List<BlockPos> blockPoses = getConnectedBlocksByRadialLevelOrder(
                world,
                pos,
                OKMConfig.max_range.get(),
                state_inner -> state_inner.is(state.getBlock()) && ForgeHooks.isCorrectToolForDrops(state_inner, player))
                .stream()
                .limit(maxModeCount)
                .collect(Collectors.toList());

        int blocksMined = 0;
        for (BlockPos blockPos : blockPoses) {
            // Creative players and non-damageable items skip all durability handling, so the chain
            // runs to its full length.
            if (!player.isCreative() && mainHand.isDamageableItem()) {
                int maxDurability = mainHand.getMaxDamage();
                int damage = mainHand.getDamageValue();

                if (OKMConfig.toolProtectionMode.get()) {
                    // A threshold of 1 or less is a fraction of max durability; a larger one is an
                    // absolute count. For example, 0.1 with 250 max gives 25, while 10 gives 10
                    // remaining points.
                    double damageThreshold = OKMConfig.toolDurabilityThreshold.get() <= 1 ?
                            maxDurability * OKMConfig.toolDurabilityThreshold.get() :
                            OKMConfig.toolDurabilityThreshold.get();

                    // The check runs before this block is damaged or mined, so the chain stops
                    // with the tool still above the threshold.
                    if (maxDurability - damage < damageThreshold) {
                        player.sendSystemMessage(Component.translatable("message.allelor.low_durability"));
                        break;
                    }
                }

                mainHand.setDamageValue(damage + 1);

                // When the last point is used, the item breaks and this block is left unmined.
                if (mainHand.getDamageValue() >= maxDurability) {
                    player.onEquippedItemBroken(mainHand.getItem(), EquipmentSlot.MAINHAND);
                    mainHand.shrink(1);
                    // Resetting to 0 leaves any item still in the stack undamaged.
                    mainHand.setDamageValue(0);
                    break;
                }
            }

            // The state is re-read here because it was only tested when the position was
            // collected.
            BlockState targetBlock = world.getBlockState(blockPos);
            List<ItemStack> drop = targetBlock.getDrops(
                    new LootParams.Builder(world)
                            .withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(blockPos))
                            .withParameter(LootContextParams.TOOL, mainHand)
                            .withOptionalParameter(LootContextParams.BLOCK_ENTITY, world.getBlockEntity(blockPos)));

            // Drops are merged across the whole chain and spawned once after the loop.
            for (ItemStack stack : drop) {
                addItemStack((ArrayList<ItemStack>) drops, stack);
            }

            int silkTouchLevel = EnchantmentHelper.getItemEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SILK_TOUCH), mainHand);
            int fortuneLevel = EnchantmentHelper.getItemEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.FORTUNE), mainHand);

            exp += targetBlock.getExpDrop(world, world.random, blockPos, fortuneLevel, silkTouchLevel);
            // The block is removed only after its drops and experience have been taken from the
            // state read above.
            world.removeBlock(blockPos, false);
            blocksMined++;
        }

        // Every drop appears at the start position, not where its block was.
        drops.forEach(stack -> world.addFreshEntity(new ItemEntity(world, pos.getX(), pos.getY(), pos.getZ(), stack)));

        // All experience is summed into a single orb.
        if (exp > 0) {
            world.addFreshEntity(new ExperienceOrb(world, pos.getX(), pos.getY(), pos.getZ(), exp));
        }

        // This can be less than the collected count when durability stops the loop early.
        return blocksMined;
    }

    /**
     * Get the connected blocks in a radial level order.
     * 以径向层次顺序获取连接块。
     *
     * @param level                The level.
     * @param start                The starting position.
     * @param radius               The radius to search within.
     * @param blockStatePredicate  A predicate to check the state of blocks.
     * @return An ordered set of connected block positions.
     */
    public static LinkedHashSet<BlockPos> getConnectedBlocksByRadialLevelOrder(
            Level level,
            BlockPos start,
            int radius,
            Predicate<BlockState> blockStatePredicate) {
        // This is a breadth-first search. Start is always included, even if it fails the
        // predicate.
        Queue<BlockPos> queue = new LinkedList<>();
        Set<BlockPos> visited = new HashSet<>();
        List<BlockPos> relations = new ArrayList<>();

        queue.add(start);
        visited.add(start);
        relations.add(start);

        while (!queue.isEmpty()) {
            BlockPos current = queue.poll();
            List<BlockPos> blockPoses =
                    getBlockPoses(current, level, blockStatePredicate);

            for (BlockPos blockPos : blockPoses) {
                // The visited check keeps each position to one entry. The radius is measured from
                // start, not from current, so the search stays inside one sphere.
                if (!visited.contains(blockPos) && isWithinRadius(blockPos, start, radius)) {
                    queue.add(blockPos);
                    visited.add(blockPos);
                    relations.add(blockPos);
                }
            }
        }
        // The LinkedHashSet keeps discovery order, which the caller relies on for limit().
        return new LinkedHashSet<>(relations);
    }

    /**
     * Get a list of block positions based on the specified mode.
     * 根据指定的模式获取块位置的列表。
     *
     * @param pos                The starting position.
     * @param level              The level.
     * @param blockStatePredicate A predicate to check the state of blocks.
     * @return A list of block positions.
     */
    private static List<BlockPos> getBlockPoses(BlockPos pos, Level level, Predicate<BlockState> blockStatePredicate) {
        // Any mode other than the two listed uses the six face neighbours.
        return switch (OKMConfig.block_detection_mode.get()) {
            case DIRECTIONS_26 -> get3DAroundBlockPoses(pos, level, blockStatePredicate);
            case DIRECTIONS_8 -> get2DAroundBlockPoses(pos, level, blockStatePredicate);
            default -> getNeighborBlockPoses(pos, level, blockStatePredicate);
        };
    }

    /**
     * Get a list of neighboring block positions within the specified level.
     * 在指定的层中获取相邻块位置的列表。
     *
     * @param pos                The center position.
     * @param world              The world.
     * @param blockStatePredicate A predicate to check the state of blocks.
     * @return A list of neighboring block positions.
     */
    private static List<BlockPos> getNeighborBlockPoses(BlockPos pos, Level world, Predicate<BlockState> blockStatePredicate) {
        return Arrays.stream(Direction.values())
                .map(pos::relative)
                .filter(blockPos -> blockStatePredicate.test(world.getBlockState(blockPos)))
                .toList();
    }

    /**
     * Get a list of 2D neighboring block positions within the specified world.
     * 获取指定世界内的二维相邻块位置的列表。
     *
     * @param pos                The center position.
     * @param world              The world.
     * @param blockStatePredicate A predicate to check the state of blocks.
     * @return A list of 2D neighboring block positions.
     */
    private static List<BlockPos> get2DAroundBlockPoses(BlockPos pos, Level world, Predicate<BlockState> blockStatePredicate) {
        return Arrays.stream(Direction8.values())
                .map(direction8 -> {
                    BlockPos offsetPos = pos;
                    // The directions of a Direction8 are combined. For example, north then east
                    // gives an offset of (+1, 0, -1). All eight results stay on pos's Y level.
                    for (Direction direction : direction8.getDirections()) {
                        offsetPos = offsetPos.relative(direction);
                    }
                    return offsetPos;
                })
                .filter(blockPos -> blockStatePredicate.test(world.getBlockState(blockPos)))
                .toList();
    }

    /**
     * Get a list of 3D neighboring block positions within the specified world.
     * 获取指定世界内的三维相邻块位置的列表。
     *
     * @param pos                The center position.
     * @param world              The world.
     * @param blockStatePredicate A predicate to check the state of blocks.
     * @return A list of 3D neighboring block positions.
     */
    private static List<BlockPos> get3DAroundBlockPoses(BlockPos pos, Level world, Predicate<BlockState> blockStatePredicate) {
        return Arrays.stream(Direction26.values())
                .map(direction26 -> pos.offset(direction26.offset()))
                .filter(blockPos -> blockStatePredicate.test(world.getBlockState(blockPos)))
                .toList();
    }

    /**
     * Check if a given block position is within a specified radius of the center position.
     * 检查给定的块位置是否在中心位置的指定半径内。
     *
     * @param pos    The block position to check.
     * @param center The center position.
     * @param radius The radius to check within.
     * @return true if the block position is within the radius, false otherwise.
     */
    private static boolean isWithinRadius(BlockPos pos, BlockPos center, int radius) {
        // This compares squared distances to avoid a root. For radius 3 the limit is 9: an offset
        // of (2,2,1) passes, but (2,2,2) at 12 does not.
        return pos.distSqr(center) <= radius * radius;
    }

    /**
     * Add an item stack to the list of drops.
     * 将物品堆添加到掉落列表中。
     *
     * @param drops The list of drops.
     * @param stack The item stack to add.
     */
    private static void addItemStack(ArrayList<ItemStack> drops, ItemStack stack) {
        for (ItemStack itemStack : drops) {
            // Matching is by item type only, so a stack with different data is folded into the
            // first stack of that item. grow() changes the stack already held in drops.
            if (ItemStack.isSameItem(itemStack, stack)) {
                itemStack.grow(stack.getCount());
                return;
            }
        }
        drops.add(stack);
    }
}
