/*
 * Immutable badges and recognition row holding a user id, a name, a title, a count and an unread
 * recognition count, tagged BADGES_RECOGNITION. A Builder, reached through newBuilder or its
 * public constructor, collects the values, and build copies them into the row.
 */
package com.pritazo.inspire.models.ui.externalprofile;

public final class ExternalProfileItemBadgesRecognition extends AbstractExternalProfileItem {
  /**
   * Primitive long, so an unset id reads as 0 rather than null.
   */
  private final long userId;
  private final String title;
  private final int count;
  private final String userName;
  /**
   * Kept apart from count; the two are set by separate builder calls and neither is derived from
   * the other.
   */
  private final int recognitionUnreadCount;

  private ExternalProfileItemBadgesRecognition(Builder builder) {
    super(ExternalProfileItemType.BADGES_RECOGNITION);
    userId = builder.userId;
    title = builder.title;
    count = builder.count;
    userName = builder.userName;
    recognitionUnreadCount = builder.recognitionUnreadCount;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public int getCount() {
    return count;
  }

  public int getRecognitionUnreadCount() {
    return recognitionUnreadCount;
  }

  public String getTitle() {
    return title;
  }

  public long getUserId() {
    return userId;
  }

  public String getUserName() {
    return userName;
  }

  public static final class Builder {
    private long userId;
    private String title;
    private int count;
    private String userName;
    private int recognitionUnreadCount;

    public Builder() {
    }

    public Builder setUserId(long userId) {
      this.userId = userId;
      return this;
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    /**
     * setCount and count both write the same field, so whichever is called last wins; for example,
     * setCount(3) then count(5) builds a row with a count of 5.
     */
    public Builder setCount(int count) {
      this.count = count;
      return this;

    }

    public Builder setUserName(String userName) {
      this.userName = userName;
      return this;
    }

    public Builder count(int count) {
      this.count = count;
      return this;
    }

    /**
     * Writes the same field as setTitle; whichever of the two is called last decides the title.
     */
    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder recognitionUnreadCount(int recognitionUnreadCount) {
      this.recognitionUnreadCount = recognitionUnreadCount;
      return this;
    }

    public ExternalProfileItemBadgesRecognition build() {
      return new ExternalProfileItemBadgesRecognition(this);
    }
  }
}
