/*
 * Mines a diagonal line of blocks that match the broken block, running ahead of a server player,
 * and pools their loot and experience at the player's feet. A correct-tool check gates everything.
 * After the walk, the configured tool protection check runs, and if it passes the tool loses one
 * durability point for the whole line.
 */
package cn.allelor;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;

public class DirectionalExcavationUtils {

    public static void excavateInDirection(Level world, ServerPlayer player, BlockState targetBlock) {
        ItemStack mainHandItem = player.getMainHandItem();



        // 检查默认的ForgeHooks
        if (!ForgeHooks.isCorrectToolForDrops(targetBlock, player)) {
            return;
        }

        // 获取玩家的朝向
        Vec3 lookVec = player.getLookAngle();

        // 确定玩家的水平方向
        int dirX = lookVec.x > 0 ? 1 : -1;
        // A component of exactly zero counts as negative, so the walk is always diagonal. Example:
        // look vector (0.6, -0.2, -0.8) gives dirX 1 and dirZ -1.
        int dirZ = lookVec.z > 0 ? 1 : -1;

        // 存储所有方块的掉落物
        List<ItemStack> lootDrops = new ArrayList<>();
        int totalExpDrop = 0; // 总经验掉落
        RandomSource random = world.getRandom();
        // 沿对角方向逐步向前挖掘 max_range 个方块，并替换为空气
        int length = OKMConfig.max_range.get();
        int height = 2;
        for (int i = 0; i < length; i++) {
            // 计算目标位置
            BlockPos pos = player.blockPosition().offset(dirX, 0, dirZ).offset(0, height / 2, 0).offset(i * dirX, 0, i * dirZ);
            BlockState blockState = world.getBlockState(pos);

            // 只挖掘与目标方块相同的方块
            if (blockState.is(targetBlock.getBlock())) {
                BlockEntity blockEntity = world.getBlockEntity(pos); // 须在替换为空气前获取
                world.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL); // 替换为空气
                Block block = blockState.getBlock();

                // 获取时运和精准采集的附魔等级
                int silkTouchLevel = EnchantmentHelper.getItemEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SILK_TOUCH), mainHandItem);
                int fortuneLevel = EnchantmentHelper.getItemEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.FORTUNE), mainHandItem);

                // 收集掉落物并考虑时运和精准采集
                List<ItemStack> drops = Block.getDrops(blockState, (ServerLevel) world, pos, blockEntity, player, mainHandItem);
                lootDrops.addAll(drops);

                // 收集经验掉落物并考虑时运
                int expToDrop = block.getExpDrop(blockState, world, random, pos, fortuneLevel, silkTouchLevel);
                totalExpDrop += expToDrop; // 累加经验掉落
            }
        }

        // 生成掉落物
        double dropX = player.getX();
        // Eye height minus the eye offset is the feet height, so all items and one combined orb
        // spawn half a block below the feet.
        double dropY = player.getEyeY() - player.getEyeHeight() - 0.5;
        double dropZ = player.getZ();

        for (ItemStack drop : lootDrops) {
            ItemEntity itemEntity = new ItemEntity(world, dropX, dropY, dropZ, drop);
            world.addFreshEntity(itemEntity);
        }

        // 掉落经验
        if (totalExpDrop > 0) {
            world.addFreshEntity(new ExperienceOrb(world, dropX, dropY, dropZ, totalExpDrop));
        }


        mainHandItem = player.getMainHandItem();
        // 工具保护模式
        if (OKMConfig.toolProtectionMode.get() && !player.isCreative()) {
            if (mainHandItem.isDamageableItem()) {
                // 耐久度阈值
                double threshold = OKMConfig.toolDurabilityThreshold.get();
                int maxDamage = mainHandItem.getMaxDamage();
                int damage = mainHandItem.getDamageValue();

                // Thresholds up to 1 are a fraction of max durability, and larger ones are an
                // absolute count. With max 250, a threshold of 0.1 protects below 25 remaining and
                // a threshold of 10 protects below 10 remaining.
                if (maxDamage - damage < (threshold <= 1 ? maxDamage * threshold : threshold)) {
                    player.sendSystemMessage(Component.translatable("message.allelor.low_durability"));



                    // The blocks are already gone and their drops spawned, so this return only
                    // skips the durability cost.
                    return;
                }
            }
        }

        // 消耗工具一点耐久
        if (!player.isCreative() && mainHandItem.isDamageableItem()) {
            mainHandItem.hurtAndBreak(1, player, LivingEntity.getSlotForHand(player.getUsedItemHand()));
        }
    }
}
