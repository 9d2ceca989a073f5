/*
 * A Realm record of a badge claimed by a user profile, keyed by its own id. It refers to the
 * badge, the feed item and the user profile only through plain Long ids, and keeps the claim and
 * expiry dates as strings, along with a read flag and a claim count. Setters on the entity return
 * this for chaining. Builder gathers the same nine values and passes them to a private constructor
 * that copies each one through those setters.
 */
package com.pritazo.inspire.data.db.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ClaimedBadge extends RealmObject {

    @PrimaryKey
    private Long id;

    /**
     * A plain id rather than a Realm link, so loading the matching Badge requires a separate
     * query.
     */
    private Long badgeId;

    /**
     * Typed int here, whereas Badge stores categoryId as a Long; it is 0 when never set.
     */
    private int categoryId;

    /**
     * Kept as text and never parsed in this class, so its format is whatever the caller supplies.
     */
    private String claimDate;

    private String expiryDate;

    private Long feedItemId;

    /**
     * Read through isRead(), written through setRead on the entity and through setIsRead on the
     * builder.
     */
    private boolean isRead;

    private Long userProfileId;

    /**
     * A primitive that starts at 0 until it is set.
     */
    private int claimCount;

    public Long getBadgeId() {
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

    public Long getFeedItemId() {
        return feedItemId;
    }

    public Long getId() {
        return id;
    }

    public boolean isRead() {
        return isRead;
    }

    public Long getUserProfileId() {
        return userProfileId;
    }

    public ClaimedBadge setBadgeId(Long badgeId) {
        this.badgeId = badgeId;
        return this;

    }

    public ClaimedBadge setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        return this;

    }

    public ClaimedBadge setClaimCount(int claimCount) {
        this.claimCount = claimCount;
        return this;

    }

    public ClaimedBadge setClaimDate(String claimDate) {
        this.claimDate = claimDate;
        return this;

    }

    public ClaimedBadge setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
        return this;

    }

    public ClaimedBadge setFeedItemId(Long feedItemId) {
        this.feedItemId = feedItemId;
        return this;

    }

    public ClaimedBadge setId(Long id) {
        this.id = id;
        return this;

    }

    public ClaimedBadge setRead(boolean isRead) {
        this.isRead = isRead;
        return this;

    }

    public ClaimedBadge setUserProfileId(Long userProfileId) {
        this.userProfileId = userProfileId;
        return this;

    }


    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Copies all nine builder fields through the setters. Unset object fields arrive as null,
     * numbers as 0 and the read flag as false.
     */
    private ClaimedBadge(Builder builder) {
        setId(builder.id);
        setCategoryId(builder.categoryId);
        setExpiryDate(builder.expiryDate);
        setFeedItemId(builder.feedItemId);
        setBadgeId(builder.badgeId);
        setClaimDate(builder.claimDate);
        setRead(builder.isRead);
        setClaimCount(builder.claimCount);
        setUserProfileId(builder.userProfileId);
    }

    /**
     * Realm needs this public no-argument constructor to create instances.
     */
    public ClaimedBadge() {
    }

    /**
     * A mutable holder of the nine values. Each build call creates a new ClaimedBadge from the
     * values held at that moment.
     */
    public static final class Builder {
        private Long badgeId;
        private int categoryId;
        private String claimDate;
        private String expiryDate;
        private Long feedItemId;
        private Long id;
        /**
         * Defaults to false, so a built badge starts out unread unless setIsRead(true) is called.
         */
        private boolean isRead;
        private Long userProfileId;
        private int claimCount;


        public Builder() {
        }

        public Builder setBadgeId(Long badgeId) {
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

        public Builder setFeedItemId(Long feedItemId) {
            this.feedItemId = feedItemId;
            return this;
        }

        public Builder setId(Long id) {
            this.id = id;
            return this;
        }

        public Builder setIsRead(boolean read) {
            this.isRead = read;
            return this;
        }

        public Builder setUserProfileId(Long userProfileId) {
            this.userProfileId = userProfileId;
            return this;
        }

        /**
         * Performs no checks, so a null id or null badgeId passes through unchanged.
         */
        public ClaimedBadge build() {
            return new ClaimedBadge(this);
        }
    }
}
