// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.world.level.block;

public class CropBlock extends Block {
    public CropBlock() {
        super(false, null, 0);
    }
}
