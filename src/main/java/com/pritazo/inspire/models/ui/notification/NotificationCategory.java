/*
 * Groups a list of NotificationUi items under a category name, with a count and a sort order. A
 * Builder collects the four values and the private constructor hands them to the setters. Those
 * setters return this, so fields can also be changed in a chain after building.
 */
package com.pritazo.inspire.models.ui.notification;

import java.util.List;

public final class NotificationCategory {

    private String categoryName;
    /**
     * Stored as given, not derived from notificationUiList, so it can differ from that list's
     * size; if never set, it is 0.
     */
    private int count;
    private List<NotificationUi> notificationUiList;
    /**
     * Stays 0 when the builder never sets it, which ties with any other category built without an
     * order.
     */
    private int order;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCount() {
        return count;
    }

    public NotificationCategory setCategoryName(final String categoryName) {
        this.categoryName = categoryName;
        return this;
    }

    public NotificationCategory setCount(final int count) {
        this.count = count;
        return this;
    }

    public List<NotificationUi> getNotificationUiList() {
        return notificationUiList;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list are
     * visible here.
     */
    public NotificationCategory setNotificationUiList(final List<NotificationUi> notificationUiList) {
        this.notificationUiList = notificationUiList;
        return this;
    }

    public NotificationCategory setOrder(final int order) {
        this.order = order;
        return this;
    }

    private NotificationCategory(final Builder builder) {
        setNotificationUiList(builder.notificationUiList);
        setCategoryName(builder.categoryName);
        setCount(builder.count);
        setOrder(builder.order);
    }

    public static final class Builder {

        private List<NotificationUi> notificationUiList;
        private String categoryName;
        private int count;
        private int order;

        public Builder() {
        }

        public NotificationCategory build() {
            return new NotificationCategory(this);
        }

        public Builder setCategoryName(final String categoryName) {
            this.categoryName = categoryName;
            return this;
        }

        public Builder setCount(final int count) {
            this.count = count;
            return this;
        }

        public Builder setNotificationUiList(final List<NotificationUi> notificationUiList) {
            this.notificationUiList = notificationUiList;
            return this;
        }

        public Builder setOrder(final int order) {
            this.order = order;
            return this;
        }
    }
}
