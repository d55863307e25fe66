/*
 * Breaks every block of the target block's type inside a sphere around a centre position, collects
 * the drops and experience those blocks yield, and spawns them at the player's feet. The tool
 * check runs first, so an unsuitable tool breaks nothing. The mining loop fills the drop list and
 * the experience counter, and the spawning step reads them afterwards. Durability handling comes
 * last: low-durability protection can skip the damage step, but the blocks are already gone by
 * then.
 */
package cn.allelor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class CircularExcavationUtils {


    /**
     * The world must be a ServerLevel, because the drop lookup casts it.
     */
    public static void excavateSphere(Level world, ServerPlayer player, BlockPos centerPos, BlockState targetBlock) {
        List<ItemStack> lootDrops = new ArrayList<>(); // 掉落物列表
        // An AtomicInteger is used because the forEach lambda cannot reassign a captured local
        // int.
        AtomicInteger totalExpDrop = new AtomicInteger(); // 使用 AtomicInteger 来累计经验

        RandomSource random = world.m_213780_(); // 随机数生成器

        ItemStack mainHandItem = player.m_21205_(); // 玩家手持物品

        int radius = OKMConfig.max_range.get(); // 挖掘范围

        // 检查工具是否能掉落物品
        if (!OKMUtils.isCorrectToolForDrops(mainHandItem, targetBlock,player)) {
            // Returning here leaves every block and the tool untouched.
            return;
        }

        // 创建指定半径的球形区域
        AABB sphere = new AABB(centerPos.m_7918_(-radius, -radius, -radius),
                centerPos.m_7918_(radius, radius, radius));

        // 在指定半径内遍历方块，破坏与目标方块相同类型的方块
        BlockPos.m_121921_(sphere)
                .filter(pos -> centerPos.m_123331_(pos) <= (double) radius * radius) // 在挖掘范围内
                .filter(pos -> {
                    BlockState blockState = world.m_8055_(pos);
                    // Only the block type is compared, so the same block in other states is mined
                    // too.
                    return blockState.m_60713_(targetBlock.m_60734_()); // 破坏相同类型的方块
                })
                .forEach(pos -> {
                    BlockState blockState = world.m_8055_(pos); // 获取方块状态
                    BlockEntity blockEntity = world.m_7702_(pos); // 获取方块实体（用于容器等特殊方块），须在替换为空气前获取
                    world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); // 将方块替换为空气
                    Block block = blockState.m_60734_(); // 获取方块信息
                    int silkTouchLevel = EnchantmentHelper.m_44843_(Enchantments.f_44985_, mainHandItem); // 获取精准采集等级
                    int fortuneLevel = EnchantmentHelper.m_44843_(Enchantments.f_44987_, mainHandItem); // 获取时运等级
                    List<ItemStack> drops = Block.m_49874_(blockState, (ServerLevel) world, pos, blockEntity, player, mainHandItem); // 获取掉落物（考虑手持工具的附魔）
                    lootDrops.addAll(drops); // 将掉落物添加到列表
                    int expToDrop = block.getExpDrop(blockState, world, random, pos, fortuneLevel, silkTouchLevel); // 获取经验掉落
                    totalExpDrop.addAndGet(expToDrop); // 累计经验
                });

        // 投掷掉落物（聚集到玩家位置）
        double dropX = player.m_20185_();
        double dropY = player.m_20188_() - player.m_20192_() - 0.5; // 计算脚部高度
        double dropZ = player.m_20189_();

        for (ItemStack drop : lootDrops) {
            ItemEntity itemEntity = new ItemEntity(world, dropX, dropY, dropZ, drop);
            world.m_7967_(itemEntity);
        }


        // 投掷经验物品（聚集到玩家位置）
        if (totalExpDrop.get() > 0) {
            // All experience is merged into one orb, and none is spawned when the total is zero.
            world.m_7967_(new ExperienceOrb(world, dropX, dropY, dropZ, totalExpDrop.get()));
        }



        // 工具保护模式检查
        if (OKMConfig.toolProtectionMode.get() && !player.m_7500_() && mainHandItem.m_41763_()) {
            double threshold = OKMConfig.toolDurabilityThreshold.get(); // 从配置中获取耐久阈值

            int maxDamage = mainHandItem.m_41776_(); // 工具的最大耐久度
            int damage = mainHandItem.m_41773_();   // 工具的当前已用耐久度

            // 检查耐久阈值
            if (maxDamage - damage < (threshold <= 1 ? maxDamage * threshold : threshold)) {
                player.m_213846_(Component.m_237115_("message.allelor.low_durability")); // 提示消息
                return; // 耐久不足，不再扣除工具耐久
            }
        }

        // 损坏工具
        if (!player.m_7500_() && mainHandItem.m_41763_()) {
            // Only one point is taken per call, however many blocks were broken.
            mainHandItem.m_41622_(1, player, (p) -> p.m_21190_(player.m_7655_())); // 默认挖掘后减少工具耐久
        }

    }

}
