/*
 * Holds one feed comment as a Realm record, built field by field through the nested Builder, whose
 * private constructor copies each builder value in through the realmSet$ methods. Each public
 * getter reads through its realmGet$ method rather than the field, so a Realm proxy subclass that
 * overrides those accessors supplies the stored values. The static transformToUiEntity maps an API
 * response straight to a display model and never touches a Comment instance.
 */
package com.pritazo.inspire.data.db.entities;

import com.pritazo.inspire.models.api.response.feeds.CommentResponse;
import com.pritazo.inspire.models.ui.feeds.CommentUi;

import app.json.AppPreferences;
import app.json.AppUtils;
import app.json.DateHelper;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.x0_2;
import io.realm.internal.RealmObjectProxy;

public class Comment extends RealmObject implements x0_2 {

    /**
     * Primary key; Realm treats it as the unique identity of a stored Comment row.
     */
    @PrimaryKey private Long id;
    private Long userId;
    private Long feedId;
    private String imageUrl;
    private String userName;
    private String userRole;
    private String text;
    /**
     * Kept as the raw string; nothing in this class parses or formats it.
     */
    private String createdOn;

    /**
     * Private, so instances come only from Builder.build(); any field the builder never set is
     * stored as null.
     */
    private Comment(Builder builder) {
        realmSet$imageUrl(builder.imageUrl);
        realmSet$id(builder.id);
        realmSet$text(builder.text);
        realmSet$userName(builder.userName);
        realmSet$userRole(builder.userRole);
        realmSet$createdOn(builder.createdOn);
        realmSet$userId(builder.userId);
        realmSet$feedId(builder.feedId);
    }

    /**
     * Works from the API response, not from a stored Comment: createdOn is turned into relative
     * text by DateHelper.timeAgo, and the last flag comes from AppUtils.isCurrentUser checking the
     * comment's userId against appPreferences. The argument order must match the CommentUi
     * constructor exactly: id, userName, userRole, imageUrl, text, relative time, userId,
     * own-comment flag.
     */
    public static CommentUi transformToUiEntity(CommentResponse commentResponse, AppPreferences appPreferences) {

        return new CommentUi(commentResponse.getId(),
                commentResponse.getUserName(),
                commentResponse.getUserRole(),
                commentResponse.getImageUrl(),
                commentResponse.getText(),
                DateHelper.timeAgo(commentResponse.getCreatedOn()),
                commentResponse.getUserId(),
                AppUtils.isCurrentUser(appPreferences, commentResponse.getUserId()));
    }

    /**
     * Each getter goes through its realmGet$ accessor instead of the field, so when the object is
     * a Realm proxy the overridden accessor supplies the stored value.
     */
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


    public String getText() {
        return realmGet$text();
    }


    public Long getUserId() {
        return realmGet$userId();
    }


    public String getUserName() {
        return realmGet$userName();
    }


    public String getUserRole() {
        return realmGet$userRole();
    }

    /**
     * The realmGet$/realmSet$ pairs only read and write the plain fields; their names form the
     * accessor contract a Realm proxy overrides, so renaming them would break that link.
     */
    @Override
    public String realmGet$createdOn() {
        return this.createdOn;
    }

    @Override
    public Long realmGet$feedId() {
        return this.feedId;
    }

    @Override
    public Long realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$imageUrl() {
        return this.imageUrl;
    }

    @Override
    public String realmGet$text() {
        return this.text;
    }

    @Override
    public Long realmGet$userId() {
        return this.userId;
    }

    @Override
    public String realmGet$userName() {
        return this.userName;
    }

    @Override
    public String realmGet$userRole() {
        return this.userRole;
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
    public void realmSet$text(String text) {
        this.text = text;
    }

    @Override
    public void realmSet$userId(Long userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$userName(String userName) {
        this.userName = userName;
    }

    @Override
    public void realmSet$userRole(String userRole) {
        this.userRole = userRole;
    }

    /**
     * Realm needs a public no-argument constructor to create instances; when this object is a
     * RealmObjectProxy subclass, the call gives it its object context before any field is touched.
     */
    public Comment() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Fluent builder: each method stores its value and returns the same Builder so calls chain,
     * and build() works even with nothing set, giving a Comment whose fields are all null.
     */
    public static final class Builder {
        private Long id;
        private Long userId;
        private Long feedId;
        private String imageUrl;
        private String userName;
        private String userRole;
        private String text;
        private String createdOn;

        public Builder() {
        }

        public Builder imageUrl(String val) {
            imageUrl = val;
            return this;
        }

        public Builder id(Long val) {
            id = val;
            return this;
        }

        public Builder text(String val) {
            text = val;
            return this;
        }

        public Builder userName(String val) {
            userName = val;
            return this;
        }

        public Builder userRole(String val) {
            userRole = val;
            return this;
        }

        public Builder createdOn(String val) {
            createdOn = val;
            return this;
        }

        public Builder userId(Long val) {
            userId = val;
            return this;
        }

        public Builder feedId(Long val) {
            feedId = val;
            return this;
        }

        /**
         * Each call makes a new Comment from the builder's current values, so one Builder can
         * produce several comments.
         */
        public Comment build() {
            return new Comment(this);
        }
    }
}
