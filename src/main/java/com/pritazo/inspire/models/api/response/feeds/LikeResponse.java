/*
 * Holds one like entry decoded by Gson, with a getter and a setter for each field so callers can
 * also build or change entries by hand.
 */
package com.pritazo.inspire.models.api.response.feeds;

import com.google.gson.annotations.SerializedName;
public final class LikeResponse {

  @SerializedName("createdOn")
  private String createdOn;
  @SerializedName("currentRole")
  private String currentRole;
  @SerializedName("id")
  private Long id;
  private String imageUrl;
  /**
   * The JSON key likeCount fills likesCount, so the field and its accessors carry a different name
   * from the key.
   */
  @SerializedName("likeCount")
  private int likesCount;
  @SerializedName("userId")
  private Long userId;
  @SerializedName("userName")
  private String userName;

  public String getCreatedOn() {
    return createdOn;
  }

  public String getCurrentRole() {
    return currentRole;
  }

  public Long getId() {
    return id;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public int getLikesCount() {
    return likesCount;
  }

  public Long getUserId() {
    return userId;
  }

  public String getUserName() {
    return userName;
  }

  public void setCreatedOn(String createdOn) {
    this.createdOn = createdOn;
  }

  public void setCurrentRole(String currentRole) {
    this.currentRole = currentRole;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setLikesCount(int likesCount) {
    this.likesCount = likesCount;
  }

  public void setUserId(Long userId) {
    this.userId = userId;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }
}
