package util;

/**
 * Enum-like int constants numbered from 1.
 */
public final class IntEnums {

    /** Zero-based index of a value numbered from 1 (a direction 1..8 gives 0..7). */
    public static int ordinal(int value) {
        // Not range-checked: 0 gives -1.
        return value - 1;
    }
}
