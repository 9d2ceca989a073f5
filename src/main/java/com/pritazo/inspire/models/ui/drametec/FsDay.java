package com.pritazo.inspire.models.ui.drametec;

/**
 * Represents a day cell of a week.
 * int 'value' is the day of the month, or 0 for an empty cell.
 */
public class FsDay {
    public int value;
    /**
     * Package-private, so cells are created within this package, as FsWeek does.
     */
    FsDay(int value) {
        this.value = value;
    }
}
