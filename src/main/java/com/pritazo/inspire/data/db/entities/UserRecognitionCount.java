/*
 * Holds a recognition count and an unread count per user id as a Realm object, built either empty
 * by the no-argument constructor or through Builder. Both counts are read and written through
 * public accessors that delegate to the l1_2 realmGet$/realmSet$ overrides. The user id, which is
 * the primary key, is exposed only through realmGet$userId.
 */
package com.pritazo.inspire.data.db.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.l1_2;

public class UserRecognitionCount extends RealmObject implements l1_2 {
    @PrimaryKey private Long userId;
    private int recognitionCount;
    private int unreadCount;

    public UserRecognitionCount() {
    }

    /**
     * Sets the counts through the public setters rather than calling the realmSet$ methods
     * directly; both paths end in the same field writes. Unset builder counts arrive as 0 and an
     * unset userId arrives as null.
     */
    private UserRecognitionCount(Builder builder) {
        realmSet$userId(builder.userId);
        setUnreadCount(builder.unreadCount);
        setRecognitionCount(builder.recognitionCount);
    }

    public int getRecognitionCount() {
        return realmGet$recognitionCount();
    }

    public void setRecognitionCount(int count) {
        realmSet$recognitionCount(count);
    }

    public int getUnreadCount() {
        return realmGet$unreadCount();
    }

    public void setUnreadCount(int count) {
        realmSet$unreadCount(count);
    }

    @Override
    public Long realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(Long userId) {
        this.userId = userId;
    }

    @Override
    public int realmGet$recognitionCount() {
        return recognitionCount;
    }

    @Override
    public void realmSet$recognitionCount(int recognitionCount) {
        this.recognitionCount = recognitionCount;
    }

    @Override
    public int realmGet$unreadCount() {
        return unreadCount;
    }

    @Override
    public void realmSet$unreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public static final class Builder {
        private Long userId;
        private int recognitionCount;
        private int unreadCount;

        public Builder() {
        }

        public Builder userId(Long val) {
            userId = val;
            return this;
        }

        public Builder recognitionCount(int val) {
            recognitionCount = val;
            return this;
        }

        public Builder unreadCount(int val) {
            unreadCount = val;
            return this;
        }

        public UserRecognitionCount build() {
            return new UserRecognitionCount(this);
        }
    }
}
