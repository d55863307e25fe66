// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Player extends LivingEntity {
    // The chat messages this player received
    public final List<String> chat = new ArrayList<>();
    private final Inventory inventory = new Inventory();
    private final FoodData foodData = new FoodData();
    private float yRot;
    private float xRot;

    protected Player(Level level) {
        super(level);
    }

    public abstract boolean isCreative();

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getMainHandItem() {
        return inventory.getItem(0);
    }

    public ItemStack getOffhandItem() {
        return inventory.getItem(1);
    }

    public FoodData getFoodData() {
        return foodData;
    }

    /**
     * This is always the main hand here, whereas the game returns the hand that is using an item.
     */
    public InteractionHand getUsedItemHand() {
        return InteractionHand.MAIN_HAND;
    }

    // Yaw and pitch in degrees, as the game keeps them
    public void setRot(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /**
     * This is fixed at standing height, whereas the game's eye height changes with pose, such as
     * crouching.
     */
    public float getEyeHeight() {
        return 1.62f;
    }

    public double getEyeY() {
        return getY() + getEyeHeight();
    }

    public void sendSystemMessage(Component message) {
        chat.add(message.getString());
        System.out.println("[chat] " + message.getString());
    }
}
