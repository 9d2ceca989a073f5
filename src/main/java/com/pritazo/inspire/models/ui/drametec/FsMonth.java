/*
 * Holds a month number and year with its week rows, which FsWeekManager.getWeeks builds once in
 * the constructor.
 */
package com.pritazo.inspire.models.ui.drametec;

public class FsMonth {
    public int value;
    public FsWeek[] weeks;
    public int year;

    public FsMonth(int month, int year) {
        this.year = year;
        this.value = month;
        this.weeks = FsWeekManager.getWeeks(month, year);
    }
}
