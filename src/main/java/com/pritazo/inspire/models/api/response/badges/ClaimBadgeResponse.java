/*
 * Carries the result of claiming a badge: badge, category and feed item ids, claim and expiry
 * dates as strings, a read flag and a claim count. Gson fills it by JSON key. Code can also build
 * one with newBuilder(), chained Builder setters and build(), which copies each builder field once
 * through the static ...Of accessors. The instance setters return this, so a built or parsed
 * response can be changed through chained calls.
 */
package com.pritazo.inspire.models.api.response.badges;

import com.google.gson.annotations.SerializedName;
/**
 * The ClaimBadgeResponse for parsing/serializing into POJOs during API Response deserialization.
 */

public class ClaimBadgeResponse {


  @SerializedName("categoryId")
  private int categoryId;

  @SerializedName("expiryDate")
  private String expiryDate;

  @SerializedName("feedItemId")
  private int feedItemId;

  @SerializedName("badgeId")
  private int badgeId;

  @SerializedName("claimDate")
  private String claimDate;

  /**
   * The field is named isRead to match the JSON key, while its getter is isRead() and its setter
   * is setRead. A missing key reads as false.
   */
  @SerializedName("isRead")
  private boolean isRead;

  @SerializedName("claimCount")
  private int claimCount;

  @SerializedName("id")
  private int id;

  /**
   * A fresh Builder starts with zero ids and counts, a false read flag and null dates until its
   * setters run.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  public int getBadgeId() {
    return badgeId;
  }

  public int getCategoryId() {
    return categoryId;
  }

  public int getClaimCount() {
    return claimCount;
  }

  public String getClaimDate() {
    return claimDate;
  }

  public String getExpiryDate() {
    return expiryDate;
  }

  public int getFeedItemId() {
    return feedItemId;
  }

  public int getId() {
    return id;
  }

  public boolean isRead() {
    return isRead;
  }

  public ClaimBadgeResponse setBadgeId(int badgeId) {
    this.badgeId = badgeId;
    return this;
  }

  public ClaimBadgeResponse setCategoryId(int categoryId) {
    this.categoryId = categoryId;
    return this;
  }

  public ClaimBadgeResponse setClaimCount(int claimCount) {
    this.claimCount = claimCount;
    return this;
  }

  public ClaimBadgeResponse setClaimDate(String claimDate) {
    this.claimDate = claimDate;
    return this;
  }

  public ClaimBadgeResponse setExpiryDate(String expiryDate) {
    this.expiryDate = expiryDate;
    return this;
  }

  public ClaimBadgeResponse setFeedItemId(int feedItemId) {
    this.feedItemId = feedItemId;
    return this;
  }

  public ClaimBadgeResponse setId(int id) {
    this.id = id;
    return this;
  }

  public ClaimBadgeResponse setRead(boolean read) {
    isRead = read;
    return this;
  }

  /**
   * Copies the builder's values at build time, so later changes to the same Builder do not affect
   * this instance.
   */
  private ClaimBadgeResponse(Builder builder) {
    categoryId = Builder.categoryIdOf(builder);
    expiryDate = Builder.expiryDateOf(builder);
    feedItemId = Builder.feedItemIdOf(builder);
    badgeId = Builder.badgeIdOf(builder);
    claimDate = Builder.claimDateOf(builder);
    isRead = Builder.isReadOf(builder);
    claimCount = Builder.claimCountOf(builder);
    id = Builder.idOf(builder);
  }

  /**
   * Mutable and reusable: each build() call makes a new response from the current values, e.g.
   * calling build() twice after setBadgeId(3) yields two separate objects, each with badgeId 3.
   */
  public static final class Builder {
    private int badgeId;

    private int categoryId;

    private int claimCount;

    private String claimDate;

    private String expiryDate;

    private int feedItemId;

    private int id;

    private boolean isRead;

    /**
     * Static accessors that the ClaimBadgeResponse constructor uses to read the builder's state.
     */
    static int badgeIdOf(Builder builder) {
      return builder.badgeId;
    }

    static int categoryIdOf(Builder builder) {
      return builder.categoryId;
    }

    static int claimCountOf(Builder builder) {
      return builder.claimCount;
    }

    static String claimDateOf(Builder builder) {
      return builder.claimDate;
    }

    static String expiryDateOf(Builder builder) {
      return builder.expiryDate;
    }

    static int feedItemIdOf(Builder builder) {
      return builder.feedItemId;
    }

    static int idOf(Builder builder) {
      return builder.id;
    }

    static boolean isReadOf(Builder builder) {
      return builder.isRead;
    }

    public ClaimBadgeResponse build() {
      return new ClaimBadgeResponse(this);
    }

    public Builder setBadgeId(int badgeId) {
      this.badgeId = badgeId;
      return this;
    }

    public Builder setCategoryId(int categoryId) {
      this.categoryId = categoryId;
      return this;
    }

    public Builder setClaimCount(int claimCount) {
      this.claimCount = claimCount;
      return this;
    }

    public Builder setClaimDate(String claimDate) {
      this.claimDate = claimDate;
      return this;
    }

    public Builder setExpiryDate(String expiryDate) {
      this.expiryDate = expiryDate;
      return this;
    }

    public Builder setFeedItemId(int feedItemId) {
      this.feedItemId = feedItemId;
      return this;
    }

    public Builder setId(int id) {
      this.id = id;
      return this;
    }

    /**
     * Named setIsRead here but setRead on ClaimBadgeResponse; both write the read flag.
     */
    public Builder setIsRead(boolean isRead) {
      this.isRead = isRead;
      return this;
    }

    /**
     * Private, so code outside ClaimBadgeResponse can get a Builder only through newBuilder().
     */
    private Builder() {}
  }

}
