// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

// Each public constant is registered as minecraft:<its name in lower case>
public class Items {
    static final Map<Block, Item> BY_BLOCK = new LinkedHashMap<>();
    public static final Item STONE = block(Blocks.STONE);
    public static final Item DIRT = block(Blocks.DIRT);
    public static final Item FARMLAND = block(Blocks.FARMLAND);
    public static final Item COAL_ORE = block(Blocks.COAL_ORE);
    public static final Item IRON_ORE = block(Blocks.IRON_ORE);
    public static final Item WHEAT_SEEDS = block(Blocks.WHEAT);
    public static final Item COAL = new Item(0);
    public static final Item RAW_IRON = new Item(0);
    public static final Item IRON_PICKAXE = new PickaxeItem(250);

    private static Item block(Block block) {
        Item item = new BlockItem(block);
        BY_BLOCK.put(block, item);
        return item;
    }
}
