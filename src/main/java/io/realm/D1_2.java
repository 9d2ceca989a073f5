/*
 * Declares getter and setter pairs for 24 fields of one record, each named realmGet$ or realmSet$
 * followed by the field name, the same scheme E0_2 uses for its Favourite fields. Times, dates,
 * statuses and most ids are typed as String, while a few ids and the hours and minutes counts are
 * boxed Integer. The interface holds no state and fixes no call order.
 */
package io.realm;

public interface D1_2 {
    public String realmGet$recordId();
    public void realmSet$recordId(String value);
    public String realmGet$actualStartTime();
    public void realmSet$actualStartTime(String value);
    public String realmGet$actualEndTime();
    public void realmSet$actualEndTime(String value);
    public String realmGet$assignmentId();
    public void realmSet$assignmentId(String value);
    public String realmGet$requestId();
    public void realmSet$requestId(String value);
    /**
     * Boxed Integer rather than int, so a getter may return null and a setter may take null;
     * callers that unbox the result must check for null first.
     */
    public Integer realmGet$requestShiftId();
    public void realmSet$requestShiftId(Integer value);
    public String realmGet$requestStatus();
    public void realmSet$requestStatus(String value);
    public String realmGet$requestComment();
    public void realmSet$requestComment(String value);
    public String realmGet$shiftDescription();
    public void realmSet$shiftDescription(String value);
    public Integer realmGet$departmentId();
    public void realmSet$departmentId(Integer value);
    public String realmGet$departmentName();
    public void realmSet$departmentName(String value);
    public String realmGet$departmentDescription();
    public void realmSet$departmentDescription(String value);
    public Integer realmGet$departmentShiftId();
    public void realmSet$departmentShiftId(Integer value);
    public String realmGet$scheduleStatus();
    public void realmSet$scheduleStatus(String value);
    public String realmGet$shiftCode();
    public void realmSet$shiftCode(String value);
    public Integer realmGet$productiveId();
    public void realmSet$productiveId(Integer value);
    public String realmGet$productiveDescription();
    public void realmSet$productiveDescription(String value);
    public String realmGet$skillLevel();
    public void realmSet$skillLevel(String value);
    public String realmGet$skillLevelDescription();
    public void realmSet$skillLevelDescription(String value);
    /**
     * Hours and minutes are two separate Integer fields rather than one duration; the interface
     * puts no range on either value.
     */
    public Integer realmGet$hours();
    public void realmSet$hours(Integer value);
    public Integer realmGet$minutes();
    public void realmSet$minutes(Integer value);
    public String realmGet$shiftDate();
    public void realmSet$shiftDate(String value);
    public String realmGet$startTime();
    public void realmSet$startTime(String value);
    public String realmGet$endTime();
    public void realmSet$endTime(String value);
}
