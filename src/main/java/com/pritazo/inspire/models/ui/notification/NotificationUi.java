/*
 * Holds one notification for display: ids, sender, text, preview, timestamps, read state, view
 * type and navigation data. Instances are made only through NotificationUi.newBuilder(), whose
 * Builder gathers values that the private constructor copies across. Most fields then stay open to
 * chaining setters, while navigationParams, sender and stickerUniCode have only private setters.
 * The static helpers count the whole days between a date and now, and NotificationCategoryName
 * gathers string labels named after time periods.
 */
package com.pritazo.inspire.models.ui.notification;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.notifications.routing.NotificationListItemType;

public final class NotificationUi {

    private String categoryName;
    private Long commentId;
    /**
     * This -1 never survives construction, because the constructor always calls setCount with the
     * builder's count, which is 0 when never set.
     */
    private int count = -1;
    /**
     * Stored by reference, and Date is mutable, so changing the passed Date after build changes
     * this notification's time.
     */
    private Date creationTime;
    private Long feedItemId;
    private Long id;
    private String imageUrl;
    /**
     * The builder has no field for this flag, so every built instance starts false until
     * setIsFromNotificationDraw is called.
     */
    private boolean isFromNotificationDraw;
    private boolean isRead;
    private NavigationParams navigationParams;
    private int notificationType;
    private NotificationListItemType notificationViewType;
    private String postPreview;
    private Sender sender;
    private Long senderId;
    private String stickerUniCode;
    private String text;

    private Long secondaryId;
    private String senderName;
    private Long primaryId;

    /**
     * Takes the absolute gap in milliseconds, so argument order does not matter. TimeUnit.toDays
     * truncates toward zero, so dates 36 hours apart give 1 and dates 23 hours apart give 0. A
     * null argument throws NullPointerException.
     */
    public static long daysBetween(final Calendar calendarDate1, final Calendar calendarDate2) {

        // date1Millis comes from the second argument and date0Millis from the first; only their
        // difference is used.
        final long date1Millis = calendarDate2.getTimeInMillis();
        final long date0Millis = calendarDate1.getTimeInMillis();

        return TimeUnit.MILLISECONDS.toDays(Math.abs(date1Millis - date0Millis));
    }

    /**
     * Returns true when the date is at least 7 whole days from now, in either direction, and fewer
     * days away than the number of days in the current month. In a 30-day month, 7 to 29 days
     * count, and 6 or 30 days do not. The upper bound depends on the month in which the call runs.
     */
    private static boolean isSameMonth(final Date date) {

        final Calendar now = Calendar.getInstance();
        final Calendar calendarDate = Calendar.getInstance();

        // A null date throws NullPointerException here, before any comparison.
        calendarDate.setTimeInMillis(date.getTime());

        // now holds the current time from Calendar.getInstance().
        final long noOfDays = daysBetween(calendarDate, now);
        return noOfDays >= 7L && noOfDays < now.getActualMaximum(
                Calendar.DAY_OF_MONTH);
    }

