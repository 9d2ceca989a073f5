package com.pritazo.inspire.models.ui.drametec;

/**
 * This helps generate the days of one month
 * Grab the weeks of a month with month and year
 */
class FsWeekManager {

    /**
     * Returns the number of weeks needed to show the month
     *
     * @param month int month, 1 to 12
     * @param year  int year
     * @return int number of weeks
     */
    private static int getWeekCount(int month, int year) {
        // Rows needed = leading empty cells (weekDay - 1) plus month length, divided by 7 and
        // rounded up. A 31-day month starting Friday (6) needs 5 + 31 = 36 cells, more than 35, so
        // 6 rows.
        int weekDay = getWeekDay(1, month, year);
        if (month != 4 && month != 6 && month != 9 && month != 11) {
            if (month == 2) {
                if (isLeapYear(year)) {
                    return 5;
                }
                if (weekDay > 1) {
                    return 5;
                }
                return 4;
            } else if (weekDay > 5) {
                return 6;
            } else {
                return 5;
            }
        } else if (weekDay == 7) {
            return 6;
        } else {
            return 5;
        }
    }

    /**
     * Returns the day of the week of a date, 1 (Sunday) to 7 (Saturday).
     * January and February are counted as months 13 and 14 of the previous year.
     */
    private static int getWeekDay(int day, int month, int year) {
        int adjustedMonth;
        if (month == 1) {
            year--;
            adjustedMonth = 13;
        } else {
            adjustedMonth = month;
        }
        // February passes the else branch above and is overwritten here, so its year also drops by
        // one, like January's.
        if (month == 2) {
            year--;
            adjustedMonth = 14;
        }
        // The month term is integer division, so for adjustedMonth 13 it adds 14 * 3 / 5 = 8.
        int sum = day + adjustedMonth * 2 + (adjustedMonth + 1) * 3 / 5 + year + year / 4 - year / 100 + year / 400 + 2;
        // This equals sum % 7 for non-negative sums. A remainder of 0 becomes 7, keeping the
        // result in 1 to 7.
        int weekDay = sum - sum / 7 * 7;
        return weekDay == 0 ? 7 : weekDay;
    }

    /**
     * Returns the number of days in a month
     *
     * @param month month, 1 to 12
     * @param year  year
     * @return int number of days
     */
    private static int getWeekMaxDay(int month, int year) {
        if (month == 4 || month == 6 || month == 9 || month == 11) {
            return 30;
        }
        if (month != 2) {
            return 31;
        }
        return isLeapYear(year) ? 29 : 28;
    }

    static FsWeek[] getWeeks(int month, int year) {
        int weekCount = getWeekCount(month, year);
        FsWeek[] weeks = new FsWeek[weekCount];
        int weekDay = getWeekDay(1, month, year);
        int weekMaxDay = getWeekMaxDay(month, year);
        int nextDay = 1;
        for (int index = 0; index < weekCount; index++) {
            weeks[index] = new FsWeek(nextDay, weekDay, weekMaxDay);
            nextDay = weeks[index].getLastDay() + 1;
            // Only the first week can start mid-row; every later week starts filling on Sunday.
            // weekCount alone decides how many rows are built, so it must match the month.
            weekDay = 1;
        }
        return weeks;
    }

    /**
     * Gregorian rule: every 4th year, except centuries not divisible by 400. 1900 is not a leap
     * year, 2000 is.
     */
    private static boolean isLeapYear(int year) {
        if (year % 4 > 0) {
            return false;
        }
        if (year % 100 > 0) {
            return true;
        }
        return year % 400 <= 0;
    }
}
