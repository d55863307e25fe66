/*
 * Starts the console twice on one folder. The first run writes the config with its defaults, and
 * the second reads an edited copy back into OKMConfig and AlleLor.seedList.
 */
package cn.allelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.main.Main;

class LoaderTest {
    @Test
    void configIsWrittenWithDefaultsAndReadBackOnTheNextLoad(@TempDir Path dir) throws Exception {
        new Main(dir);
        Path file = dir.resolve("config/allelor-common.toml");
        String written = Files.readString(file);
        // The seed_items entry is checked only up to its second id, so the default list may go on
        // past it.
        for (String setting : List.of("max_range = 3", "seed_items = [\"minecraft:wheat_seeds\", \"minecraft:beetroot_seeds\"",
                "blacklisted_seed_items = []", "tool_protection_mode = true", "tool_durability_threshold = 5.0", "excavation_mode = 3",
                "max_count = 64", "block_detection_mode = \"DIRECTIONS_6\"", "Saturation_deduction = true", "Saturation_deduction_Threshold = 5.0")) {
            assertTrue(written.contains(setting), setting);
        }

        // Changes three values: the mode to 1, max_count to 0, and the seed list with wheat seeds
        // removed.
        Files.writeString(file, written.replace("excavation_mode = 3", "excavation_mode = 1").replace("max_count = 64", "max_count = 0")
                .replace("seed_items = [\"minecraft:wheat_seeds\", ", "seed_items = ["));
        new Main(dir);
        assertEquals(1, OKMConfig.excavationMode.get());
        // The zero max_count is not taken, and 64 is read back instead.
        assertEquals(64, OKMConfig.max_count.get());
        assertEquals(List.of("minecraft:beetroot_seeds", "minecraft:melon_seeds", "minecraft:pumpkin_seeds"), AlleLor.seedList);
    }
}
