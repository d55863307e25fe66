/*
 * Runs /excavation commands as the player and checks three things: the chat reply, the saved
 * config file and the live OKMConfig values, refusals included. Each test gets its own temp game
 * folder, so the file read back is the one written under that folder.
 */
package cn.allelor;

import static cn.allelor.Game.count;
import static cn.allelor.Game.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.main.Main;
import net.minecraft.world.level.block.Blocks;

class ExcavationCommandTest {
    /**
     * Latest chat line, where both command replies and syntax errors end up.
     */
    private static String lastMessage(Main main) {
        return main.player.chat.get(main.player.chat.size() - 1);
    }

    private static String configFile(Path dir) throws Exception {
        return Files.readString(dir.resolve("config/allelor-common.toml"));
    }

    @Test
    void maxCountIsSetSavedAndUsedByTheNextChain(@TempDir Path dir) throws Exception {
        Main main = run(new Main(dir), "/excavation max_count 10");
        assertEquals("max_count set to 10", lastMessage(main));
        assertTrue(configFile(dir).contains("max_count = 10"));
        run(main, "fill 0 60 0 2 62 2 minecraft:iron_ore", "hold minecraft:iron_pickaxe", "press 96", "break 0 60 0", "release 96");
        // The next chain stops at 10 blocks, leaving 17 of the 27 ores.
        assertEquals(27 - 10, count(main, Blocks.IRON_ORE));

        // This value is above the argument's minimum, so it parses, but the command itself refuses
        // it with its own reply.
        run(main, "/excavation max_count 114514");
        assertEquals("这是一个非常sus的数字，我不能碰它", lastMessage(main));
    }

    @Test
    void saturationThresholdIsRefusedWhileDeductionIsDisabled(@TempDir Path dir) throws Exception {
        Main main = run(new Main(dir), "/excavation Saturation_deduction disable", "/excavation Saturation_deduction threshold 2");
        assertEquals("Could not set Saturation_deduction_Threshold: it is disabled", lastMessage(main));
        // The refused threshold leaves the default of 5.0 in place.
        assertFalse(OKMConfig.Saturationdeduction.get());
        assertEquals(5.0, OKMConfig.SaturationdeductionThreshold.get());

        run(main, "/excavation Saturation_deduction enable", "/excavation Saturation_deduction threshold 2");
        assertEquals(2.0, OKMConfig.SaturationdeductionThreshold.get());
        assertTrue(configFile(dir).contains("Saturation_deduction = true"));
        assertTrue(configFile(dir).contains("Saturation_deduction_Threshold = 2.0"));
    }

    @Test
    void toolThresholdIsRefusedWhileProtectionIsDisabled(@TempDir Path dir) throws Exception {
        Main main = run(new Main(dir), "/excavation tool_protection disable", "/excavation tool_protection threshold 0.5");
        assertEquals("Could not set tool_protection_disabled: it is disabled", lastMessage(main));
        // Disabling is written to the file at once.
        assertTrue(configFile(dir).contains("tool_protection_mode = false"));
        assertEquals(5.0, OKMConfig.toolDurabilityThreshold.get());

        run(main, "/excavation tool_protection enable", "/excavation tool_protection threshold 0.5");
        assertEquals("tool_durability_threshold set to 0.5", lastMessage(main));
        assertTrue(configFile(dir).contains("tool_durability_threshold = 0.5"));
    }

    @Test
    void permissionAndMinimumAreEnforced(@TempDir Path dir) throws Exception {
        Main main = run(new Main(dir), "/excavation max_count 0");
        // Zero fails the argument's minimum of 1, so the reply comes from the integer argument
        // parser, not from the command.
        assertEquals("Integer must not be less than 1, found 0", lastMessage(main));
        // At this level the command node's requires check fails. The node is then skipped as if
        // its word did not match, which gives the unknown-command reply and keeps max_count at its
        // default of 64.
        main.player.permissionLevel = 1;
        run(main, "/excavation max_count 5");
        assertTrue(lastMessage(main).startsWith("Unknown or incomplete command"));
        assertEquals(64, OKMConfig.max_count.get());
    }
}
