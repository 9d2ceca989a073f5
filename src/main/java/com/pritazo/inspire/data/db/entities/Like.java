/*
 * Stores one like as a Realm object keyed by a Long id, recording the liking user's id, name and
 * image URL, the feed item's id and a creation string. Getters and the single setter go through
 * the realmGet$ and realmSet$ overrides from N0_2, and Builder fills the fields through the same
 * setters. The no-argument constructor attaches the Realm object context when Realm creates a
 * proxy subclass.
 */
package com.pritazo.inspire.data.db.entities;

import io.realm.N0_2;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class Like extends RealmObject implements N0_2
{

    private String imageUrl;
    /**
     * Primary key, so Realm holds at most one stored Like per id.
     */
    @PrimaryKey private Long id;
    private String userName;
    /**
     * Kept as the string it is given; nothing here parses it as a date.
     */
    private String createdOn;
    private Long userId;
    private Long feedId;

    public String getCreatedOn() {
        return realmGet$createdOn();
    }

    public Long getFeedId() {
        return realmGet$feedId();
    }

    public Long getId() {
        return realmGet$id();
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public Long getUserId() {
        return realmGet$userId();
    }

    public String getUserName() {
        return realmGet$userName();
    }

    @Override
    public String realmGet$createdOn() {
        return createdOn;
    }

    @Override
    public Long realmGet$feedId() {
        return feedId;
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public Long realmGet$userId() {
        return userId;
    }

    @Override
    public String realmGet$userName() {
        return userName;
    }

    @Override
    public void realmSet$createdOn(String createdOn) {
        this.createdOn = createdOn;
    }

    @Override
    public void realmSet$feedId(Long feedId) {
        this.feedId = feedId;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void realmSet$userId(Long userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$userName(String userName) {
        this.userName = userName;
    }


    /**
     * feedId is the only field with a public setter, so it is the one value that can change after
     * construction without calling a realmSet$ method directly.
     */
    public void setFeedId(Long feedId) {
        realmSet$feedId(feedId);
    }

    /**
     * The instanceof test holds only for a Realm proxy subclass, which must get its object context
     * before its accessors are used.
     */
    public Like()
    {
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Copies all six builder fields; any the builder never set stay null.
     */
    private Like(Builder builder)
    {
        realmSet$imageUrl(builder.imageUrl);
        realmSet$id(builder.id);
        realmSet$userName(builder.userName);
        realmSet$createdOn(builder.createdOn);
        realmSet$userId(builder.userId);
        realmSet$feedId(builder.feedId);
    }


    /**
     * Each method stores one value and returns the same builder for chaining; build may be called
     * more than once.
     */
    public static final class Builder
    {
        private String imageUrl;
        private Long id;
        private String userName;
        private String createdOn;
        private Long userId;
        private Long feedId;

        public Like build()
        {
            return new Like(this);
        }

        public Builder createdOn(String createdOn)
        {
            this.createdOn = createdOn;
            return this;
        }

        public Builder feedId(Long feedId)
        {
            this.feedId = feedId;
            return this;
        }

        public Builder id(Long id)
        {
            this.id = id;
            return this;
        }

        public Builder imageUrl(String imageUrl)
        {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder userId(Long userId)
        {
            this.userId = userId;
            return this;
        }

        public Builder userName(String userName)
        {
            this.userName = userName;
            return this;
        }
    }
}
