package cn.allelor;

public enum BlockDetectionMode {
    DIRECTIONS_6,  // 6 directions (up, down, left, right, front, back)
    DIRECTIONS_8,  // 8 directions
    DIRECTIONS_26  // 26 directions (all diagonal and main directions)
}
