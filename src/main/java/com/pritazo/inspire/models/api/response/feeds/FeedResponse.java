/*
 * Holds one feed post decoded by Gson and converts it into a Feed database entity. toDbModel
 * copies the scalar fields, picks the stored sender name by feed type, turns the group and media
 * response lists into Realm lists through FeedGroup and MediaItem, and, for posts with a badge,
 * records where that badge's SVG sits under the app's files directory. The integer constants name
 * the filter, target and feed type codes; within this class only FEED_TYPE_BADGE is compared,
 * against feedType.
 */
package com.pritazo.inspire.models.api.response.feeds;

import com.google.gson.annotations.SerializedName;
import android.content.Context;

import com.pritazo.inspire.data.db.entities.Feed;
import com.pritazo.inspire.data.db.entities.FeedGroup;
import com.pritazo.inspire.data.db.entities.MediaItem;

import java.io.File;
import java.util.List;

public final class FeedResponse {

  /**
   * Filter codes run from 0 for all posts to 5 for groups; the target codes below reuse 1 to 5 for
   * the same five levels but have no all value.
   */
  public static final int FEED_FILTER_TYPE_ALL = 0;

  public static final int FEED_FILTER_TYPE_DIVISION = 1;

  public static final int FEED_FILTER_TYPE_HOSPITAL = 2;

  public static final int FEED_FILTER_TYPE_UNIT = 3;

  public static final int FEED_FILTER_TYPE_USER = 4;

  public static final int FEED_FILTER_TYPE_GROUP = 5;

  public static final int FEED_TARGET_TYPE_DIVISION = 1;

  public static final int FEED_TARGET_TYPE_HOSPITAL = 2;

  public static final int FEED_TARGET_TYPE_UNIT = 3;

  public static final int FEED_TARGET_TYPE_USER = 4;

  public static final int FEED_TARGET_TYPE_GROUP = 5;

  /**
   * Feed type codes matched against feedType; toDbModel handles FEED_TYPE_BADGE apart from the
   * others.
   */
  public static final int FEED_TYPE_APPRECIATION = 1;

  public static final int FEED_TYPE_BADGE = 2;

  public static final int FEED_TYPE_HUMBLE_BRAG = 3;

  @SerializedName("badgeCount")
  private int badgeCount;
  @SerializedName("badgeId")
  private int badgeId;
  @SerializedName("badgeName")
  private String badgeName;
  @SerializedName("claimCount")
  private Integer claimCount;
  @SerializedName("commentCount")
  private int commentCount;
  @SerializedName("creationTime")
  private String creationTime;
  @SerializedName("currentRole")
  private String currentRole;
  @SerializedName("groups")
  private List<FeedGroupResponse> feedGroups;
  @SerializedName("feedType")
  private int feedType;
  @SerializedName("id")
  private Long id;
  @SerializedName("imageUrl")
  private String imageUrl;
  @SerializedName("isFlaggedInappropriate")
  private boolean isFlaggedInappropriate;
  @SerializedName("isLiked")
  private boolean isLiked;
  @SerializedName("likeCount")
  private int likeCount;
  @SerializedName("media")
  private List<MediaResponse> mediaItems;
  @SerializedName("profileImageUrl")
  private String profileImageUrl;
  @SerializedName("senderId")
  private Long senderId;
  @SerializedName("senderName")
  private String senderName;
  @SerializedName("stickerTitle")
  private String stickerTitle;
  @SerializedName("stickerUnicode")
  private String stickerUnicode;
  @SerializedName("stickerUrl")
  private String stickerUrl;
  @SerializedName("targetId")
  private Long targetId;
  @SerializedName("targetName")
  private String targetName;
  @SerializedName("targetType")
  private Long targetType;
  @SerializedName("text")
  private String text;

