/*
 * Parses, compares and reformats date and time strings and Date values in many fixed patterns.
 * Most comparisons pass each input through reformatDate into MM.dd.yyyy and parse it back. That
 * drops the time of day, so the checks work per calendar day. An unparsable input becomes an empty
 * string, the second parse rejects it, and the method logs and returns false. Each call creates
 * its own SimpleDateFormat instances; the only shared state is the pair of unit tables that
 * formatDuration reads by index.
 */
package app.json;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.time.DateUtils;
import org.apache.commons.lang3.time.FastDateFormat;

import logging.Logger;

public final class DateHelper {
    /**
     * Divisors in milliseconds, from largest to smallest; entry i pairs with entry i of
     * UNIT_LABELS, so both lists must keep the same length and order. A month counts as 30 days
     * and a year as 365.
     */
    private static final List<Long> UNIT_MILLIS;
    private static final List<String> UNIT_LABELS;

    static {
        UNIT_MILLIS = Arrays.asList(
                TimeUnit.DAYS.toMillis(365),
                TimeUnit.DAYS.toMillis(30),
                TimeUnit.DAYS.toMillis(7),
                TimeUnit.DAYS.toMillis(1),
                TimeUnit.HOURS.toMillis(1),
                TimeUnit.MINUTES.toMillis(1),
                TimeUnit.SECONDS.toMillis(1));
        UNIT_LABELS = Arrays.asList("y", "mo", "w", "d", "h", "m", "s");
    }

    /**
     * Parses both values as local date-times without a zone, subtracts them, and truncates to
     * whole days and then to whole weeks, so 20 days gives 2. An end before the start gives a
     * negative count, and a parse failure is logged and yields 0.
     */
    public static int weeksBetween(String startDateString, String endDateString) {
        try {
            Date startDate = parseDate(startDateString, "yyyy-MM-dd'T'HH:mm:ss");
            Date endDate = parseDate(endDateString, "yyyy-MM-dd'T'HH:mm:ss");
            long different = endDate.getTime() - startDate.getTime();
            return Math.toIntExact(TimeUnit.DAYS.convert(different, TimeUnit.MILLISECONDS) / 7);           //weeks
        } catch (ParseException e) {
            Logger.logException(e);
        }
        return 0;
    }

    public static String currentYear() {
        DateFormat formatter = new SimpleDateFormat("yyyy");
        return formatter.format(new Date());
    }

    /**
     * Both sides go through MM.dd.yyyy, so the current instant is cut to midnight; a target on
     * today's date is not in the future, only a later calendar day is.
     */
    public static boolean isInFuture(String targetString, String inputPattern) {
        SimpleDateFormat formatted = new SimpleDateFormat("MM.dd.yyyy", Locale.ENGLISH);
        try {
            // reformatDate returns "" when targetString is null or does not match inputPattern,
            // and parsing "" throws, so such input ends in the catch and returns false.
            Date target = formatted.parse(reformatDate(targetString, inputPattern, "MM.dd.yyyy"));
            Date today = formatted.parse(formatted.format(new Date()));
            return target != null && target.after(today);
        } catch (ParseException e) {
            Logger.logException(e);
        }
        return false;
    }

    /**
     * True only when end falls on a strictly later calendar day than start; the same day on both
     * sides returns false.
     */
    public static boolean isAfter(String startString, String endString, String inputPattern) {
        SimpleDateFormat formatted = new SimpleDateFormat("MM.dd.yyyy", Locale.ENGLISH);
        try {
            Date end = formatted.parse(reformatDate(endString, inputPattern, "MM.dd.yyyy"));
            Date start = formatted.parse(reformatDate(startString, inputPattern, "MM.dd.yyyy"));
            return end != null && end.after(start);
        } catch (ParseException e) {
            Logger.logException(e);
        }
        return false;
    }

    /**
     * Counterpart of isInFuture: a target on today's date counts as neither past nor future.
     */
    public static boolean isInPast(String targetString, String inputPattern) {
        SimpleDateFormat formatted = new SimpleDateFormat("MM.dd.yyyy", Locale.ENGLISH);
        try {
            Date target = formatted.parse(reformatDate(targetString, inputPattern, "MM.dd.yyyy"));
            Date today = formatted.parse(formatted.format(new Date()));
            return target != null && target.before(today);
        } catch (ParseException e) {
            Logger.logException(e);
        }
        return false;
    }

