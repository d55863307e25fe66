/*
 * Checks the limits on chain mining. These are tool protection by a fixed or fractional threshold,
 * tool wear and breakage without protection, how far each block_detection_mode reaches, silk touch
 * drops, food and saturation, and refusal with a wrong tool. Each case starts a fresh console in
 * its own subfolder with the settings it needs.
 */
package cn.allelor;

import static cn.allelor.Game.CHAIN_BREAK;
import static cn.allelor.Game.CLUSTER;
import static cn.allelor.Game.count;
import static cn.allelor.Game.dropped;
import static cn.allelor.Game.run;
import static cn.allelor.Game.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.main.Main;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;

// 连锁挖掘所依赖的规则 // The rules chain mining rests on
class ExcavationRulesTest {
    @Test
    void toolProtectionSparesOrStopsTheToolBelowTheThreshold(@TempDir Path dir) throws Exception {
        // With protection on and a threshold of 245, the cluster is still cleared. The pickaxe
        // ends with only 7 damage, written as 6 + 1, and the stop message is sent.
        Main fixed = run(start(dir.resolve("fixed"), "tool_durability_threshold = 245.0"), CLUSTER);
        run(fixed, CHAIN_BREAK);
        assertEquals(0, count(fixed, Blocks.COAL_ORE));
        assertEquals(6 + 1, fixed.player.getMainHandItem().getDamageValue());
        assertTrue(fixed.player.chat.contains("Tool durability is too low: chain mining stopped"));

        // A threshold below 1. In mode 1 the chain stops after 11 blocks, leaving 16.
        Main fraction = run(start(dir.resolve("fraction"), "excavation_mode = 1", "tool_durability_threshold = 0.96"), CLUSTER);
        run(fraction, CHAIN_BREAK);
        assertEquals(27 - 11, count(fraction, Blocks.COAL_ORE));
        assertTrue(fraction.player.chat.contains("连锁挖掘了11个方块"));
    }

    @Test
    void withoutToolProtectionTheToolWearsAndBreaks(@TempDir Path dir) throws Exception {
        Main wear = run(start(dir.resolve("wear"), "excavation_mode = 4", "tool_protection_mode = false"), CLUSTER);
        run(wear, CHAIN_BREAK);
        // Mode 4 without protection: one damage point for each of the 27 blocks, plus one.
        assertEquals(27 + 1, wear.player.getMainHandItem().getDamageValue());

        Main last = run(start(dir.resolve("last"), "excavation_mode = 1", "tool_protection_mode = false"), CLUSTER);
        // An iron pickaxe holds 250 durability, so at 249 damage the next point breaks it and
        // empties the hand.
        last.player.getMainHandItem().setDamageValue(249);
        run(last, CHAIN_BREAK);
        assertTrue(last.player.getMainHandItem().isEmpty());
    }

    @Test
    void detectionModesReachDiagonalNeighbours(@TempDir Path dir) throws Exception {
        // Ores sit at (0,60,0), (1,60,1) and (2,61,2). DIRECTIONS_6 reaches neither neighbour (2
        // left), DIRECTIONS_8 reaches only the flat diagonal (1 left), and DIRECTIONS_26 also
        // reaches the one a step up (0 left).
        for (var expected : Map.of("DIRECTIONS_6", 2L, "DIRECTIONS_8", 1L, "DIRECTIONS_26", 0L).entrySet()) {
            Main main = start(dir.resolve(expected.getKey()), "excavation_mode = 1", "block_detection_mode = \"" + expected.getKey() + "\"");
            run(main, "fill 0 60 0 0 60 0 minecraft:coal_ore", "fill 1 60 1 1 60 1 minecraft:coal_ore", "fill 2 61 2 2 61 2 minecraft:coal_ore",
                    "hold minecraft:iron_pickaxe");
            run(main, CHAIN_BREAK);
            assertEquals(expected.getValue(), count(main, Blocks.COAL_ORE), expected.getKey());
        }
    }

    @Test
    void silkTouchDropsTheBlockItselfAndNoExperience(@TempDir Path dir) throws Exception {
        for (String mode : List.of("excavation_mode = 3", "excavation_mode = 1")) {
            // Each folder is named by the mode's last digit.
            Main main = run(start(dir.resolve(mode.substring(mode.length() - 1)), mode), CLUSTER);
            main.player.getMainHandItem().enchant(main.level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SILK_TOUCH), 1);
            run(main, CHAIN_BREAK);
            assertFalse(main.level.entities.stream().anyMatch(entity -> entity instanceof ExperienceOrb), mode);
            // Mode 3 drops all 27 ores as coal ore items and mode 1 only 26, matching how many
            // each mode mines.
            assertEquals(mode.endsWith("3") ? 27 : 26, dropped(main, Items.COAL_ORE), mode);
            assertEquals(0, dropped(main, Items.COAL), mode);
        }
    }

    @Test
    void hungerStopsTheChainAtLowFoodAndCostsSaturationFirst(@TempDir Path dir) throws Exception {
        for (String mode : List.of("excavation_mode = 3", "excavation_mode = 4")) {
            Main low = run(start(dir.resolve("low" + mode.charAt(mode.length() - 1)), mode), CLUSTER);
            // At food level 5 only the clicked block breaks, giving one coal drop and leaving 26
            // ores.
            low.player.getFoodData().setFoodLevel(5);
            run(low, CHAIN_BREAK);
            assertEquals(26, count(low, Blocks.COAL_ORE), mode);
            assertEquals(1, dropped(low, Items.COAL), mode);
            assertTrue(low.player.chat.contains("Food level is too low to chain mine"), mode);

            Main empty = run(start(dir.resolve("empty" + mode.charAt(mode.length() - 1)), mode), CLUSTER);
            // With saturation at 0 the cluster is still mined, and the food level stays at 20.
            empty.player.getFoodData().setSaturation(0);
            run(empty, CHAIN_BREAK);
            assertEquals(0, count(empty, Blocks.COAL_ORE), mode);
            assertEquals(20, empty.player.getFoodData().getFoodLevel(), mode);
        }
    }

    @Test
    void wrongToolMinesNothing(@TempDir Path dir) throws Exception {
        Main main = run(start(dir), CLUSTER);
        // Dirt cannot harvest ore. breakBlock still removes the clicked block but drops nothing,
        // and no chain runs, so 26 ores, no entities and only the greeting remain.
        run(main, "hold minecraft:dirt");
        run(main, CHAIN_BREAK);
        assertEquals(26, count(main, Blocks.COAL_ORE));
        assertTrue(main.level.entities.isEmpty());
        assertEquals(1, main.player.chat.size());
    }
}