  /**
   * Context is used only to locate the files directory for the badge path. The badgeName argument
   * is passed to the builder in addition to the response's own badge name, and is the later of the
   * two calls.
   */
  public static Feed toDbModel(Context context, FeedResponse feedResponse, String badgeName) {
    // For badge posts, feedType 2, the targetName is stored as senderName; other types, such as 1
    // for appreciation, keep the response's senderName.
    Feed feed = new Feed.Builder()
        .badgeCount(feedResponse.getBadgeCount())
        .badgeName(feedResponse.getBadgeName())
        .commentCount(feedResponse.getCommentCount())
        .creationTime(feedResponse.getCreationTime())
        .currentRole(feedResponse.getCurrentRole())
        .feedType(feedResponse.getFeedType())
        .id(feedResponse.getId())
        .imageUrl(feedResponse.getImageUrl())
        .isFlaggedInappropriate(feedResponse.isFlaggedInappropriate())
        .isLiked(feedResponse.isLiked())
        .likeCount(feedResponse.getLikeCount())
        .profileImageUrl(feedResponse.getProfileImageUrl())
        .senderId(feedResponse.getSenderId())
        .badgeId(feedResponse.getBadgeId())
        .badgeName(badgeName)
        .badgeCount(feedResponse.getBadgeCount())
        .senderName(feedResponse.getFeedType() == FEED_TYPE_BADGE
            ? feedResponse.getTargetName() : feedResponse.getSenderName())
        .stickerUnicode(feedResponse.getStickerUnicode())
        .stickerTitle(feedResponse.getStickerTitle())
        .targetId(feedResponse.getTargetId())
        .targetName(feedResponse.getTargetName())
        .targetType(feedResponse.getTargetType())
        .text(feedResponse.getText())
        .feedGroups(FeedGroup.createRealmList(feedResponse.getFeedGroups()))
        .mediaItems(MediaItem.createRealmList(feedResponse.getMediaItems()))
        .build();
    // Only positive badge ids get a path; 0, the int default when badgeId is missing from the
    // JSON, leaves badgePath unset. For badgeId 7 the path is the files directory, then badges,
    // then 7.svg. The path is only computed here; nothing checks that the file exists.
    if (feedResponse.getBadgeId() > 0) {
      File baseDir = new File(context.getFilesDir(), "badges");
      feed.setBadgePath(new File(baseDir, feed.getBadgeId() + ".svg").getAbsolutePath());
    }
    return feed;
  }

  public int getBadgeCount() {
    return badgeCount;
  }

  public int getBadgeId() {
    return badgeId;
  }

  public String getBadgeName() {
    return badgeName;
  }

  public Integer getClaimCount() {
    return claimCount;
  }

  public int getCommentCount() {
    return commentCount;
  }

  public String getCreationTime() {
    return creationTime;
  }

  public String getCurrentRole() {
    return currentRole;
  }

  public List<FeedGroupResponse> getFeedGroups() {
    return feedGroups;
  }

  public int getFeedType() {
    return feedType;
  }

  public Long getId() {
    return id;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public int getLikeCount() {
    return likeCount;
  }

  public List<MediaResponse> getMediaItems() {
    return mediaItems;
  }

  public String getProfileImageUrl() {
    return profileImageUrl;
  }

  public Long getSenderId() {
    return senderId;
  }

  public String getSenderName() {
    return senderName;
  }

  public String getStickerTitle() {
    return stickerTitle;
  }

  public String getStickerUnicode() {
    return stickerUnicode;
  }

  public String getStickerUrl() {
    return stickerUrl;
  }

  public Long getTargetId() {
    return targetId;
  }

  public String getTargetName() {
    return targetName;
  }

  public Long getTargetType() {
    return targetType;
  }

  public String getText() {
    return text;
  }

  public boolean isFlaggedInappropriate() {
    return isFlaggedInappropriate;
  }

  public boolean isLiked() {
    return isLiked;
  }

  /**
   * Setters exist only for imageUrl, mediaItems and profileImageUrl, so these are the fields that
   * can be rewritten after parsing and before toDbModel reads them.
   */
  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setMediaItems(List<MediaResponse> mediaItems) {
    this.mediaItems = mediaItems;
  }

  public void setProfileImageUrl(String profileImageUrl) {
    this.profileImageUrl = profileImageUrl;
  }
}
