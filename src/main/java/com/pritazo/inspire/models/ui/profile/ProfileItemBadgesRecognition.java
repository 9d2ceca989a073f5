/*
 * Profile row of type BADGES_RECOGNITION holding a user id and user name, a title, a count and an
 * unread recognition count, all fixed at build time. Builder fields start at 0 or null and are
 * copied once into final fields.
 */
package com.pritazo.inspire.models.ui.profile;

public final class ProfileItemBadgesRecognition extends AbstractProfileItem {
  private final long userId;
  private final String title;
  private final int count;
  private final String userName;
  private final int recognitionUnreadCount;

  public long getUserId() {
    return userId;
  }

  public String getTitle() {
    return title;
  }

  public int getCount() {
    return count;
  }

  public String getUserName() {
    return userName;
  }

  public int getRecognitionUnreadCount() {
    return recognitionUnreadCount;
  }

  public static final class Builder {
    private long userId;
    private String title;
    private int count;
    private String userName;
    private int recognitionUnreadCount;

    /**
     * setUserId and setUserName are the only setters for their fields, while title and count each
     * have two, setTitle with title and setCount with count. Each pair writes the same field, so
     * the last call wins.
     */
    public Builder setUserId(long val) {
      userId = val;
      return this;
    }

    public Builder setTitle(String val) {
      title = val;
      return this;
    }

    public Builder setCount(int val) {
      count = val;
      return this;
    }

    public Builder setUserName(String val) {
      userName = val;
      return this;
    }

    /**
     * This is the only setter for recognitionUnreadCount, so if it is never called the value stays
     * 0.
     */
    public Builder recognitionUnreadCount(int val) {
      recognitionUnreadCount = val;
      return this;
    }

    public Builder title(String val) {
      title = val;
      return this;
    }

    public Builder count(int val) {
      count = val;
      return this;
    }

    public ProfileItemBadgesRecognition build() {
      return new ProfileItemBadgesRecognition(this);
    }
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  private ProfileItemBadgesRecognition(Builder builder) {
    super(MyProfileDetails.Type.BADGES_RECOGNITION);
    userId = builder.userId;
    title = builder.title;
    count = builder.count;
    userName = builder.userName;
    recognitionUnreadCount = builder.recognitionUnreadCount;
  }
}
