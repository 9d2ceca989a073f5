/*
 * Gson model of the user's own leaderboard standing, with fields for points, ranks and season. Its
 * static transformToUi never reads these fields: it builds the LeaderBoardUi from a UserProfile
 * stored locally, so the screen shows the profile's values, not this object's. The remaining
 * members are plain getters and setters for the JSON fields.
 */
package com.pritazo.inspire.models.api.response.leaderboard;

import com.google.gson.annotations.SerializedName;
import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.models.ui.leaderboard.LeaderBoardUi;

public class UserLeaderBoardDetailResponse {
  @SerializedName(value = "appreciationsGiven")
  private int appreciationsGiven;

  @SerializedName(value = "appreciationsReceived")
  private int appreciationsReceived;

  @SerializedName(value = "hospitalRank")
  private int hospitalRank;

  @SerializedName(value = "seasonNumber")
  private int seasonNumber;

  @SerializedName(value = "seasonYear")
  private int seasonYear;

  @SerializedName(value = "totalPts")
  private int totalPts;

  @SerializedName(value = "unitRank")
  private int unitRank;

  /**
   * Transforms the stored user profile to our ui model; ranks are -1 while the user has no points
   *
   * @param userProfile the profile retrieved from our local db
   */
  public static LeaderBoardUi transformToUi(UserProfile userProfile) {
    // Both ranks are gated on totalPts: with totalPts 0, facility and unit rank are -1 whatever
    // ranks are stored, and with totalPts 15 and hospitalRank 3 the facility rank is 3. The
    // display name joins first and last name with one space, so a null part appears as the text
    // "null".
    return LeaderBoardUi.newBuilder()
        .setFacilityRank(userProfile.getTotalPts() != 0 ? userProfile.getHospitalRank() : -1)
        .setGivenPoints(userProfile.getAppreciationsGiven())
        .setImageUrl(userProfile.getProfileImageUrl())
        .setReceivedPoints(userProfile.getAppreciationsReceived())
        .setTotalPoints(userProfile.getTotalPts())
        .setUnitRank(userProfile.getTotalPts() != 0 ? userProfile.getUnitRank() : -1)
        .setUserHospital(userProfile.getHospitalId())
        .setUserName(userProfile.getFirstName() + " " + userProfile.getLastName())
        .setUserUnit(userProfile.getUnitId())
        .setSeasonNumber(userProfile.getSeasonNumber())
        .setSeasonYear(userProfile.getSeasonYear())
        .build();
  }

  public int getAppreciationsGiven() {
    return appreciationsGiven;
  }

  public int getAppreciationsReceived() {
    return appreciationsReceived;
  }

  public int getHospitalRank() {
    return hospitalRank;
  }

  public int getSeasonNumber() {
    return seasonNumber;
  }

  public int getSeasonYear() {
    return seasonYear;
  }

  public int getTotalPts() {
    return totalPts;
  }

  public int getUnitRank() {
    return unitRank;
  }

  public void setAppreciationsGiven(int appreciationsGiven) {
    this.appreciationsGiven = appreciationsGiven;
  }

  public void setAppreciationsReceived(int appreciationsReceived) {
    this.appreciationsReceived = appreciationsReceived;
  }

  public void setHospitalRank(int hospitalRank) {
    this.hospitalRank = hospitalRank;
  }

  public void setSeasonNumber(int seasonNumber) {
    this.seasonNumber = seasonNumber;
  }

  public void setSeasonYear(int seasonYear) {
    this.seasonYear = seasonYear;
  }

  public void setTotalPts(int totalPts) {
    this.totalPts = totalPts;
  }

  public void setUnitRank(int unitRank) {
    this.unitRank = unitRank;
  }
}
