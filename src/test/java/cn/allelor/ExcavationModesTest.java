/*
 * Runs one chain break on the 3x3x3 coal cluster under each excavation_mode. It checks which
 * blocks go, where the drops land, the chat lines, tool wear, saturation and mining stats. The
 * mode is set in the config file written before the console starts.
 */
package cn.allelor;

import static cn.allelor.Game.CHAIN_BREAK;
import static cn.allelor.Game.CLUSTER;
import static cn.allelor.Game.count;
import static cn.allelor.Game.dropped;
import static cn.allelor.Game.run;
import static cn.allelor.Game.start;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.stats.Stats;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

class ExcavationModesTest {
    @Test
    void mode3MinesTheConnectedBlocksAtThePlayersFeet(@TempDir Path dir) throws Exception {
        // Default config, so mode 3.
        Main main = run(run(start(dir), CLUSTER), CHAIN_BREAK);
        assertEquals(0, count(main, Blocks.COAL_ORE));
        assertEquals(27, dropped(main, Items.COAL));
        // The first drop sits at x 5.0, the player's x after tp 5 61 5, not at the mined block.
        assertEquals(5.0, main.level.entities.get(0).getX());
        assertEquals(List.of("Chain mining started", "Chain mined 27 blocks"), main.player.chat.subList(1, 3));
        assertEquals(3, main.player.chat.size());
        // 28 is one more than the 27 blocks mined.
        assertEquals(28, main.player.getMainHandItem().getDamageValue());
        // From the starting saturation of 5.0, each block costs 0.005: 5.0 - 0.135 = 4.865.
        assertEquals(5.0f - 27 * 0.005f, main.player.getFoodData().getSaturationLevel(), 1e-4);
    }

    @Test
    void mode1MinesWithinRangeAndGathersDropsAtTheStart(@TempDir Path dir) throws Exception {
        Main main = run(run(start(dir, "excavation_mode = 1"), CLUSTER), CHAIN_BREAK);
        assertEquals(1, count(main, Blocks.COAL_ORE));
        assertEquals(26, dropped(main, Items.COAL));
        // Here the drops gather at x 0.0, the low x edge of the broken block.
        assertEquals(0.0, main.level.entities.get(0).getX());
        assertEquals(26, main.player.getStats().getValue(Stats.BLOCK_MINED.get(Blocks.COAL_ORE)));
        assertEquals(List.of("连锁挖掘了26个方块"), main.player.chat.subList(1, main.player.chat.size()));
    }

    @Test
    void mode2DigsAlongTheDiagonalThePlayerLooksAt(@TempDir Path dir) throws Exception {
        // A single layer of 36 ores at y 61. A yaw of -45 faces between +x and +z.
        Main main = run(start(dir, "excavation_mode = 2"), "fill 0 61 0 5 61 5 minecraft:coal_ore", "hold minecraft:iron_pickaxe", "tp 0 60 0 -45 0");
        run(main, "press 96", "break 5 61 0", "release 96");
        for (int i = 1; i <= 4; i++) {
            // The ores from (1,61,1) to (3,61,3) on the diagonal go and (4,61,4) stays. With 32
            // left, one block besides these three is removed.
            assertEquals(i > 3, main.level.getBlockState(new BlockPos(i, 61, i)).is(Blocks.COAL_ORE));
        }
        assertEquals(36 - 4, count(main, Blocks.COAL_ORE));
    }

    @Test
    void mode4PostsABreakEventForEachBlock(@TempDir Path dir) throws Exception {
        Main main = run(start(dir, "excavation_mode = 4"), CLUSTER);
        // Set before registering, so the handler sees this position. Only the break at 1 60 0 is
        // cancelled.
        Protect.pos = new BlockPos(1, 60, 0);
        MinecraftForge.EVENT_BUS.register(new Protect());
        run(main, CHAIN_BREAK);
        // Only the protected block is left in the level's block map.
        assertEquals(Set.of(Protect.pos), main.level.blocks.keySet());
        assertEquals(26, dropped(main, Items.COAL));
        assertEquals(List.of("Chain mined 26 blocks"), main.player.chat.subList(1, main.player.chat.size()));
    }

    public static class Protect {
        static BlockPos pos;

        @SubscribeEvent
        public void onBreak(BlockEvent.BreakEvent event) {
            event.setCanceled(event.getPos().equals(pos));
        }
    }
}
