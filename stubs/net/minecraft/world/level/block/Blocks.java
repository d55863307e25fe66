// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.world.level.block;

// Each constant is registered as minecraft:<its name in lower case>
public class Blocks {
    public static final Block AIR = new Block(false, null, 0);
    public static final Block STONE = new Block(true, null, 0);
    public static final Block DIRT = new Block(false, null, 0);
    public static final Block FARMLAND = new Block(false, null, 0);
    public static final Block COAL_ORE = new Block(true, "minecraft:coal", 2);
    public static final Block IRON_ORE = new Block(true, "minecraft:raw_iron", 0);
    public static final Block WHEAT = new CropBlock();
}