    /**
     * True when end falls on an earlier calendar day than start, with the arguments in the same
     * order as isAfter.
     */
    public static boolean isBefore(String startString, String endString, String inputPattern) {
        SimpleDateFormat formatted = new SimpleDateFormat("MM.dd.yyyy", Locale.ENGLISH);
        try {
            Date end = formatted.parse(reformatDate(endString, inputPattern, "MM.dd.yyyy"));
            Date start = formatted.parse(reformatDate(startString, inputPattern, "MM.dd.yyyy"));
            return end != null && end.before(start);
        } catch (ParseException e) {
            Logger.logException(e);
        }
        return false;
    }

    /**
     * Inclusive range check by day: a target on either bound passes, as does any day strictly
     * between them. If begin is after end, only a target on one of the two bound days passes.
     */
    public static boolean isDateInRange(String beginDateString, String endDateString, String targetDateString, String inputPattern) {
        SimpleDateFormat formatted = new SimpleDateFormat("MM.dd.yyyy", Locale.ENGLISH);
        try {
            Date startDate = formatted.parse(reformatDate(beginDateString, inputPattern, "MM.dd.yyyy"));
            Date endDate = formatted.parse(reformatDate(endDateString, inputPattern, "MM.dd.yyyy"));
            Date targetDate = formatted.parse(reformatDate(targetDateString, inputPattern, "MM.dd.yyyy"));
            if (startDate == null || endDate == null || targetDate == null) {
                return false;
            }
            // The strict after/before test excludes both bounds, so these same-day checks are what
            // make the range inclusive.
            boolean equalsStart = DateUtils.isSameDay(startDate, targetDate);
            boolean equalsEnd = DateUtils.isSameDay(endDate, targetDate);
            boolean isBetween = targetDate.after(startDate) && targetDate.before(endDate);
            return (equalsStart || equalsEnd || isBetween);
        } catch (ParseException e) {
            Logger.logException(e);
        }
        return false;
    }

    /**
     * Parses with the caller's pattern directly, so the time part is kept, and reads the day from
     * a Calendar in the default zone. Any exception, including one from an invalid pattern, is
     * logged and gives false.
     */
    public static boolean isFirstDayOfMonth(String dateToCheck, String inputPattern) {
        SimpleDateFormat formatted = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        try {
            Date checkDate = formatted.parse(dateToCheck);
            if (checkDate != null) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(checkDate);
                return cal.get(Calendar.DAY_OF_MONTH) == 1;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return false;
    }

    /**
     * Both strings are reduced to a calendar day before the comparison, and the result does not
     * depend on argument order.
     */
    public static boolean isSameDay(String targetString, String compareString, String inputPattern) {
        SimpleDateFormat formatted = new SimpleDateFormat("MM.dd.yyyy", Locale.ENGLISH);
        try {
            Date target = formatted.parse(reformatDate(compareString, inputPattern, "MM.dd.yyyy"));
            Date compare = formatted.parse(reformatDate(targetString, inputPattern, "MM.dd.yyyy"));
            return target != null && compare != null && DateUtils.isSameDay(target, compare);
        } catch (ParseException e) {
            Logger.logException(e);
        }
        return false;
    }

    /**
     * Compares clock times only: each value is reduced to h:mm a and parsed again, so all four
     * fall on the same epoch day and their millis order matches the time of day. The result tells
     * whether the selected period overlaps the allowed one.
     */
    public static boolean isTimeInRange(String startTimeString, String endTimeString, String selectedStartTimeString, String selectedEndTimeString, String inputPattern) {
        long startTime;
        long endTime;
        long selectedStartTime;
        long selectedEndTime;

        try {
            // If any of the four values fails to match inputPattern, reformatDate yields "" and
            // parseDate throws, so the method returns false.
            startTime = parseDate(reformatDate(startTimeString, inputPattern, "h:mm a"), "h:mm a").getTime();
            endTime = parseDate(reformatDate(endTimeString, inputPattern, "h:mm a"), "h:mm a").getTime();
            selectedStartTime = parseDate(reformatDate(selectedStartTimeString, inputPattern, "h:mm a"), "h:mm a").getTime();
            selectedEndTime = parseDate(reformatDate(selectedEndTimeString, inputPattern, "h:mm a"), "h:mm a").getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        // Example: allowed 9:00 AM to 5:00 PM and selected 8:00 AM to 10:00 AM gives (false or 10
        // > 9) and (8 < 17), which is true. Selected 6:00 PM to 7:00 PM fails the second group and
        // gives false.
        if (endTime >= startTime) { //period ends on the same day it starts
            return ((selectedStartTime >= startTime) || (selectedEndTime > startTime)) &&
                    ((selectedStartTime < endTime) || (selectedEndTime <= endTime));
        } else { //period wraps past midnight
            // Example: allowed 10:00 PM to 2:00 AM and selected 11:00 PM to 1:00 AM. Neither of
            // the first two tests holds, but the selection itself wraps (1:00 AM is not after
            // 11:00 PM), so the result is true.
            return (selectedStartTime < endTime) || (selectedEndTime > startTime) ||
                    (selectedEndTime <= selectedStartTime);
        }
    }

    /**
     * Both sides are truncated to midnight before the same-day test, so any time of day on the
     * current date matches.
     */
    public static boolean isToday(String targetString, String inputPattern) {
        SimpleDateFormat formatted = new SimpleDateFormat("MM.dd.yyyy", Locale.ENGLISH);
        try {
            Date target = formatted.parse(reformatDate(targetString, inputPattern, "MM.dd.yyyy"));
            Date today = formatted.parse(formatted.format(new Date()));
            return target != null && today != null && DateUtils.isSameDay(target, today);
        } catch (ParseException e) {
            Logger.logException(e);
        }
        return false;
    }

    /**
     * Compares at month granularity using full US month names and a year, so equal months give
     * false. An end of exactly "Present" is replaced by the first day of the current month.
     */
    public static boolean isMonthBefore(String start, String end) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("MMMM yyyy", Locale.US);
            Date startDate = format.parse(start);
            Date endDate = end.equals("Present")?
                    format.parse(format.format(new Date()))
                    : format.parse(end);
            return startDate.before(endDate);
        } catch (ParseException e) {
            Logger.logException(e);
            return false;
        }
    }

