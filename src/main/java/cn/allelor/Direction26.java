package cn.allelor;

import net.minecraft.core.Vec3i;

// 方块周围的 26 个方向（6 个面、12 条棱、8 个角）
// The 26 directions around a block (6 faces, 12 edges, 8 corners)
public enum Direction26 {
    DOWN_NORTH_WEST(-1, -1, -1), DOWN_NORTH(0, -1, -1), DOWN_NORTH_EAST(1, -1, -1),
    DOWN_WEST(-1, -1, 0), DOWN(0, -1, 0), DOWN_EAST(1, -1, 0),
    DOWN_SOUTH_WEST(-1, -1, 1), DOWN_SOUTH(0, -1, 1), DOWN_SOUTH_EAST(1, -1, 1),
    NORTH_WEST(-1, 0, -1), NORTH(0, 0, -1), NORTH_EAST(1, 0, -1),
    WEST(-1, 0, 0), EAST(1, 0, 0),
    SOUTH_WEST(-1, 0, 1), SOUTH(0, 0, 1), SOUTH_EAST(1, 0, 1),
    UP_NORTH_WEST(-1, 1, -1), UP_NORTH(0, 1, -1), UP_NORTH_EAST(1, 1, -1),
    UP_WEST(-1, 1, 0), UP(0, 1, 0), UP_EAST(1, 1, 0),
    UP_SOUTH_WEST(-1, 1, 1), UP_SOUTH(0, 1, 1), UP_SOUTH_EAST(1, 1, 1);

    private final Vec3i offset;

    Direction26(int x, int y, int z) {
        this.offset = new Vec3i(x, y, z);
    }

    // 相对于中心方块的偏移 // Offset from the center block
    public Vec3i offset() {
        return offset;
    }
}
