/*
 * Holds a user's scheduling preferences from JSON: a "shiftPattern" number and a "daysOfWeek" list
 * of DayOfWeekResponse entries.
 */
package com.pritazo.inspire.models.api.response.drametec;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FsMyPrefsResponse {

    /**
     * The list is null, not empty, when the key is missing, and shiftPattern then defaults to 0.
     */
    @SerializedName("daysOfWeek")
    private List<DayOfWeekResponse> daysOfWeek;

    @SerializedName("shiftPattern")
    private int shiftPattern;

    public List<DayOfWeekResponse> getDaysOfWeek() {
        return daysOfWeek;
    }

    public int getShiftPattern() {
        return shiftPattern;
    }

    public void setDaysOfWeek(List<DayOfWeekResponse> daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }

    public void setShiftPattern(int shiftPattern) {
        this.shiftPattern = shiftPattern;
    }
}
