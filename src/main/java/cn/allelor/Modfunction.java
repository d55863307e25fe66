/*
 * Plants the seed item held in the player's hand over reachable spots on top of Blocks.f_50093_,
 * spreading outward from a start position until the stack runs out or no spot qualifies.
 * plantField first checks the stack, then needs at least one f_50093_ block near the player, then
 * floods outward from startPos, placing the state that getCropBlockState returns. A static pressed
 * flag is also kept, set through setPressed.
 */
package cn.allelor;

import java.util.LinkedList;
import java.util.Queue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;

public class Modfunction {
    public static boolean isPressed = false;

    public static void setPressed(boolean pressed) {
        isPressed = pressed;
    }

    public static void plantField(Player player, Level level, BlockPos startPos, ItemStack itemStack) {
        // Stops with a chat message before any world access if the stack is empty or
        // AlleLor.isSeed rejects it.
        if (itemStack.m_41619_() || !AlleLor.isSeed(itemStack)) {
            player.m_213846_(Component.m_237115_("message.allelor.no_seeds_in_hand"));
            return;
        }

        int maxRange = (int) OKMConfig.max_range.get();
        BlockPos playerPos = player.m_20183_();

        boolean hasFarmlandNearby = false;
        // Scans a square of side 2*maxRange+1 at the player's own height only, so maxRange 3
        // checks up to 7x7 = 49 positions; the inner break and the check after it end both loops
        // at the first match.
        for (int x = -maxRange; x <= maxRange; x++) {
            for (int z = -maxRange; z <= maxRange; z++) {
                BlockPos checkPos = new BlockPos(
                        playerPos.m_123341_() + x,
                        playerPos.m_123342_(),
                        playerPos.m_123343_() + z
                );
                BlockState blockState = level.m_8055_(checkPos);
                if (blockState.m_60713_(Blocks.f_50093_)) {
                    hasFarmlandNearby = true;
                    break;
                }
            }
            if (hasFarmlandNearby) {
                break;
            }
        }

        if (!hasFarmlandNearby) {
            player.m_213846_(Component.m_237115_("message.allelor.no_farmland_nearby"));
            return;
        }

        Queue<BlockPos> queue = new LinkedList<>();
        queue.add(startPos);

        // Computed once, so every planted spot gets the same state even as the stack shrinks.
        BlockState cropState = getCropBlockState(itemStack);

        // Breadth-first flood. Each polled position tests all 27 offsets in its 3x3x3 cube,
        // including itself, and each planted spot is queued to spread further.
        while (!queue.isEmpty() && itemStack.m_41613_() > 0) {
            BlockPos currentPos = queue.poll();

            for (int x = -1; x <= 1; x++) {
                for (int y = -1; y <= 1; y++) {
                    for (int z = -1; z <= 1; z++) {
                        BlockPos checkPos = currentPos.m_7918_(x, y, z);
                        BlockPos downPos = checkPos.m_7495_();
                        // A spot qualifies only if it is empty and sits directly on f_50093_.
                        if (level.m_8055_(downPos).m_60734_() == Blocks.f_50093_ && level.m_8055_(checkPos).m_60795_()) {
                            Vec3i vec1 = new Vec3i(playerPos.m_123341_(), playerPos.m_123342_(), playerPos.m_123343_());
                            Vec3i vec2 = new Vec3i(checkPos.m_123341_(), checkPos.m_123342_(), checkPos.m_123343_());
                            double distance = vec1.m_123331_(vec2);
                            // The distance is compared against maxRange squared, so maxRange 4
                            // allows a value up to 16.
                            if (distance <= maxRange * maxRange) {
                                level.m_46597_(checkPos, cropState);
                                itemStack.m_41774_(1);
                                player.m_150109_().m_6596_();
                                level.m_7260_(checkPos, Blocks.f_50016_.m_49966_(), cropState, 3);
                                // Returns as soon as the last item is used, without checking the
                                // remaining neighbours.
                                if (itemStack.m_41619_()) {
                                    return;
                                }
                                queue.add(checkPos);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the default state of the block that the item places. The CropBlock branch and the
     * general branch give the same kind of result, and empty or non-block items fall back to
     * Blocks.f_50016_.
     */
    private static BlockState getCropBlockState(ItemStack itemStack) {
        if (itemStack.m_41619_()) {
            return Blocks.f_50016_.m_49966_();
        }

        Item item = itemStack.m_41720_();

        if (item instanceof BlockItem blockItem) {
            if (blockItem.m_40614_() instanceof CropBlock cropBlock) {
                return cropBlock.m_49966_();
            }
            return blockItem.m_40614_().m_49966_();
        }

        return Blocks.f_50016_.m_49966_();
    }

}
