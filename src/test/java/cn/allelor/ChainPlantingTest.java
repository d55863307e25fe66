/*
 * Drives the console through planting. It sets up a farmland field, puts seeds in hand, presses
 * the chain key and right-clicks, then counts the wheat, the farmland and the seeds left.
 */
package cn.allelor;

import static cn.allelor.Game.count;
import static cn.allelor.Game.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.main.Main;
import net.minecraft.world.level.block.Blocks;

class ChainPlantingTest {
    /**
     * A 5x5 farmland square at y 60, which makes 25 blocks.
     */
    private static final String FIELD = "fill 0 60 0 4 60 4 minecraft:farmland";

    @Test
    void seedsArePlantedOnTheFieldUntilTheyRunOut(@TempDir Path dir) throws Exception {
        Main main = run(new Main(dir), FIELD, "hold minecraft:wheat_seeds 10", "tp 0 60 0", "press 96", "use 0 60 0", "release 96");
        assertEquals(10, count(main, Blocks.WHEAT));
        assertTrue(main.player.getMainHandItem().isEmpty());
        // Farmland still counts 25, so planting leaves every field block in place.
        assertEquals(25, count(main, Blocks.FARMLAND));
    }

    @Test
    void nothingIsPlantedWithoutFarmlandNearTheKeyOrSeeds(@TempDir Path dir) throws Exception {
        Main main = run(new Main(dir), FIELD, "hold minecraft:wheat_seeds 10", "tp 0 60 0", "use 0 60 0");
        run(main, "hold minecraft:dirt 10", "press 96", "use 0 60 0");
        // Each hold replaces slot 0 with a fresh stack. So the count of 10 checked below covers
        // only this last use, made from 100 60 100 even though the clicked block is farmland.
        run(main, "hold minecraft:wheat_seeds 10", "tp 100 60 100", "use 0 60 0", "release 96");
        assertEquals(0, count(main, Blocks.WHEAT));
        assertEquals(10, main.player.getMainHandItem().getCount());
        assertEquals("No farmland nearby", main.player.chat.get(main.player.chat.size() - 1));
    }
}
