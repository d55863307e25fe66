// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.core;

import java.util.List;

public enum Direction8 {
    NORTH(Direction.NORTH), NORTH_EAST(Direction.NORTH, Direction.EAST), EAST(Direction.EAST),
    SOUTH_EAST(Direction.SOUTH, Direction.EAST), SOUTH(Direction.SOUTH), SOUTH_WEST(Direction.SOUTH, Direction.WEST),
    WEST(Direction.WEST), NORTH_WEST(Direction.NORTH, Direction.WEST);

    private final List<Direction> directions;

    Direction8(Direction... directions) {
        this.directions = List.of(directions);
    }

    public List<Direction> getDirections() {
        return directions;
    }
}
