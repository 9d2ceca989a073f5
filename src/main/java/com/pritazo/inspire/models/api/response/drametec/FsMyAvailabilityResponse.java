/*
 * Describes one staff availability record read by Gson, with the start and end dates kept as raw
 * JSON strings and the two ids held as boxed Integers that can be null.
 */
package com.pritazo.inspire.models.api.response.drametec;

import com.google.gson.annotations.SerializedName;
public class FsMyAvailabilityResponse {

    @SerializedName("EndDate")
    private String endDate;

    @SerializedName("StaffAvailabilityId")
    private Integer staffAvailabilityId;

    @SerializedName("StaffId")
    private Integer staffId;

    @SerializedName("StartDate")
    private String startDate;

    public String getEndDate() {
        return endDate;
    }

    public Integer getStaffAvailabilityId() {
        return staffAvailabilityId;
    }

    /**
     * The getter unboxes the Integer, so when "StaffId" was absent from the JSON and the field is
     * null this throws NullPointerException; getStaffAvailabilityId returns the boxed value
     * instead.
     */
    public int getStaffId() {
        return staffId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStaffAvailabilityId(Integer staffAvailabilityId) {
        this.staffAvailabilityId = staffAvailabilityId;
    }

    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
