/*
 * Checks the greeting the console shows at login. Also checks that the chain key, fed through
 * press and release lines, arms chain mining only while it is held.
 */
package cn.allelor;

import static cn.allelor.Game.count;
import static cn.allelor.Game.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.main.Main;
import net.minecraft.world.level.block.Blocks;

class ConsoleTest {
    @Test
    void playerIsGreetedAtLogin(@TempDir Path dir) throws Exception {
        Main main = new Main(dir);
        assertEquals(1, main.player.chat.size());
        assertTrue(main.player.chat.get(0).startsWith("本连锁挖矿由示例作者制作"));
    }

    @Test
    void keyArmsChainMiningUntilReleased(@TempDir Path dir) throws Exception {
        // A 3x3x3 block of 27 iron ores. Without the key, the break removes only the one block.
        Main main = run(new Main(dir), "fill 0 60 0 2 62 2 minecraft:iron_ore", "hold minecraft:iron_pickaxe", "tp 5 61 5", "break 0 60 0");
        assertEquals(26, count(main, Blocks.IRON_ORE));

        // Pressing and releasing before the break leaves the flag false, so again only one block
        // goes.
        run(main, "press 96", "release 96", "break 1 60 0");
        assertFalse(OKM_Chain_farming.isPressed);
        assertEquals(25, count(main, Blocks.IRON_ORE));

        run(main, "press 96");
        assertTrue(OKM_Chain_farming.isPressed);
        // With the key down, the break clears the 25 ores that are left.
        run(main, "break 2 60 0", "release 96");
        assertEquals(0, count(main, Blocks.IRON_ORE));
    }
}
