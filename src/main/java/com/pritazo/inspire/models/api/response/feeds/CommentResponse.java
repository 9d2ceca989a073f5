/*
 * Holds one comment decoded by Gson from the feed API and converts it into a Comment database
 * entity tied to its parent feed.
 */
package com.pritazo.inspire.models.api.response.feeds;

import com.google.gson.annotations.SerializedName;
import com.pritazo.inspire.data.db.entities.Comment;
import com.pritazo.inspire.data.db.entities.Feed;

public final class CommentResponse {

  @SerializedName("createdOn")
  private String createdOn;
  @SerializedName("id")
  private Long id;
  @SerializedName("imageUrl")
  private String imageUrl;
  @SerializedName("text")
  private String text;
  @SerializedName("userId")
  private Long userId;
  @SerializedName("userName")
  private String userName;
  @SerializedName("currentRole")
  private String userRole;

  /**
   * Copies each decoded field into a new Comment and links it to its feed by taking feedId from
   * feed.getId(), so feed must be non-null; the JSON key currentRole reaches the entity as
   * userRole.
   */
  public static Comment transformToDbEntity(CommentResponse commentResponse, Feed feed) {
    return new Comment.Builder()
        .id(commentResponse.getId())
        .createdOn(commentResponse.getCreatedOn())
        .imageUrl(commentResponse.getImageUrl())
        .userId(commentResponse.getUserId())
        .userName(commentResponse.getUserName())
        .text(commentResponse.getText())
        .userRole(commentResponse.getUserRole())
        .feedId(feed.getId())
        .build();
  }

  public String getCreatedOn() {
    return createdOn;
  }

  public Long getId() {
    return id;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getText() {
    return text;
  }

  public Long getUserId() {
    return userId;
  }

  public String getUserName() {
    return userName;
  }

  public String getUserRole() {
    return userRole;
  }

  /**
   * The only setter, so imageUrl is the one field that can be replaced after parsing and before
   * transformToDbEntity copies it.
   */
  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }
}
