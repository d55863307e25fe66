// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class Entity {
    private final Level level;
    private double x;
    private double y;
    private double z;

    public Entity(Level level, double x, double y, double z) {
        this.level = level;
        setPos(x, y, z);
    }

    public Level level() {
        return level;
    }

    /**
     * This only stores the coordinates, whereas the game's setPos also moves the entity's bounding
     * box.
     */
    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
}
