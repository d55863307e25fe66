package cn.allelor;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeHooks;

public class OKMUtils_Number_chains {
    public static void excavateSphere(Level world, ServerPlayer player, BlockPos centerPos, BlockState targetBlock) {
        // If the held tool cannot harvest the target, nothing is mined and no messages are sent.
        if (!ForgeHooks.isCorrectToolForDrops(targetBlock, player)) {
            return; // 如果不能，终止执行 // If it can't, terminate execution
        }

        RandomSource random = world.getRandom();

        // 获取主要手持物品 // Get the main hand item
        ItemStack mainHand = player.getMainHandItem();

        // 获取最大连锁方块数量
        int maxModeCount = OKMConfig.max_count.get();
        // 玩家位置 // Player position
        double playerX = player.getX();
        // Eye Y minus eye height is the foot Y; the extra 0.5 puts spawned drops and orbs half a
        // block below the feet.
        double playerY = player.getEyeY() - player.getEyeHeight() - 0.5; // 玩家脚部位置 // Player's foot position
        double playerZ = player.getZ();

        Set<BlockPos> processed = new HashSet<>(); // 已处理的方块集合 // Processed block set
        // Used as a FIFO queue through add() and poll(), so blocks are broken in breadth-first
        // order.
        Deque<BlockPos> toProcess = new ArrayDeque<>(Collections.singletonList(centerPos));
        int iterationCount = 0; // 初始化计数器 // Initialize counter

        // 输出开始连锁挖掘的消息 // Output message for starting interlocking excavation
        player.sendSystemMessage(Component.translatable("message.allelor.Start_excavating_sphere"));

        // Enchantment levels are read once, before the loop, and used for every block.
        int fortuneLevel = EnchantmentHelper.getItemEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.FORTUNE), mainHand);
        int silkTouchLevel = EnchantmentHelper.getItemEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SILK_TOUCH), mainHand);

        // iterationCount rises only for blocks actually broken, so skipped positions do not use up
        // max_count.
        while (!toProcess.isEmpty() && iterationCount < maxModeCount) {
            BlockPos currentPos = toProcess.poll();
            // A position can be queued more than once before it is processed; this check drops the
            // repeats.
            if (processed.contains(currentPos)) continue;

            processed.add(currentPos);

            BlockState currentState = world.getBlockState(currentPos);
            // The start position is also tested here, so a start of another type breaks nothing.
            if (!currentState.is(targetBlock.getBlock())) continue;

            // 处理方块破坏和掉落物生成 // Process block destruction and drop generation
            BlockEntity blockEntity = world.getBlockEntity(currentPos); // 须在替换为空气前获取 // Must be fetched before the block turns to air
            // Drops and experience below come from the saved currentState and blockEntity, which
            // stay usable after the block becomes air.
            world.setBlock(currentPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            Block block = currentState.getBlock();
            // 获取掉落物
            List<ItemStack> drops;

            // 如果有精准采集附魔，则直接获取方块自身物品作为掉落物
            // If there is a Silk Touch enchantment, directly obtain the block's own item as a drop
            if (silkTouchLevel > 0) {
                // With Silk Touch the drop is always one item of the block itself, and the loot
                // table is not used.
                ItemStack dropStack = new ItemStack(block);
                drops = Collections.singletonList(dropStack);
            } else {
                // 非精准采集情况下，根据运气附魔等等级获取掉落物
                // In the case of non-precise mining, obtain drops based on Fortune enchantment level, etc
                drops = Block.getDrops(currentState, (ServerLevel) world, currentPos, blockEntity, player, mainHand);
            }
            // 掉落物生成
            // Drop generation
            for (ItemStack drop : drops) {
                world.addFreshEntity(new ItemEntity(world, playerX, playerY, playerZ, drop));
            }

            // 计算经验掉落 // Calculate experience drop
            int expToDrop = block.getExpDrop(currentState, world, random, currentPos, fortuneLevel, silkTouchLevel); // 计算经验掉落 // Calculate experience drop
            if (expToDrop > 0) {
                // 生成一次性的经验球
                // Generate a one-time experience orb
                world.addFreshEntity(
                        new ExperienceOrb(world, playerX, playerY, playerZ, expToDrop));
            }
            // 检查相邻方块并添加到待处理列表 // Check adjacent blocks and add to the list to be processed
            for (Direction direction : Direction.values()) {
                BlockPos nextPos = currentPos.relative(direction);
                // Only the six face neighbours are searched, whatever the detection mode setting.
                if (!processed.contains(nextPos) && world.getBlockState(nextPos).is(targetBlock.getBlock())) {
                    toProcess.add(nextPos);
                }
            }

            // The tool is damaged after the block is already broken, so the block that breaks the
            // tool is still mined.
            damageTool(player, mainHand);
            // 对饥饿值进行持续扣除

            if(!(player.gameMode.isCreative())&&OKMConfig.Saturationdeduction.get()){
                // At 0.005 per block, 200 blocks take 1.0 saturation.
                double hungerDepletionRate = 0.005; // 每次循环的饥饿值扣除比例 // Hunger consumption per loop
                if (!decreaseHunger(player, hungerDepletionRate)) {
                    // The block just mined is still counted below; clearing the queue only ends
                    // the loop on the next check.
                    toProcess.clear(); // 食物值不足，清空队列以停止挖掘 // Food too low: clear the queue to stop
                }
            }
            iterationCount++; // 更新计数器 // Update counter
        }
        // 连锁结束后输出总连锁方块数量 // Output the total number of interlocking blocks after the interlock ends
        player.sendSystemMessage(Component.translatable("message.allelor.Number_of_interlocking_blocks", iterationCount));

        System.out.println("连锁挖掘循环执行次数：" + iterationCount); // 输出最终次数 // Output final times
    }

    /**
     * Below the threshold this returns without damage, and the caller is not told, so mining
     * continues.
     */
    private static void damageTool(Player player, ItemStack itemStack) {


        if(!(player.isCreative()) && itemStack.isDamageableItem()) {
            if (OKMConfig.toolProtectionMode.get()) {

                double config = OKMConfig.toolDurabilityThreshold.get();
                // Uses the same threshold rule as the chain mine: 1 or less is a fraction of max
                // durability, otherwise an absolute count.
                double lowdurability = config <= 1 ? config * itemStack.getMaxDamage() : config;
                int remainingDurability = itemStack.getMaxDamage() - itemStack.getDamageValue();

                if (remainingDurability < lowdurability) {

                    player.sendSystemMessage(Component.translatable("message.allelor.low_durability"));

                    return;
                }

            }

            // hurtAndBreak also breaks the item once its damage reaches the maximum.
            itemStack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(player.getUsedItemHand())); // 始终造成损坏 // Damage is always applied

        }

    }

    private static boolean decreaseHunger(ServerPlayer player, double amount) {

        FoodData foodData = player.getFoodData();
        float saturation = foodData.getSaturationLevel();
        int hunger = foodData.getFoodLevel();
        // At or below the configured food level, nothing is deducted and false is returned to stop
        // the caller.
        if(hunger>OKMConfig.SaturationdeductionThreshold.get())
        {

            if (saturation >= amount) {
                foodData.setSaturation((float) (saturation - amount));  // 扣除饱和度 // Deduct saturation
            } else {
                foodData.setSaturation(0); // 将饱和度设置为0 // Set saturation to 0
                amount -= saturation; // 计算需要从饥饿值中扣除的部分 // Calculate how much needs to be deducted from hunger
                // The remainder is at most the rate, so rounding usually keeps hunger unchanged.
                // With hunger 20 and saturation 0, round(20 - 0.005) is still 20.
                int newHunger = (int) Math.round(Math.max(hunger - amount, 0)); // 扣除饥饿值（取整），确保不低于0 // Deduct hunger (rounded), ensuring it does not go below 0
                foodData.setFoodLevel(newHunger);
            }

        } else {

            player.sendSystemMessage(Component.translatable("message.allelor.low_foodlevel"));

            return false; // 返回 false 终止执行 // Return false to terminate execution

        }
        return true;
    }
}
