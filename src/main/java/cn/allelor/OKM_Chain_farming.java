package cn.allelor;

import java.util.LinkedList;
import java.util.Queue;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;

public class OKM_Chain_farming {
	/**
	 * This flag is static, so one value is shared by every player in the process.
	 */
	public static boolean isPressed = false;
    public static void setPressed(boolean pressed)
    {
    	isPressed=pressed;
    	
    }
    
    public static void plantField(Player player, Level level, BlockPos pos, ItemStack itemStack) {
        // Check if the player is holding seeds
        if (itemStack.isEmpty() || !(AlleLor.isSeed(itemStack))) {
            player.sendSystemMessage(Component.translatable("message.allelor.no_seeds_in_hand"));
            return;
        }

        // Set the plantable range
        int range = OKMConfig.max_count.get();
        // The range serves as both the farmland scan half-width and the planting radius. At 64,
        // the scan covers 129 × 129 columns.
        if (range > 64) {
            range = 64;
        }

        // Check for farmland nearby
        BlockPos playerPos = player.blockPosition();
        boolean hasFarmland = false;

        // Only the player's own Y level is scanned. Any farmland found there allows planting, even
        // if it is not near pos.
        for (int dx = -range; dx <= range; dx++) {
            for (int dz = -range; dz <= range; dz++) {
                BlockPos nearbyPos = new BlockPos(playerPos.getX() + dx, playerPos.getY(), playerPos.getZ() + dz);
                BlockState nearbyState = level.getBlockState(nearbyPos);

                if (nearbyState.is(Blocks.FARMLAND)) {
                    hasFarmland = true;
                    break;
                }
            }
            if (hasFarmland) {
                break; // Exit loop once farmland is found
            }
        }

        if (!hasFarmland) {
            player.sendSystemMessage(Component.translatable("message.allelor.no_farmland_nearby"));

            return; // Terminate if no farmland is found
        }

        Queue<BlockPos> toProcess = new LinkedList<>();
        toProcess.add(pos);
        // A non-block item gives air here.
        BlockState cropState = getCropBlockState(itemStack);

        // Plant seeds
        while (!toProcess.isEmpty() && itemStack.getCount() > 0) {
            BlockPos currentPos = toProcess.poll();

            // Check the surrounding area
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        BlockPos nextPos = currentPos.offset(dx, dy, dz);
                        BlockPos groundPos = nextPos.below();

                        if (level.getBlockState(groundPos).getBlock() == Blocks.FARMLAND && level.getBlockState(nextPos).isAir()) {
                            // Squared Euclidean distance check
                            double distance = playerPos.distSqr(nextPos);

                            // Distance is measured from the player, not from pos. A range of 5
                            // allows a squared distance of up to 25.
                            if (distance <= range * range) { // Use squared radius for comparison
                                level.setBlockAndUpdate(nextPos, cropState);
                                // One seed is used per crop, and the held stack is changed
                                // directly.
                                itemStack.shrink(1);
                                player.getInventory().setChanged();

                                // Send update
                                level.sendBlockUpdated(nextPos, Blocks.AIR.defaultBlockState(), cropState, Block.UPDATE_ALL);

                                if (itemStack.isEmpty()) {
                                    return; // No seeds left, stop the process
                                }
                                // A planted spot is no longer air, so it is never planted twice
                                // and no visited set is needed.
                                toProcess.add(nextPos); // Add the planted position to continue spreading
                            }
                        }
                    }
                }
            }
        }
    }

    // Method to get the block state of the crop block based on seed type
    private static BlockState getCropBlockState(ItemStack itemStack) {
        if (itemStack.isEmpty()) {
            return Blocks.AIR.defaultBlockState();
        }

        // If the item is a block item, get its block's default state
        if (itemStack.getItem() instanceof BlockItem blockItem) {
            if (blockItem.getBlock() instanceof CropBlock) {
                return ((CropBlock) blockItem.getBlock()).defaultBlockState();
            }
            return blockItem.getBlock().defaultBlockState();
        }

        return Blocks.AIR.defaultBlockState();
    }

}
