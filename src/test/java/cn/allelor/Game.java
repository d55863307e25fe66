package cn.allelor;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

// 测试辅助：以给定配置启动控制台 // Test helper: starts the console with the given settings
final class Game {
    // 3x3x3 的煤矿簇和一把铁镐 // A 3x3x3 cluster of coal ore, and an iron pickaxe
    static final String[] CLUSTER = {"fill 0 60 0 2 62 2 minecraft:coal_ore", "hold minecraft:iron_pickaxe", "tp 5 61 5"};
    // 按住按键破坏一个方块 // Breaks one block with the key held
    static final String[] CHAIN_BREAK = {"press 96", "break 0 60 0", "release 96"};

    /**
     * The settings go under [general] before loading so the load reads them; with none, the file
     * has only the header.
     */
    static Main start(Path dir, String... settings) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/allelor-common.toml"), "[general]\n" + String.join("\n", settings) + "\n");
        return new Main(dir);
    }

    static Main run(Main main, String... lines) {
        for (String line : lines) {
            main.run(line);
        }
        return main;
    }

    /**
     * Counts the level's blocks of that kind.
     */
    static long count(Main main, Block block) {
        return main.level.blocks.values().stream().filter(state -> state.is(block)).count();
    }

    /**
     * Sums stack sizes, not entities, so one drop of 3 counts as 3.
     */
    static int dropped(Main main, Item item) {
        return main.level.entities.stream().filter(entity -> entity instanceof ItemEntity drop && drop.getItem().getItem() == item)
                .mapToInt(entity -> ((ItemEntity) entity).getItem().getCount()).sum();
    }
}
