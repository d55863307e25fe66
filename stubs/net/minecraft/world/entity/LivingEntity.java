// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public LivingEntity(Level level) {
        super(level, 0, 0, 0);
    }

    public static EquipmentSlot getSlotForHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    // The break's sound and particles: no client here shows them
    public void onEquippedItemBroken(Item item, EquipmentSlot slot) {
    }
}