    /**
     * Reports only the largest unit whose whole count is nonzero, truncated. For 90,000 ms every
     * unit down to hours divides to 0, minutes give 1, and the result is "1m"; 3 days 23 hours
     * gives "3d". Below one second, including any negative value, nothing is appended and the
     * result is "0s".
     */
    public static String formatDuration(long duration) {
        StringBuilder res = new StringBuilder();
        for (int i = 0; i < UNIT_MILLIS.size(); i++) {
            long current = duration / UNIT_MILLIS.get(i);
            if (current > 0) {
                res.append(current).append("").append(UNIT_LABELS.get(i));
                break;
            }
        }
        if ("".equals(res.toString())) {
            return "0s";
        }
        return res.toString();
    }

    /**
     * Shifts the instant back by the default zone's offset at that instant, daylight saving
     * included. In a zone two hours ahead of UTC the result is two hours earlier; in a zone behind
     * UTC it moves later.
     */
    public static Date toUtc(Date utcDate) {
        long time = utcDate.getTime();
        long offset = TimeZone.getDefault().getOffset(time);
        return new Date((time - offset));
    }

    /**
     * The input must carry milliseconds and a numeric zone such as +0000. A timestamp in the
     * future gives a negative duration, which formatDuration reports as "0s", the same value
     * returned on a parse failure.
     */
    public static String timeAgo(String data) {
        Date bDate;
        try {
            bDate = FastDateFormat.getInstance("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(data);
            return formatDuration(System.currentTimeMillis() - bDate.getTime());
        } catch (ParseException e) {
            Logger.logException(e);
        }
        return "0s";
    }

    /**
     * Parses a local date-time without zone or milliseconds and renders the full month name,
     * two-digit day and year in the default locale; returns "" on failure.
     */
    public static String formatLongDate(String data) {
        try {
            Date result = FastDateFormat.getInstance("yyyy-MM-dd'T'HH:mm:ss").parse(data);
            return FastDateFormat.getInstance("MMMM dd, yyyy").format(result);
        } catch (ParseException e) {
            Logger.logException(e);
        }
        return "";
    }

    /**
     * Every style parses the same input pattern, which requires milliseconds; styles 1 and 3 and
     * any unlisted value all produce "MMMM yyyy". A null or unparsable value returns "".
     */
    public static String formatStyled(String value, int dateStyle) {
        if (value != null) {
            try {
                switch (dateStyle) {
                    case 0:
                        return new SimpleDateFormat("yyyy", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).parse(value));
                    case 1:
                        return new SimpleDateFormat("MMMM yyyy", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).parse(value));
                    case 2:
                        return new SimpleDateFormat("MM.dd.yyyy", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).parse(value));
                    case 3:
                        return new SimpleDateFormat("MMMM yyyy", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).parse(value));
                    case 4:
                        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).parse(value));
                    case 5:
                        return new SimpleDateFormat("dd MMM", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).parse(value));
                    default:
                        return new SimpleDateFormat("MMMM yyyy", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).parse(value));
                }
            } catch (ParseException e) {
                Logger.logException(e);
            }
        }
        return "";
    }

    /**
     * Returns "" for null input or a parse failure, never null; the comparison methods rely on
     * this, since "" then fails their own parse.
     */
    public static String reformatDate(String date, String oldFormat, String newFormat) {
        if (date != null) {
            try {
                SimpleDateFormat mInputDateFormat = new SimpleDateFormat(oldFormat, Locale.US);
                SimpleDateFormat mOutputDateFormat = new SimpleDateFormat(newFormat, Locale.US);
                return mOutputDateFormat.format(mInputDateFormat.parse(date));
            } catch (ParseException e) {
                return "";
            }
        }
        return "";
    }

    /**
     * Month and day names in the output are English, whatever the default locale.
     */
    public static String formatDate(Date value, String outputFormat) {
        SimpleDateFormat mOutputDateFormat = new SimpleDateFormat(outputFormat, Locale.ENGLISH);
        return mOutputDateFormat.format(value);
    }

    /**
     * Turns MM.dd.yyyy into the full month name and year. On a parse failure the input comes back
     * unchanged, so callers can receive the original format.
     */
    public static String toMonthYear(String date) {
        if (date == null || date.isEmpty()) {
            return "";
        }
        DateFormat source = new SimpleDateFormat("MM.dd.yyyy", Locale.ENGLISH);
        DateFormat target = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);
        try {
            Date d = source.parse(date);
            return target.format(d);
        } catch (ParseException e) {
            Logger.logException(e);
            return date;
        }
    }

    /**
     * timeInMillis is unboxed, so it must not be null; fields read from the result are in the
     * default zone.
     */
    public static Calendar calendarFromMillis(Long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTimeInMillis(timeInMillis);
        return calendar;
    }

    /**
     * The default locale decides week rules such as the first day of the week, and the zone is the
     * default one.
     */
    private static Calendar calendarOf(Date date) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTime(date);
        return calendar;
    }

    public static String todayUsDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        return dateFormat.format(new Date());
    }

    /**
     * Uses the default locale for the abbreviation, unlike the English formats elsewhere in this
     * class.
     */
    public static String currentMonthAbbrev() {
        return new SimpleDateFormat("MMM").format(new Date());
    }

    public static String currentDayOfMonth() {
        return new SimpleDateFormat("dd").format(new Date());
    }

    /**
     * Throws ParseException instead of logging, so callers choose how to handle a mismatch. A
     * pattern with only a time of day yields that time on the epoch day.
     */
    public static Date parseDate(String dateToFormat, String inputPattern) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        return dateFormat.parse(dateToFormat);
    }

    /**
     * Null or empty input gives 0, while an unparsable value gives the current time, so the two
     * cases produce different results.
     */
    public static long parseMillis(String dateToFormat, String inputPattern) {
        SimpleDateFormat dateFormat;
        Date date;
        if (dateToFormat == null || dateToFormat.isEmpty())
            return 0;
        dateFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        try {
            date = dateFormat.parse(dateToFormat);
        } catch (ParseException e) {
            Logger.logException(e);
            return new Date().getTime();
        }
        return date.getTime();
    }

    /**
     * Parses a bare year as midnight on the first day of that year in the default zone. The output
     * writes a literal Z without converting to UTC, so the hour shown is local.
     */
    public static String toIsoFromYear(String dateToFormat) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.ENGLISH);
            SimpleDateFormat sdfNew = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);

            Date d1 = sdf.parse(dateToFormat);
            return sdfNew.format(d1);
        } catch (ParseException e) {
            Logger.logException(e);
        }
        return "";
    }

    /**
     * The same pattern parses both bounds and formats each entry. Days are added from start while
     * they are before end, then the final calendar value is appended, so both ends appear when
     * they align on a day, and a start after end gives just the start. Null bounds or a parse
     * failure give an empty list.
     */
    public static List<String> datesBetween(String startDateString, String endDateString, String outputFormatString) {
        List<String> datesInRange = new ArrayList<>();
        if (startDateString == null || endDateString == null) {
            return datesInRange;
        }
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(outputFormatString, Locale.getDefault());
            Date startDate = formatter.parse(startDateString);
            Date endDate = formatter.parse(endDateString);
            Calendar calendar = calendarOf(startDate);
            while (calendar.getTime().before(endDate)) {
                String result = formatter.format(calendar.getTime());
                datesInRange.add(result);
                calendar.add(Calendar.DATE, 1);
            }
            String result = formatter.format(calendar.getTime());
            datesInRange.add(result);
        } catch (ParseException e) {
            Logger.logException(e);
        }
        return datesInRange;
    }

    /**
     * Returns the day of month without a leading zero. If parsing fails, the input itself is read
     * as an integer, so a plain number such as "7" still works; other text makes Integer.valueOf
     * throw NumberFormatException.
     */
    public static Integer dayOfMonth(String dateToFormat, String inputPattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        SimpleDateFormat sdfNew = new SimpleDateFormat("d", Locale.ENGLISH);
        try {
            Date d = sdf.parse(dateToFormat);
            return Integer.valueOf(sdfNew.format(d));
        } catch (Exception e) {
            Logger.logException(e);
        }
        return Integer.valueOf(dateToFormat);
    }

    /**
     * Counts completed years: the difference of calendar years, less one when end's month and day
     * come before start's. A start on the 15th of a month and an end on the 14th of the same month
     * ten years later give 10 - 1 = 9.
     */
    public static int yearsBetween(Date start, Date end) {
        Calendar calStart = calendarOf(start);
        Calendar calEnd = calendarOf(end);
        int diff = calEnd.get(Calendar.YEAR) - calStart.get(Calendar.YEAR);
        if (calStart.get(Calendar.MONTH) > calEnd.get(Calendar.MONTH) ||
                (calStart.get(Calendar.MONTH) == calEnd.get(Calendar.MONTH) && calStart.get(Calendar.DATE) > calEnd.get(Calendar.DATE))) {
            diff--;
        }
        return diff;
    }

    /**
     * Keeps the current year, moves to day 1 of January, and formats the result as MM/dd/yyyy.
     */
    public static String startOfYear() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DATE, 1);
        c.set(Calendar.MONTH, Calendar.JANUARY);
        return dateFormat.format(c.getTime());
    }

    /**
     * hourOfDay runs 0 to 23; 14 and 5 give "2:05 PM". Today's date and the current seconds stay
     * in the calendar but are not shown.
     */
    public static String formatTime(int hourOfDay, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);

        SimpleDateFormat dateFormat = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * A null date formats the current instant; output is in UTC with a numeric offset of +0000.
     */
    public static String toIsoUtc(final Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        if (date == null) {
            return dateFormat.format(new Date());
        } else {
            return dateFormat.format(date);
        }
    }

    /**
     * Joins month and year, such as a full month name and a four-digit year, and parses them as
     * midnight on the first day in the default zone. The output is written in UTC, so in zones
     * ahead of UTC it falls on the evening before. Returns "" on a parse failure.
     */
    public static String monthYearToIso(String year, String month) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        outputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        String date = month + " " + year;
        Date d = null;
        try {
            d = inputFormat.parse(date);
        } catch (ParseException e) {
            Logger.logException(e);
            return "";
        }
        return outputFormat.format(d);
    }

    /**
     * Same conversion for a full date, with month name, day and year joined by spaces.
     */
    public static String monthDayYearToIso(String year, String month, String day) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("MMMM dd yyyy", Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        outputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        String date = month + " " + day + " " + year;
        Date d = null;
        try {
            d = inputFormat.parse(date);
        } catch (ParseException e) {
            Logger.logException(e);
            return "";
        }
        return outputFormat.format(d);
    }

    /**
     * The input is trimmed before parsing; on failure the original, untrimmed string is returned.
     */
    public static String usDateToIso(String usDate) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("MM.dd.yyyy", Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        outputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String s = usDate.trim();
        try {
            return outputFormat.format(inputFormat.parse(s));
        } catch (ParseException e) {
            Logger.logException(e);
        }
        return usDate;
    }

    /**
     * Returns the English three-letter month, or the input unchanged if it cannot be parsed.
     */
    public static String monthAbbrev(String dateToFormat, String inputPattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        SimpleDateFormat sdfNew = new SimpleDateFormat("MMM", Locale.ENGLISH);
        try {
            Date d = sdf.parse(dateToFormat);
            return sdfNew.format(d);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return dateToFormat;
    }

    /**
     * Expects a numeric zone offset such as +0000. The month and year come out in the default
     * zone, so an instant near a month boundary can land in the neighbouring month. Unparsable
     * input comes back unchanged.
     */
    public static String isoToMonthYear(String originalDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        SimpleDateFormat sdfNew = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);
        try {
            Date d = sdf.parse(originalDate);
            return sdfNew.format(d);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return originalDate;
    }

    /**
     * Current local time of day in the same h:mm a form that formatTime and isTimeInRange use.
     */
    public static String currentTime() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
        return dateFormat.format(calendar.getTime());
    }
}
