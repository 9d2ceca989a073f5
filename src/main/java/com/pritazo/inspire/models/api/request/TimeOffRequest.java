/*
 * Mutable time-off request body: a comment, an email, start and end dates and a list of per-shift
 * entries, each mapped to a capitalized JSON key such as StartDate or Shifts. Dates stay plain
 * strings, with no parsing and no check that the start comes before the end.
 */
package com.pritazo.inspire.models.api.request;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TimeOffRequest {

    @SerializedName("Comment")
    private String comment;

    @SerializedName("Email")
    private String email;

    @SerializedName("EndDate")
    private String endDate;

    @SerializedName("Shifts")
    private List<TimeOffShiftRequest> shifts;

    @SerializedName("StartDate")
    private String startDate;

    public String getComment() {
        return comment;
    }

    public String getEmail() {
        return email;
    }

    public String getEndDate() {
        return endDate;
    }

    public List<TimeOffShiftRequest> getShifts() {
        return shifts;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up in this request
     * and through getShifts.
     */
    public void setShifts(List<TimeOffShiftRequest> shifts) {
        this.shifts = shifts;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
