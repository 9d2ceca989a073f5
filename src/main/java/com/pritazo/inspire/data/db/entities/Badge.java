/*
 * A badge definition persisted in Realm and keyed by id, holding category data, claim and badge
 * type, image URLs, an expiration period, a sequence number and three short-name parts. Values can
 * be set on the entity through its setters or gathered in Builder, and Builder's build hands them
 * to a private constructor that copies each field through those setters. Most setters return this
 * so calls can be chained, but setBadgeImageUrl and setCategoryName return void and end a chain.
 */
package com.pritazo.inspire.data.db.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Badge extends RealmObject {


    private String badgeImageUrl;

    private String badgeType;

    /**
     * Read back through getColor rather than through a getter that matches the field name.
     */
    private String categoryColor;

    private Long categoryId;

    private String categoryName;

    private String claimType;

    private String description;

    private String expirationPeriod;

    /**
     * Realm identifies stored badges by this value, so each badge needs its own id.
     */
    @PrimaryKey
    private Long id;

    private String name;

    private String reclaimableBadgeImageUrl;

    /**
     * A primitive, so it is never null and is 0 when never set.
     */
    private int sequence;

    private String shortNameP1;

    private String shortNameP2;

    private String shortNameP3;

    public String getBadgeImageUrl() {
        return badgeImageUrl;
    }


    public String getBadgeType() {
        return badgeType;
    }


    public Long getCategoryId() {
        return categoryId;
    }


    public String getCategoryName() {
        return categoryName;
    }


    public String getClaimType() {
        return claimType;
    }


    /**
     * Returns categoryColor; this is the only getter whose name differs from its field.
     */
    public String getColor() {
        return categoryColor;
    }

    public String getDescription() {
        return description;
    }

    public String getExpirationPeriod() {
        return expirationPeriod;
    }

    public Long getId() {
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

    /**
     * Returns void, so unlike most setters here it cannot be chained.
     */
    public void setBadgeImageUrl(String badgeImageUrl) {
        this.badgeImageUrl = badgeImageUrl;
    }

    public Badge setBadgeType(String badgeType) {
        this.badgeType = badgeType;
        return this;
    }

    public Badge setCategoryColor(String categoryColor) {
        this.categoryColor = categoryColor;
        return this;
    }

    public Badge setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    /**
     * Returns void, and stores the badgeCategory argument into categoryName.
     */
    public void setCategoryName(String badgeCategory) {
        this.categoryName = badgeCategory;
    }

    public Badge setClaimType(String claimType) {
        this.claimType = claimType;
        return this;
    }

    public Badge setDescription(String description) {
        this.description = description;
        return this;
    }

    public Badge setExpirationPeriod(String expirationPeriod) {
        this.expirationPeriod = expirationPeriod;
        return this;
    }

    public Badge setId(Long id) {
        this.id = id;
        return this;
    }

    public Badge setName(String name) {
        this.name = name;
        return this;
    }

    public Badge setReclaimableBadgeImageUrl(String reclaimableBadgeImageUrl) {
        this.reclaimableBadgeImageUrl = reclaimableBadgeImageUrl;
        return this;
    }

    public Badge setSequence(int sequence) {
        this.sequence = sequence;
        return this;
    }

    public Badge setShortNameP1(String shortNameP1) {
        this.shortNameP1 = shortNameP1;
        return this;
    }

    public Badge setShortNameP2(String shortNameP2) {
        this.shortNameP2 = shortNameP2;
        return this;
    }

    public Badge setShortNameP3(String shortNameP3) {
        this.shortNameP3 = shortNameP3;
        return this;
    }

    /**
     * Copies all fifteen builder fields through the setters. Fields left unset in the builder
     * arrive as null, or as 0 for sequence.
     */
    private Badge(Builder builder) {
        setId(builder.id);
        setClaimType(builder.claimType);
        setBadgeType(builder.badgeType);
        setName(builder.name);
        setDescription(builder.description);
        setBadgeImageUrl(builder.badgeImageUrl);
        setCategoryColor(builder.categoryColor);
        setCategoryId(builder.categoryId);
        setCategoryName(builder.categoryName);
        setExpirationPeriod(builder.expirationPeriod);
        setShortNameP1(builder.shortNameP1);
        setShortNameP2(builder.shortNameP2);
        setShortNameP3(builder.shortNameP3);
        setSequence(builder.sequence);
        setReclaimableBadgeImageUrl(builder.reclaimableBadgeImageUrl);
    }

    /**
     * Realm needs a public no-argument constructor to create instances when reading rows.
     */
    public Badge() {

    }

    /**
     * Equivalent to calling new Builder() directly.
     */
    public static Builder newBuilder() {
        return new Builder();
    }


    /**
     * A mutable holder that mirrors the entity fields. Each build call creates a separate Badge
     * from the values held at that moment, so one builder can produce several badges.
     */
    public static final class Builder {

        private String badgeImageUrl;

        private String badgeType;

        private String categoryColor;

        private Long categoryId;

        private String categoryName;

        private String claimType;

        private String description;

        private String expirationPeriod;

        private Long id;

        private String name;

        private String reclaimableBadgeImageUrl;

        /**
         * Stays 0 unless setSequence is called.
         */
        private int sequence;

        private String shortNameP1;

        private String shortNameP2;

        private String shortNameP3;

        public Builder() {
        }

        public Builder setBadgeImageUrl(String badgeImageUrl) {
            this.badgeImageUrl = badgeImageUrl;
            return this;
        }

        public Builder setBadgeType(String badgeType) {
            this.badgeType = badgeType;
            return this;
        }

        public Builder setCategoryColor(String categoryColor) {
            this.categoryColor = categoryColor;
            return this;
        }

        public Builder setCategoryId(Long categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public Builder setCategoryName(String categoryName) {
            this.categoryName = categoryName;
            return this;
        }

        public Builder setClaimType(String claimType) {
            this.claimType = claimType;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setExpirationPeriod(String expirationPeriod) {
            this.expirationPeriod = expirationPeriod;
            return this;
        }

        public Builder setId(Long id) {
            this.id = id;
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

        /**
         * Performs no checks, so a badge can be built with a null id.
         */
        public Badge build() {
            return new Badge(this);
        }
    }
}
