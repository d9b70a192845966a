package grid;

/**
 * The eight word-search directions, numbered 1 to 8: EAST, NORTH_EAST, NORTH, NORTH_WEST, WEST,
 * SOUTH_WEST, SOUTH, SOUTH_EAST (the names WordPlacement writes). Up is a smaller row, left a
 * smaller column.
 */
public final class Directions {

    public static boolean isUp(int direction) {
        // Up: 2, 3, 4. Directions 1 and 5 are neither up nor down.
        return direction >= 2 && direction <= 4;
    }

    public static boolean isDown(int direction) {
        return direction >= 6 && direction <= 8;
    }

    public static boolean isLeft(int direction) {
        // Left: 4, 5, 6. Directions 3 and 7 are neither left nor right.
        return direction >= 4 && direction <= 6;
    }

    public static boolean isRight(int direction) {
        // Right: 8, 1, 2. Values outside 1 to 8 match none of these checks.
        return direction == 1 || direction == 2 || direction == 8;
    }
}
