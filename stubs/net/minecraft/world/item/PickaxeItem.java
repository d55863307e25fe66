// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.world.item;

public class PickaxeItem extends Item {
    public PickaxeItem(int maxDamage) {
        super(maxDamage);
    }
}
