package com.pritazo.inspire.models.api.response.feeds;

import json.JsonName;
import com.pritazo.inspire.data.db.entities.Comment;
import com.pritazo.inspire.data.db.entities.Feed;

/**
 * Read-only apart from imageUrl, which can be replaced after parsing.
 */
public final class CommentResponse {

  @JsonName("createdOn")
  private String createdOn;
  @JsonName("id")
  private Long id;
  @JsonName("imageUrl")
  private String imageUrl;
  @JsonName("text")
  private String text;
  @JsonName("userId")
  private Long userId;
  @JsonName("userName")
  private String userName;
  @JsonName("currentRole")
  private String userRole;

  /**
   * The stored comment is linked to its parent through feed.getId(), so feed must be non-null.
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

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }
}
