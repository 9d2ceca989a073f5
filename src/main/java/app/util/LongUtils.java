package app.util;

import app.common.EventOrganizer2;

public final class LongUtils {
    /**
     * Returns the greatest value present in {@code array}.
     *
     * @param array a <i>nonempty</i> array of unsorted {@code long} values
     * @return the value present in {@code array} that is greater than or equal to every other value
     * @throws NullPointerException if {@code array} is null
     */
    public static long max(long... array) {
        // Rejects an empty array before array[0] is read; max(3, 9, 2) returns 9.
        EventOrganizer2.checkArgument(array.length > 0);
        long max = array[0];
        for (int i = 1; i < array.length; i++) {
            if (array[i] > max) {
                max = array[i];
            }
        }
        return max;
    }
}