    /**
     * True when fewer than 7 whole days separate the date from now, so 6 days 23 hours counts and
     * exactly 7 days does not. Because daysBetween uses the absolute gap, future dates within that
     * span also return true.
     */
    private static boolean isSameWeek(final Date date) {

        final Calendar now = Calendar.getInstance();
        final Calendar calendarDate = Calendar.getInstance();

        calendarDate.setTimeInMillis(date.getTime());

        return daysBetween(calendarDate, now) < 7L;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Private, like setSender and setStickerUniCode, so from outside this class these three values
     * can be set only through the Builder.
     */
    private NotificationUi setNavigationParams(final NavigationParams navigationParams) {
        this.navigationParams = navigationParams;
        return this;
    }

    private NotificationUi setSender(final Sender sender) {
        this.sender = sender;
        return this;
    }

    private NotificationUi setStickerUniCode(final String stickerUniCode) {
        this.stickerUniCode = stickerUniCode;
        return this;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Long getCommentId() {
        return commentId;
    }

    public int getCount() {
        return count;
    }

    public Date getCreationTime() {
        return creationTime;
    }

    public Long getFeedItemId() {
        return feedItemId;
    }

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isFromNotificationDraw() {
        return isFromNotificationDraw;
    }

    public boolean isRead() {
        return isRead;
    }

    public NotificationUi setCategoryName(final String categoryName) {
        this.categoryName = categoryName;
        return this;
    }

    public NotificationUi setCommentId(final Long commentId) {
        this.commentId = commentId;
        return this;
    }

    public NotificationUi setCount(final int count) {
        this.count = count;
        return this;
    }

    public NotificationUi setCreationTime(final Date creationTime) {
        this.creationTime = creationTime;
        return this;
    }

    public NotificationUi setFeedItemId(final Long feedItemId) {
        this.feedItemId = feedItemId;
        return this;
    }

    public NotificationUi setId(final Long id) {
        this.id = id;
        return this;
    }

    public NotificationUi setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    /**
     * Returns void rather than this, so unlike the other public setters it cannot be chained.
     */
    public void setIsFromNotificationDraw(final boolean isFromNotificationDraw) {
        this.isFromNotificationDraw = isFromNotificationDraw;
    }

    public NavigationParams getNavigationParams() {
        return navigationParams;
    }

    public Sender getSender() {
        return sender;
    }

    public String getStickerUniCode() {
        return stickerUniCode;
    }

    /**
     * Stores a raw int, and nothing here checks it against notificationViewType, so the two values
     * are kept independently.
     */
    public NotificationUi setNotificationType(final int type) {
        this.notificationType = type;
        return this;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public NotificationListItemType getNotificationViewType() {
        return notificationViewType;
    }

    public NotificationUi setNotificationViewType(final NotificationListItemType notificationViewType) {
        this.notificationViewType = notificationViewType;
        return this;
    }

    public String getPostPreview() {
        return postPreview;
    }

    public NotificationUi setPostPreview(final String postPreviewText) {
        this.postPreview = postPreviewText;
        return this;
    }

    public Long getPrimaryId() {
        return primaryId;
    }

    public NotificationUi setPrimaryId(final Long primaryId) {
        this.primaryId = primaryId;
        return this;
    }

    public NotificationUi setRead(final boolean read) {
        isRead = read;
        return this;
    }

    public Long getSecondaryId() {
        return secondaryId;
    }

    public NotificationUi setSecondaryId(final Long secondaryId) {
        this.secondaryId = secondaryId;
        return this;
    }

    public Long getSenderId() {
        return senderId;
    }

    public NotificationUi setSenderId(final Long senderId) {
        this.senderId = senderId;
        return this;
    }

    public String getSenderName() {
        return senderName;
    }

    public NotificationUi setSenderName(final String senderName) {
        this.senderName = senderName;
        return this;
    }

    public String getText() {
        return text;
    }

    public NotificationUi setText(final String text) {
        this.text = text;
        return this;
    }

    /**
     * Copies all nineteen builder values. secondaryId, senderName and primaryId are assigned
     * directly instead of through their setters, which has the same effect because those setters
     * only assign.
     */
    private NotificationUi(final Builder builder) {
        setId(builder.id);
        setFeedItemId(builder.feedItemId);
        setSenderId(builder.senderId);
        setCreationTime(builder.creationTime);
        setImageUrl(builder.imageUrl);
        setRead(builder.isRead);
        setCommentId(builder.commentId);
        setNotificationType(builder.notificationType);
        setText(builder.text);
        setCategoryName(builder.categoryName);
        setCount(builder.count);
        setNotificationViewType(builder.notificationViewType);
        secondaryId = builder.secondaryId;
        senderName = builder.senderName;
        primaryId = builder.primaryId;
        setPostPreview(builder.postPreview);
        setSender(builder.sender);
        setStickerUniCode(builder.stickerUniCode);
        setNavigationParams(builder.navigationParams);
    }

    @SuppressWarnings ("ALL")
    public static final class Builder {

        private String categoryName;
        private Long commentId;
        private int count;
        private Date creationTime;
        private Long feedItemId;
        private Long id;
        private String imageUrl;
        private boolean isRead;
        private NavigationParams navigationParams;
        private int notificationType;
        private NotificationListItemType notificationViewType;
        private String postPreview;
        private Sender sender;
        private Long senderId;
        private String stickerUniCode;
        private String text;

        private Long secondaryId;
        private String senderName;
        private Long primaryId;

        // Private, so NotificationUi.newBuilder() is the only way to get a Builder, unlike the
        // public Builder constructors of the hospital models.
        private Builder() {
        }

        public NotificationUi build() {
            return new NotificationUi(this);
        }

        public Builder setCategoryName(final String categoryName) {
            this.categoryName = categoryName;
            return this;
        }

        public Builder setCommentId(final Long commentId) {
            this.commentId = commentId;
            return this;
        }

        public Builder setCount(final int count) {
            this.count = count;
            return this;
        }

        public Builder setCreationTime(final Date creationTime) {
            this.creationTime = creationTime;
            return this;
        }

        public Builder setFeedItemId(final Long feedItemId) {
            this.feedItemId = feedItemId;
            return this;
        }

        public Builder setId(final Long id) {
            this.id = id;
            return this;
        }

        public Builder setImageUrl(final String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setIsRead(final boolean isRead) {
            this.isRead = isRead;
            return this;
        }

        public Builder setNavigationParams(final NavigationParams navigationParams) {
            this.navigationParams = navigationParams;
            return this;
        }

        public Builder setNotificationType(final int notificationType) {
            this.notificationType = notificationType;
            return this;
        }

        public Builder setNotificationViewType(final NotificationListItemType notificationViewType) {
            this.notificationViewType = notificationViewType;
            return this;
        }

        public Builder setPostPreview(final String postPreview) {
            this.postPreview = postPreview;
            return this;
        }

        public Builder setPrimaryId(final Long primaryId) {
            this.primaryId = primaryId;
            return this;
        }

        public Builder setSecondaryId(final Long secondaryId) {
            this.secondaryId = secondaryId;
            return this;
        }

        public Builder setSender(final Sender sender) {
            this.sender = sender;
            return this;
        }

        public Builder setSenderId(final Long senderId) {
            this.senderId = senderId;
            return this;
        }

        public Builder setSenderName(final String senderName) {
            this.senderName = senderName;
            return this;
        }

        public Builder setStickerUniCode(final String stickerUniCode) {
            this.stickerUniCode = stickerUniCode;
            return this;
        }

        public Builder setText(final String text) {
            this.text = text;
            return this;
        }
    }

    /**
     * An annotation type used here only to hold String constants, which are implicitly public,
     * static and final. The labels differ in casing, for example TODAY is "Today" while NEW is
     * "NEW", and String.equals is case-sensitive, so comparisons must use these exact values.
     */
    public @interface NotificationCategoryName {
        String TODAY = "Today";
        String NEW = "NEW";
        String THIS_WEEK = "Last 7 days";
        String THIS_MONTH = "Last 30 days";
        String OLDER = "OLDER";
    }
}
