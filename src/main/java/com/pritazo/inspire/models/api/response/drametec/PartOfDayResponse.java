package com.pritazo.inspire.models.api.response.drametec;

import json.JsonName;

public class PartOfDayResponse {

  /**
   * The "PartOfDayId" key is read into the field named dayOfWeekId.
   */
  @JsonName("PartOfDayId")
  private int dayOfWeekId;
  @JsonName("Preference")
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
