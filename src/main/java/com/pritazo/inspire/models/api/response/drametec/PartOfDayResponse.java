/*
 * Holds one part-of-day preference entry decoded by Gson.
 */
package com.pritazo.inspire.models.api.response.drametec;

import com.google.gson.annotations.SerializedName;
public class PartOfDayResponse {

  /**
   * Filled from the JSON key PartOfDayId; preference is boxed, so an absent value stays null.
   */
  @SerializedName("PartOfDayId")
  private int dayOfWeekId;
  @SerializedName("Preference")
  private Boolean preference;

  public int getDayOfWeekId() {
    return dayOfWeekId;
  }

  public Boolean getPreference() {
    return preference;
  }

  public void setDayOfWeekId(int dayOfWeekId) {
    this.dayOfWeekId = dayOfWeekId;
  }

  public void setPreference(Boolean preference) {
    this.preference = preference;
  }
}
