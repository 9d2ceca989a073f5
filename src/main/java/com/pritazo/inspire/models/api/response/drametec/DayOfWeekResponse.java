/*
 * Holds one day entry of a preferences payload, filled by Gson from the JSON keys named in the
 * annotations; FsMyPrefsResponse carries a list of these.
 */
package com.pritazo.inspire.models.api.response.drametec;

import com.google.gson.annotations.SerializedName;
public class DayOfWeekResponse {

    /**
     * Gson matches the key exactly as written here, "avaliablity", so the annotation value, not
     * the field name, must follow the payload.
     */
    @SerializedName("avaliablity")
    private String availability;

    @SerializedName("dayOfWeek")
    private String dayOfWeek;

    @SerializedName("dayOfWeekId")
    private int dayOfWeekId;

    public String getAvailability() {
        return availability;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public int getDayOfWeekId() {
        return dayOfWeekId;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setDayOfWeekId(int dayOfWeekId) {
        this.dayOfWeekId = dayOfWeekId;
    }
}
