/*
 * Stores one user's notification and app-lock settings as a Realm record keyed by id, and converts
 * it into the API-side SettingsNotificationPreferenceResponse. Objects are made either through the
 * no-argument constructor, which Realm uses, or through the nested Builder, whose build() hands
 * its staged values to the private constructor in one step. Fields left unset on the Builder keep
 * Java defaults: false for flags, 0 for frequencies and null for id and userId. transformDbToUi
 * reads every stored field back through the getters, so a field added here must also be added to
 * the Builder, the private constructor and that mapping.
 */
package com.pritazo.inspire.data.db.entities;

import com.pritazo.inspire.models.api.response.settings.SettingsNotificationPreferenceResponse;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SettingsNotificationPreference extends RealmObject {

    /**
     * Realm primary key, so two records with the same id cannot coexist in one Realm.
     */
    @PrimaryKey private Long id;

    private Long userId;
    
    private boolean isBadgeNotificationEnabled;

    private int badgeNotificationFrequency;

    private boolean isJobNotificationEnabled;

    private int jobNotificationFrequency;

    private boolean isSocialNotificationEnabled;

    /**
     * Unlike the other flags this one has a getter but no setter, so within this class only the
     * Builder path sets it.
     */
    private boolean isDrameTecNotificationEnabled;

    private boolean isAppLockEnabled;

    public SettingsNotificationPreference() {
    }

    /**
     * Copies every Builder field: the flags are written straight to the fields, while id, userId
     * and the two frequencies go through their setters, which only assign, so the order of these
     * steps has no effect on the result.
     */
    private SettingsNotificationPreference(Builder builder) {
        isJobNotificationEnabled = builder.isJobNotificationEnabled;
        isAppLockEnabled = builder.isAppLockEnabled;
        isBadgeNotificationEnabled = builder.isBadgeNotificationEnabled;
        isSocialNotificationEnabled = builder.isSocialNotificationEnabled;
        isDrameTecNotificationEnabled = builder.isDrameTecNotificationEnabled;
        setId(builder.id);
        setBadgeNotificationFrequency(builder.badgeNotificationFrequency);
        setUserId(builder.userId);
        setJobNotificationFrequency(builder.jobNotificationFrequency);
    }

    /**
     * Builds the response by reading each of the nine stored fields through its getter, so
     * databaseModel must not be null, since the first getter call would then throw a
     * NullPointerException. For example, a record with isJobNotificationEnabled true and
     * jobNotificationFrequency 3 yields a response carrying those same two values.
     */
    public static SettingsNotificationPreferenceResponse transformDbToUi(SettingsNotificationPreference
                                                                                 databaseModel) {

        return new SettingsNotificationPreferenceResponse.Builder()
                .id(databaseModel.getId())
                .userId(databaseModel.getUserId())
                .isBadgeNotificationEnabled(databaseModel.getBadgeNotificationEnabled())
                .badgeNotificationFrequency(databaseModel.getBadgeNotificationFrequency())
                .isJobNotificationEnabled(databaseModel.getJobNotificationEnabled())
                .jobNotificationFrequency(databaseModel.getJobNotificationFrequency())
                .isSocialNotificationEnabled(databaseModel.getSocialNotificationEnabled())
                .isAppLockEnabled(databaseModel.getAppLockEnabled())
                .isDrameTecNotificationEnabled(databaseModel
                        .getDrameTecNotificationEnabled())
                .build();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public boolean getBadgeNotificationEnabled() {
        return isBadgeNotificationEnabled;
    }

    public void setIsBadgeNotificationEnabled(boolean isBadgeNotificationEnabled) {
        this.isBadgeNotificationEnabled = isBadgeNotificationEnabled;
    }

    public int getBadgeNotificationFrequency() {
        return badgeNotificationFrequency;
    }

    public void setBadgeNotificationFrequency(int badgeNotificationFrequency) {
        this.badgeNotificationFrequency = badgeNotificationFrequency;
    }

    public boolean getJobNotificationEnabled() {
        return isJobNotificationEnabled;
    }

    public void setIsJobNotificationEnabled(boolean jobNotificationEnabled) {
        this.isJobNotificationEnabled = jobNotificationEnabled;
    }

    public int getJobNotificationFrequency() {
        return jobNotificationFrequency;
    }

    public void setJobNotificationFrequency(int jobNotificationFrequency) {
        this.jobNotificationFrequency = jobNotificationFrequency;
    }

    public boolean getSocialNotificationEnabled() {
        return isSocialNotificationEnabled;
    }

    public void setIsSocialNotificationEnabled(boolean socialNotificationEnabled) {
        this.isSocialNotificationEnabled = socialNotificationEnabled;
    }

    public boolean getAppLockEnabled() {
        return isAppLockEnabled;
    }

    public void setIsAppLockEnabled(boolean appLockEnabled) {
        this.isAppLockEnabled = appLockEnabled;
    }

    public boolean getDrameTecNotificationEnabled() {
        return isDrameTecNotificationEnabled;
    }

    /**
     * Stages values for a new record. Each setter returns the same Builder so calls can be
     * chained, and build() may be called more than once, each call producing a fresh unmanaged
     * object from the currently staged values.
     */
    public static final class Builder {
        private Long id;
        private Long userId;
        private boolean isBadgeNotificationEnabled;
        private int badgeNotificationFrequency;
        private boolean isJobNotificationEnabled;
        private int jobNotificationFrequency;
        private boolean isSocialNotificationEnabled;
        private boolean isAppLockEnabled;
        private boolean isDrameTecNotificationEnabled;

        public Builder() {
        }

        public Builder id(Long val) {
            id = val;
            return this;
        }

        public Builder userId(Long val) {
            userId = val;
            return this;
        }

        public Builder isBadgeNotificationEnabled(boolean val) {
            isBadgeNotificationEnabled = val;
            return this;
        }

        public Builder isJobNotificationEnabled(boolean val) {
            isJobNotificationEnabled = val;
            return this;
        }

        public Builder isSocialNotificationEnabled(boolean val) {
            isSocialNotificationEnabled = val;
            return this;
        }

        public Builder isAppLockEnabled(boolean val) {
            isAppLockEnabled = val;
            return this;
        }

        public Builder isDrameTecNotificationEnabled(boolean val) {
            isDrameTecNotificationEnabled = val;
            return this;
        }

        public Builder badgeNotificationFrequency(int val) {
            badgeNotificationFrequency = val;
            return this;
        }

        public Builder jobNotificationFrequency(int val) {
            jobNotificationFrequency = val;
            return this;
        }

        public SettingsNotificationPreference build() {
            return new SettingsNotificationPreference(this);
        }
    }
}
