/*
 * One leaderboard row from the server, mapped by Gson from the JSON key on each field and
 * converted into a LeaderBoardRanking database entity by transformApiToDb. The conversion
 * normalises role, first name and last name so that null or empty values become "", while the
 * image URL is passed on unchanged and may stay null. The setters allow a row to be built or
 * changed in code as well as by Gson.
 */
package com.pritazo.inspire.models.api.response.leaderboard;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.pritazo.inspire.data.db.entities.leaderboard.LeaderBoardRanking;

public class LeaderBoardResponse {
  @SerializedName("appreciationsGiven")
  private int appreciationsGiven;

  @SerializedName("appreciationsReceived")
  private int appreciationsReceived;

  @SerializedName("currentRole")
  private String currentRole;

  @SerializedName("firstName")
  private String firstName;

  @SerializedName("lastName")
  private String lastName;

  /**
   * The JSON key and the field are spelled profileImageUrl, while the getter, setter and builder
   * call use profileImgUrl; both spellings refer to this one field.
   */
  @SerializedName("profileImageUrl")
  private String profileImageUrl;

  @SerializedName("rank")
  private int rank;

  @SerializedName("totalPts")
  private int totalPts;

  @SerializedName("userId")
  private int userId;

  /**
   * TextUtils.isEmpty is true for both null and "", so a lastName of null reaches the entity as
   * "". The int fields are 0 when their key is missing from the JSON.
   */
  public static LeaderBoardRanking transformApiToDb(LeaderBoardResponse leaderBoard) {
    return new LeaderBoardRanking.Builder()
        .appreciationsGiven(leaderBoard.getAppreciationsGiven())
        .appreciationsReceived(leaderBoard.getAppreciationsReceived())
        .currentRole(
            !TextUtils.isEmpty(leaderBoard.getCurrentRole()) ? leaderBoard.getCurrentRole() : "")
        .firstName(!TextUtils.isEmpty(leaderBoard.getFirstName()) ? leaderBoard.getFirstName() : "")
        .lastName(!TextUtils.isEmpty(leaderBoard.getLastName()) ? leaderBoard.getLastName() : "")
        .profileImgUrl(leaderBoard.getProfileImgUrl())
        .rank(leaderBoard.getRank())
        .totalPts(leaderBoard.getTotalPts())
        .userId(leaderBoard.getUserId())
        .build();
  }

  public int getAppreciationsGiven() {
    return appreciationsGiven;
  }

  public int getAppreciationsReceived() {
    return appreciationsReceived;
  }

  public String getCurrentRole() {
    return currentRole;
  }

  public String getFirstName() {
    return firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public String getProfileImgUrl() {
    return profileImageUrl;
  }

  public int getRank() {
    return rank;
  }

  public int getTotalPts() {
    return totalPts;
  }

  public int getUserId() {
    return userId;
  }

  public void setAppreciationsGiven(int appreciationsGiven) {
    this.appreciationsGiven = appreciationsGiven;
  }

  public void setAppreciationsReceived(int appreciationsReceived) {
    this.appreciationsReceived = appreciationsReceived;
  }

  public void setCurrentRole(String currentRole) {
    this.currentRole = currentRole;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public void setProfileImgUrl(String profileImgUrl) {
    this.profileImageUrl = profileImgUrl;
  }

  public void setRank(int rank) {
    this.rank = rank;
  }

  public void setTotalPts(int totalPts) {
    this.totalPts = totalPts;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }
}
