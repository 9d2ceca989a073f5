package com.pritazo.inspire.models.ui.drametec;

public class FsWeek {

    public FsDay[] days = new FsDay[7];

    /**
     * startDay is the number in the first filled cell, and firstWeekDay is its column, 1 (Sunday)
     * to 7. maxDay is the month's last day.
     */
    FsWeek(int startDay, int firstWeekDay, int maxDay) {
        int day = 0;
        int step = 0;
        for (int weekDay = 1; weekDay <= 7; weekDay++) {
            // days start counting at the first week day, cells before it stay empty
            if (weekDay == firstWeekDay) {
                day = startDay;
                step = 1;
            }
            this.days[weekDay - 1] = new FsDay(day);
            // past the last day of the month the remaining cells stay empty
            if (day == maxDay) {
                day = 0;
                step = 0;
            }
            day += step;
        }
    }

    /**
     * Scans from Saturday backwards. The loop has no lower bound, so the week must hold at least
     * one nonzero day.
     */
    int getLastDay() {
        for (int i = 6; ; i--) {
            if (this.days[i].value != 0) {
                return this.days[i].value;
            }
        }
    }
}
