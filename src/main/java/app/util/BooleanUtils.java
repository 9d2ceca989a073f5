package app.util;

/** Static utility methods that operate on primitive {@code boolean} values. */
public final class BooleanUtils {
    /**
     * Compares two {@code boolean} values. The sort order is {@code false} before {@code true}.
     *
     * @param a The first {@code boolean} to compare
     * @param b The second {@code boolean} to compare
     * @return a negative value if {@code a} is false and {@code b} is true; 0 if same; a positive
     *     value if {@code a} is true and {@code b} is false.
     */
    public static int compare(boolean a, boolean b) {
        // Orders false before true, so compare(false, true) is -1 and compare(true, false) is 1.
        if (a == b) {
            return 0;
        } else if (a) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Returns true if {@code target} is present as an element anywhere in {@code array}.
     *
     * @param array an array of {@code boolean} values, possibly empty
     * @param target a primitive {@code boolean} value
     * @return {@code true} if {@code array[i] == target} for some value of {@code i}
     */
    public static boolean contains(boolean[] array, boolean target) {
        // An empty array returns false; a null array throws NullPointerException when the loop
        // starts.
        for (boolean value : array) {
            if (value == target) {
                return true;
            }
        }
        return false;
    }
}
