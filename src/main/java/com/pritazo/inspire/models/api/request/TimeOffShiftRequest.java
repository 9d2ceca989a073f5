/*
 * One shift inside a time-off request: the department shift id, hours and minutes kept as separate
 * ints, and a start date-time string, serialized under capitalized JSON keys.
 */
package com.pritazo.inspire.models.api.request;

import com.google.gson.annotations.SerializedName;
public class TimeOffShiftRequest {

    /**
     * Primitive ints default to 0, so an entry whose setters were never called holds id 0 with
     * zero hours and zero minutes.
     */
    @SerializedName("DepartmentShiftId")
    private int departmentShiftId;

    @SerializedName("Hours")
    private int hours;

    @SerializedName("Minutes")
    private int minutes;

    @SerializedName("StartDateTime")
    private String startDateTime;

    public int getDepartmentShiftId() {
        return departmentShiftId;
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setDepartmentShiftId(int departmentShiftId) {
        this.departmentShiftId = departmentShiftId;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }
}
