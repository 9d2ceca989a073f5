/*
 * Holds the display data for one badge: its id, name and short-name parts, images, category, claim
 * state, ordering values and read flag. Instances come from Builder. The private constructor
 * copies each builder field through the outer setters, except isRead, which it assigns directly
 * because that field is final and has no setter. All outer setters but setClaimCount return this,
 * so changes to an existing badge can be chained. BadgeComparator orders badges by name.
 */
package com.pritazo.inspire.models.ui.badges;

import java.util.Comparator;

public final class BadgeUi {

    /**
     * Uses case-sensitive String.compareTo, so upper-case letters sort before lower-case ones:
     * "Zeal" comes before "apex". A null name on either side throws NullPointerException.
     */
    public static class BadgeComparator implements Comparator<BadgeUi> {
        @Override
        public int compare(BadgeUi o1, BadgeUi o2) {
            return o1.getName().compareTo(o2.getName());
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getBadgeImageUrl() {
        return badgeImageUrl;
    }

    public String getBadgeType() {
        return badgeType;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getClaimCount() {
        return claimCount;
    }

    public String getClaimType() {
        return claimType;
    }

    public String getClaimedDate() {
        return claimedDate;
    }

    public String getColor() {
        return color;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getReclaimableBadgeImageUrl() {
        return reclaimableBadgeImageUrl;
    }

    public int getSequence() {
        return sequence;
    }

    public String getShortNameP1() {
        return shortNameP1;
    }

    public String getShortNameP2() {
        return shortNameP2;
    }

    public String getShortNameP3() {
        return shortNameP3;
    }

    public int getShowType() {
        return showType;
    }

    /**
     * isClaimed can be changed later through setClaimed, but isRead below is fixed once the badge
     * is built.
     */
    public boolean isClaimed() {
        return isClaimed;
    }

    public boolean isRead() {
        return isRead;
    }

    public BadgeUi setBadgeImageUrl(String badgeImageUrl) {
        this.badgeImageUrl = badgeImageUrl;
        return this;
    }

    public BadgeUi setBadgeType(String badgeType) {
        this.badgeType = badgeType;
        return this;
    }

    public BadgeUi setCategoryId(long categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public BadgeUi setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        return this;
    }

    /**
     * Returns void, unlike every other setter here, so it cannot sit inside a setter chain.
     */
    public void setClaimCount(int claimCount) {
        this.claimCount = claimCount;
    }

    public BadgeUi setClaimType(String claimType) {
        this.claimType = claimType;
        return this;
    }

    public BadgeUi setClaimed(boolean claimed) {
        isClaimed = claimed;
        return this;
    }

    public BadgeUi setClaimedDate(String claimedDate) {
        this.claimedDate = claimedDate;
        return this;
    }

    public BadgeUi setColor(String color) {
        this.color = color;
        return this;
    }

    public BadgeUi setDescription(String description) {
        this.description = description;
        return this;
    }

    public BadgeUi setId(long id) {
        this.id = id;
        return this;
    }

    public BadgeUi setName(String name) {
        this.name = name;
        return this;
    }

    public BadgeUi setReclaimableBadgeImageUrl(String reclaimableBadgeImageUrl) {
        this.reclaimableBadgeImageUrl = reclaimableBadgeImageUrl;
        return this;
    }

    public BadgeUi setSequence(int sequence) {
        this.sequence = sequence;
        return this;
    }

    public BadgeUi setShortNameP1(String shortNameP1) {
        this.shortNameP1 = shortNameP1;
        return this;
    }

    public BadgeUi setShortNameP2(String shortNameP2) {
        this.shortNameP2 = shortNameP2;
        return this;
    }

    public BadgeUi setShortNameP3(String shortNameP3) {
        this.shortNameP3 = shortNameP3;
        return this;
    }

    public BadgeUi setShowType(int showType) {
        this.showType = showType;
        return this;
    }

    /**
     * Prints only the name and the category name, for example BadgeUi{name='Gold',
     * categoryName='Awards'}. Ids, claim state and URLs are left out.
     */
    @SuppressWarnings("SpellCheckingInspection")
    @Override
    public String toString() {
        return "BadgeUi{" +
                "name='" + name + '\'' +
                ", categoryName='" + categoryName + '\'' +
                '}';
    }

    /**
     * Numeric and boolean fields not set on the builder end up as 0 or false, and string fields
     * end up as null.
     */
    private String name;
    private long id;
    /**
     * Final, so the read state cannot change for the life of the object.
     */
    private final boolean isRead;
    private String badgeType;
    private boolean isClaimed;
    private String description;
    private String badgeImageUrl;
    private String claimedDate;
    private String claimType;
    private int sequence;
    private String color;
    private int showType;
    private String reclaimableBadgeImageUrl;
    private int claimCount;
    private String categoryName;
    private long categoryId;
    private String shortNameP1;
    private String shortNameP2;
    private String shortNameP3;

    /**
     * Each setter writes only its own field, so the order of these copies does not affect the
     * result.
     */
    private BadgeUi(Builder builder) {
        setClaimType(builder.claimType);
        setId(builder.id);
        setBadgeType(builder.badgeType);
        setName(builder.name);
        setDescription(builder.description);
        setClaimCount(builder.claimCount);
        setBadgeImageUrl(builder.badgeImageUrl);
        setShowType(builder.showType);
        setReclaimableBadgeImageUrl(builder.reclaimableBadgeImageUrl);
        setCategoryName(builder.categoryName);
        setColor(builder.color);
        setClaimed(builder.isClaimed);
        setCategoryId(builder.categoryId);
        setClaimedDate(builder.claimedDate);
        setShortNameP1(builder.shortNameP1);
        setShortNameP2(builder.shortNameP2);
        setSequence(builder.sequence);
        setShortNameP3(builder.shortNameP3);
        // A final field has to be assigned exactly once in the constructor, and there is no setter
        // for it, so it is assigned directly.
        isRead = builder.isRead;
    }

    /**
     * Mirrors the fields of BadgeUi. build can be called again to make more badges with the same
     * values, and each badge gets its own copies of the primitive and string fields.
     */
    public static final class Builder {
        private boolean isRead;
        private String name;
        private long id;
        private String badgeType;
        private boolean isClaimed;
        private String description;
        private String badgeImageUrl;
        private String claimedDate;
        private String claimType;
        private int sequence;
        private String color;
        private int showType;
        private String reclaimableBadgeImageUrl;
        private int claimCount;
        private String categoryName;
        private long categoryId;
        private String shortNameP1;
        private String shortNameP2;
        private String shortNameP3;

        private Builder() {
        }

        public BadgeUi build() {
            return new BadgeUi(this);
        }

        public Builder setBadgeImageUrl(String badgeImageUrl) {
            this.badgeImageUrl = badgeImageUrl;
            return this;
        }

        public Builder setBadgeType(String badgeType) {
            this.badgeType = badgeType;
            return this;
        }

        public Builder setCategoryId(long categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public Builder setCategoryName(String categoryName) {
            this.categoryName = categoryName;
            return this;
        }

        public Builder setClaimCount(int claimCount) {
            this.claimCount = claimCount;
            return this;
        }

        public Builder setClaimType(String claimType) {
            this.claimType = claimType;
            return this;
        }

        public Builder setClaimedDate(String claimedDate) {
            this.claimedDate = claimedDate;
            return this;
        }

        public Builder setColor(String color) {
            this.color = color;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        /**
         * The parameter is named id_, so the field can be written without "this.".
         */
        public Builder setId(long id_) {
            id = id_;
            return this;
        }

        /**
         * The claimed flag has a different setter name here than on BadgeUi itself, where it is
         * setClaimed.
         */
        public Builder setIsClaimed(boolean val) {
            isClaimed = val;
            return this;
        }

        /**
         * The only way to set isRead, because BadgeUi offers no setter for it after build.
         */
        public Builder setIsRead(boolean val) {
            isRead = val;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setReclaimableBadgeImageUrl(String reclaimableBadgeImageUrl) {
            this.reclaimableBadgeImageUrl = reclaimableBadgeImageUrl;
            return this;
        }

        public Builder setSequence(int sequence) {
            this.sequence = sequence;
            return this;
        }

        public Builder setShortNameP1(String shortNameP1) {
            this.shortNameP1 = shortNameP1;
            return this;
        }

        public Builder setShortNameP2(String shortNameP2) {
            this.shortNameP2 = shortNameP2;
            return this;
        }

        public Builder setShortNameP3(String shortNameP3) {
            this.shortNameP3 = shortNameP3;
            return this;
        }

        public Builder setShowType(int showType) {
            this.showType = showType;
            return this;
        }
    }
}
