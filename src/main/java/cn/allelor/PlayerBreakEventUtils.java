/*
 * Breaks a connected group of blocks of one block type in a breadth-first flood fill from a start
 * position, stopping at the configured block limit. It posts a Forge BreakEvent for each block so
 * other handlers can veto it, breaks each allowed block to air, and collects its drops and
 * experience. Per broken block it may wear the held tool and, outside creative mode, drain hunger,
 * which can end the fill early. Once the fill ends, all drops and one combined experience orb
 * spawn just below the player's feet, and the player is told how many blocks were broken.
 */
package cn.allelor;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class PlayerBreakEventUtils {
    public static void excavateSphere(Level world, ServerPlayer player, BlockPos centerPos, final BlockState targetBlock) {
        List<ItemStack> lootDrops = new ArrayList<>();
        AtomicInteger totalExpDrop = new AtomicInteger();
        RandomSource random = world.getRandom();
        ItemStack mainHandItem = player.getMainHandItem();

        // Only blocks actually broken count toward this limit; vetoed or non-matching positions do
        // not, and a limit of 0 breaks nothing.
        int maxBlocks = OKMConfig.max_count.get(); // 从配置中读取最大方块数量

        // 更精确的掉落位置计算，考虑到玩家眼睛高度
        double dropX = player.getX();
        // Eye Y minus eye height equals the player's feet Y, so drops spawn half a block below the
        // feet.
        double dropY = player.getEyeY() - player.getEyeHeight() - 0.5; // 调整掉落物生成位置，向下偏移0.5格
        double dropZ = player.getZ();

        // 确保玩家手持正确的工具
        if (!ForgeHooks.isCorrectToolForDrops(targetBlock, player)) {
            return; // 工具不适合，直接返回
        }

        Set<BlockPos> processed = new HashSet<>();
        Deque<BlockPos> queue = new ArrayDeque<>(List.of(centerPos)); // 双端队列，初始放入中心位置
        int count = 0;

        // 遍历方块时只处理连锁的同类型方块
        while (!queue.isEmpty() && count < maxBlocks) {
            BlockPos pos = queue.poll();
            // A position can be queued more than once, because neighbours are checked only against
            // processed and not against the queue; this check skips the repeats.
            if (processed.contains(pos)) continue;
            processed.add(pos);

            BlockState blockState = world.getBlockState(pos);
            // Matching is by Block, not by full state, so blocks of the same type in different
            // states join the chain.
            if (blockState.is(targetBlock.getBlock())) {
                BlockEvent.BreakEvent breakEvent = new BlockEvent.BreakEvent(world, pos, blockState, player);
                MinecraftForge.EVENT_BUS.post(breakEvent);
                // A vetoed block stays in processed and is not counted, and none of its neighbours
                // are queued from it.
                if (breakEvent.isCanceled()) {
                    continue;
                }
                // The block entity is read before replacement because getDrops needs it and
                // setting air removes it.
                BlockEntity blockEntity = world.getBlockEntity(pos); // 须在替换为空气前获取
                // 将方块替换为空气
                world.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);

                // 获取掉落物和经验值
                Block block = blockState.getBlock();
                List<ItemStack> drops = Block.getDrops(blockState, (ServerLevel) world, pos, blockEntity, player, mainHandItem);
                lootDrops.addAll(drops);

                // Fortune and silk-touch levels are passed as 0.
                int expToDrop = block.getExpDrop(blockState, world, random, pos, 0, 0); // 获取经验
                totalExpDrop.addAndGet(expToDrop);

                // 遍历相邻方块，仅处理与当前方块相同类型的方块
                for (Direction direction : Direction.values()) {
                    BlockPos neighbor = pos.relative(direction); // 获取相邻位置
                    if (!processed.contains(neighbor) && world.getBlockState(neighbor).is(targetBlock.getBlock())) {
                        queue.add(neighbor); // 添加符合条件的方块进入队列
                    }
                }
                // Wear is applied after the block is already broken, and damageTool returns
                // nothing, so a protected low-durability tool only skips wear and sends a message
                // while mining continues.
                damageTool(player, mainHandItem);  // 调用损坏工具的逻辑
                if (!player.gameMode.isCreative() && OKMConfig.Saturationdeduction.get()) {
                    if (!decreaseHunger(player, 0.005)) { // 每挖掘一个方块，减少0.005的饱和度
                        // Clearing the queue ends the loop at its next check; the block just
                        // broken still counts.
                        queue.clear(); // 食物值不足，清空队列以停止挖掘
                    }
                }
                count++; // 增加计数
            }
        }

        // 一次性生成所有掉落物
        for (ItemStack drop : lootDrops) {
            world.addFreshEntity(new ItemEntity(world, dropX, dropY, dropZ, drop));
        }

        // 如果有经验掉落，统一生成经验球
        if (totalExpDrop.get() > 0) {
            world.addFreshEntity(new ExperienceOrb(world, dropX, dropY, dropZ, totalExpDrop.get()));
        }
        // 提示玩家方块数量
        player.sendSystemMessage(Component.translatable("message.allelor.Number_of_interlocking_blocks", count));
    }


    private static void damageTool(ServerPlayer player, ItemStack itemStack) {
        if (!player.isCreative() && itemStack.isDamageableItem()) {
            // 获取耐久阈值
            double threshold = OKMConfig.toolDurabilityThreshold.get();
            int maxDamage = itemStack.getMaxDamage();
            int damage = itemStack.getDamageValue();

            // 判断是否为百分比形式的耐久度阈值 (0.0 - 1.0)，否则按照固定数值计算
            double remainingDurability = maxDamage - damage;

            // A threshold of 1.0 or less is taken as a fraction of max durability. For example,
            // with max 250 and threshold 0.1 the cut-off is 25 remaining, so a tool with 20 left
            // takes no wear. A larger threshold such as 10 is taken as a fixed count of remaining
            // uses.
            if (OKMConfig.toolProtectionMode.get() && remainingDurability < ((threshold <= 1.0) ? maxDamage * threshold : threshold)) {
                player.sendSystemMessage(Component.translatable("message.allelor.low_durability"));
                return;
            }

            if (!player.isCreative() && itemStack.isDamageableItem()) {
                // 根据玩家使用的手部来对正确的槽位进行损坏操作
                itemStack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(player.getUsedItemHand()));
            }
        }
    }


    // 减少饥饿值的辅助方法，食物值不足时返回 false
    private static boolean decreaseHunger(ServerPlayer player, double amount) {
        FoodData foodData = player.getFoodData();
        float foodSaturationLevel = foodData.getSaturationLevel();
        int foodLevel = foodData.getFoodLevel();

        // 检查食物值是否高于给定阈值
        if (foodLevel > OKMConfig.SaturationdeductionThreshold.get()) {
            // 如果饱和度足够减少，直接减少饱和度
            if (foodSaturationLevel >= amount) {
                foodData.setSaturation((float) (foodSaturationLevel - amount));
            } else {
                // 先减少饱和度，耗尽后减少食物值
                foodData.setSaturation(0.0f);  // 饱和度耗尽
                // Only the part not covered by saturation is taken from the food level.
                amount -= foodSaturationLevel; // 计算剩余需要从饥饿值中减少的部分

                // Rounding usually cancels tiny amounts. For example, saturation 0.003 with amount
                // 0.005 leaves 0.002, and 20 - 0.002 rounds back to 20, so the food level is
                // unchanged while saturation drops to 0.
                int newFoodLevel = (int) Math.round(Math.max(foodLevel - amount, 0));
                foodData.setFoodLevel(newFoodLevel);
            }
        } else {
            // 食物值不足，通知玩家并返回 false 以停止挖掘
            player.sendSystemMessage(Component.translatable("message.allelor.low_foodlevel"));
            return false;
        }
        return true;
    }

}
