/*
 * Declares paired accessors for a record of schedule-style data: one realmGet$ getter and one
 * realmSet$ setter per field. The fields are text identifiers, department and facility details,
 * dates and times held as strings, integer counts and boolean flags. No state or behavior lives
 * here, so an implementing class must supply storage for every pair. Each setter takes the same
 * type its getter returns, and no call order or value checks are imposed.
 */
package io.realm;

public interface t1_2 {
    String realmGet$id();

    void realmSet$id(String value);

    int realmGet$dailyEvents();

    void realmSet$dailyEvents(int value);

    /**
     * The date is exchanged as a String, so its format and parsing are left entirely to callers.
     */
    String realmGet$date();

    void realmSet$date(String value);

    String realmGet$status();

    void realmSet$status(String value);

    String realmGet$type();

    void realmSet$type(String value);

    String realmGet$departmentCode();

    void realmSet$departmentCode(String value);

    String realmGet$departmentName();

    void realmSet$departmentName(String value);

    boolean realmGet$hasEventSelfScheduleNeedsInPrimaryDept();

    void realmSet$hasEventSelfScheduleNeedsInPrimaryDept(boolean value);

    String realmGet$productiveType();

    void realmSet$productiveType(String value);

    boolean realmGet$isSelfScheduled();

    void realmSet$isSelfScheduled(boolean value);

    String realmGet$shiftCode();

    void realmSet$shiftCode(String value);

    String realmGet$description();

    void realmSet$description(String value);

    /**
     * Minutes and hours are separate int accessors; nothing here links them or bounds their
     * ranges.
     */
    int realmGet$minutes();

    void realmSet$minutes(int value);

    int realmGet$hours();

    void realmSet$hours(int value);

    /**
     * Start and end times are plain Strings, so no ordering between them is enforced here.
     */
    String realmGet$actualStartTime();

    void realmSet$actualStartTime(String value);

    String realmGet$actualEndTime();

    void realmSet$actualEndTime(String value);

    boolean realmGet$changed();

    void realmSet$changed(boolean value);

    int realmGet$departmentId();

    void realmSet$departmentId(int value);

    boolean realmGet$isCommitment();

    void realmSet$isCommitment(boolean value);

    boolean realmGet$isOvertime();

    void realmSet$isOvertime(boolean value);

    String realmGet$requestId();

    void realmSet$requestId(String value);

    boolean realmGet$isWeekend();

    void realmSet$isWeekend(boolean value);

    boolean realmGet$isPlaceholderShift();

    void realmSet$isPlaceholderShift(boolean value);

    String realmGet$facilityCoId();

    void realmSet$facilityCoId(String value);

    String realmGet$facilityName();

    void realmSet$facilityName(String value);
}
