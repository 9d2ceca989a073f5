/*
 * Result of a time-off request read from JSON: a success flag and message, plus the request's
 * shift id, start time, duration and user name.
 */
package com.pritazo.inspire.models.api.response.drametec;

import com.google.gson.annotations.SerializedName;
public class FsTimeOffResponse {

    /**
     * The id, hours and minutes are typed as String, so Gson keeps them as text; callers must
     * parse them and handle null when a key is missing.
     */
    @SerializedName("DepartmentShiftId")
    private String departmentShiftId;

    @SerializedName("Hours")
    private String hours;

    /**
     * Unlike the other keys this one begins lowercase, and the primitive defaults to false when
     * the key is absent, so a reply without it reads as unsuccessful.
     */
    @SerializedName("isSuccessful")
    private boolean isSuccessful;

    @SerializedName("Message")
    private String message;

    @SerializedName("Minutes")
    private String minutes;

    @SerializedName("StartDateTime")
    private String startDateTime;

    @SerializedName("UserName")
    private String userName;

    public String getDepartmentShiftId() { return departmentShiftId; }
    
    public String getHours() { return hours; }

    public String getMessage() { return message; }

    public String getMinutes() { return minutes; }

    public String getStartDateTime() { return startDateTime; }

    public String getUserName() { return userName; }

    public boolean isSuccessful(){ return isSuccessful; }

    public void setDepartmentShiftId(String departmentShiftId){ this.departmentShiftId = departmentShiftId; }

    public void setHours(String hours){ this.hours = hours; }

    public void setIsSuccessful(boolean isSuccessful){ this.isSuccessful = isSuccessful; }

    public void setMessage(String message){ this.message = message; }

    public void setMinutes(String minutes){ this.minutes = minutes; }

    public void setStartDateTime(String startDateTime){ this.startDateTime = startDateTime; }

    public void setUserName(String userName){ this.userName = userName; }

}
