/*
 * Holds one user's notification and app-lock preferences as decoded from JSON and turns them into
 * the database entity. Gson fills the private fields by their serialized key names.
 * transformApiToDb then reads the values back through the getters and feeds each one into the
 * entity's builder. A nested Builder offers a second way to create a response in code: its chained
 * setters collect values, build passes the builder to the private constructor, and that
 * constructor reads the values back through the Builder's static accessors. No state is shared
 * between instances.
 */
package com.pritazo.inspire.models.api.response.settings;

import com.google.gson.annotations.SerializedName;
import com.pritazo.inspire.data.db.entities.SettingsNotificationPreference;

public class SettingsNotificationPreferenceResponse
{
    /**
     * Keys missing from the JSON leave their fields at Java defaults: the int frequencies at 0,
     * the Long ids at null and every boolean flag at false, so a sparse payload reads as all
     * notifications off.
     */
    @SerializedName("badgeNotificationFrequency")
    private               int    badgeNotificationFrequency;
    @SerializedName("id")
    private               Long   id;
    @SerializedName("jobNotificationFrequency")
    private               int    jobNotificationFrequency;
    @SerializedName("userId")
    private               Long   userId;
    @SerializedName("isJobNotificationEnabled")
    private               boolean isJobNotificationEnabled;
    @SerializedName("isDrameTecNotificationEnabled")
    private               boolean isDrameTecNotificationEnabled;
    @SerializedName("isAppLockEnabled")
    private               boolean isAppLockEnabled;
    @SerializedName("isBadgeNotificationEnabled")
    private               boolean isBadgeNotificationEnabled;
    @SerializedName("isSocialNotificationEnabled")
    private               boolean isSocialNotificationEnabled;

    /**
     * Copies all nine values one to one into a new SettingsNotificationPreference, with no value
     * changed or checked on the way. The response must not be null, or the first getter call
     * throws. Id and userId pass through as Long objects and are null if the JSON lacked them.
     */
    public static SettingsNotificationPreference transformApiToDb(SettingsNotificationPreferenceResponse response)
    {
        return new SettingsNotificationPreference.Builder().id(response.getId())
                                                           .userId(response.getUserId())
                                                           .isBadgeNotificationEnabled(response.getBadgeNotificationEnabled())
                                                           .badgeNotificationFrequency(response.getBadgeNotificationFrequency())
                                                           .isJobNotificationEnabled(response.getJobNotificationEnabled())
                                                           .jobNotificationFrequency(response.getJobNotificationFrequency())
                                                           .isSocialNotificationEnabled(response.getSocialNotificationEnabled())
                                                           .isAppLockEnabled(response.getAppLockEnabled())
                                                           .isDrameTecNotificationEnabled(response.getDrameTecNotificationEnabled())
                                                           .build();
    }

    /**
     * The getters drop the "is" prefix of the boolean fields, while the setters below keep it, so
     * a flag such as isAppLockEnabled is read with getAppLockEnabled and written with
     * setIsAppLockEnabled.
     */
    public boolean getAppLockEnabled()
    {
        return isAppLockEnabled;
    }

    public boolean getBadgeNotificationEnabled()
    {
        return isBadgeNotificationEnabled;
    }

    public int getBadgeNotificationFrequency()
    {
        return badgeNotificationFrequency;
    }

    public boolean getDrameTecNotificationEnabled()
    {
        return isDrameTecNotificationEnabled;
    }

    public Long getId()
    {
        return id;
    }

    public boolean getJobNotificationEnabled()
    {
        return isJobNotificationEnabled;
    }

    public int getJobNotificationFrequency()
    {
        return jobNotificationFrequency;
    }

    public boolean getSocialNotificationEnabled()
    {
        return isSocialNotificationEnabled;
    }

    public Long getUserId()
    {
        return userId;
    }

    /**
     * The setters only assign and make no range check, so a negative or zero frequency is stored
     * as given.
     */
    public void setBadgeNotificationFrequency(int argBadgeNotificationFrequency)
    {
        badgeNotificationFrequency = argBadgeNotificationFrequency;
    }

    public void setId(Long argId)
    {
        id = argId;
    }

    public void setIsAppLockEnabled(boolean argIsAppLockEnabled)
    {
        isAppLockEnabled = argIsAppLockEnabled;
    }

    public void setIsBadgeNotificationEnabled(boolean argIsBadgeNotificationEnabled)
    {
        isBadgeNotificationEnabled = argIsBadgeNotificationEnabled;
    }

    public void setIsDrameTecNotificationEnabled(boolean argIsDrameTecNotificationEnabled)
    {
        isDrameTecNotificationEnabled = argIsDrameTecNotificationEnabled;
    }

    public void setIsJobNotificationEnabled(boolean argIsJobNotificationEnabled)
    {
        isJobNotificationEnabled = argIsJobNotificationEnabled;
    }

    public void setIsSocialNotificationEnabled(boolean argIsSocialNotificationEnabled)
    {
        isSocialNotificationEnabled = argIsSocialNotificationEnabled;
    }

    public void setJobNotificationFrequency(int argJobNotificationFrequency)
    {
        jobNotificationFrequency = argJobNotificationFrequency;
    }

    public void setUserId(Long argUserId)
    {
        userId = argUserId;
    }

    /**
     * Only build reaches this constructor. Each of the nine values is copied once: the flags by
     * direct assignment and the rest through the public setters. Every step writes a different
     * field, so the order of the lines does not matter.
     */
    private SettingsNotificationPreferenceResponse(final Builder builder)
    {
        isJobNotificationEnabled                 = Builder.getJobNotificationEnabled(builder);
        isDrameTecNotificationEnabled   = Builder.getDrameTecNotificationEnabled(builder);
        isAppLockEnabled                         = Builder.getAppLockEnabled(builder);
        isBadgeNotificationEnabled               = Builder.getBadgeNotificationEnabled(builder);
        isSocialNotificationEnabled              = Builder.getSocialNotificationEnabled(builder);
        setId(Builder.getId(builder));
        setBadgeNotificationFrequency(Builder.getBadgeNotificationFrequency(builder));
        setUserId(Builder.getUserId(builder));
        setJobNotificationFrequency(Builder.getJobNotificationFrequency(builder));
    }

    /**
     * Mutable collector for the nine values. Anything not set stays false, 0 or null, matching the
     * defaults of a sparse JSON payload. Each chained call overwrites the previous value, so the
     * later call wins.
     */
    public static final class Builder
    {
        private int     badgeNotificationFrequency;
        private Long    id;
        private boolean isAppLockEnabled;
        private boolean isBadgeNotificationEnabled;
        private boolean isDrameTecNotificationEnabled;
        private boolean isJobNotificationEnabled;
        private boolean isSocialNotificationEnabled;
        private int     jobNotificationFrequency;
        private Long    userId;

        /**
         * These package-private static accessors let the outer constructor read the builder's
         * private fields; they take the builder as an argument rather than acting on this.
         */
        static int getBadgeNotificationFrequency(Builder builder)
        {
            return builder.badgeNotificationFrequency;
        }

        static Long getId(Builder builder)
        {
            return builder.id;
        }

        static boolean getAppLockEnabled(Builder builder)
        {
            return builder.isAppLockEnabled;
        }

        static boolean getBadgeNotificationEnabled(Builder builder)
        {
            return builder.isBadgeNotificationEnabled;
        }

        static boolean getDrameTecNotificationEnabled(Builder builder)
        {
            return builder.isDrameTecNotificationEnabled;
        }

        static boolean getJobNotificationEnabled(Builder builder)
        {
            return builder.isJobNotificationEnabled;
        }

        static boolean getSocialNotificationEnabled(Builder builder)
        {
            return builder.isSocialNotificationEnabled;
        }

        static int getJobNotificationFrequency(Builder builder)
        {
            return builder.jobNotificationFrequency;
        }

        static Long getUserId(Builder builder)
        {
            return builder.userId;
        }

        /**
         * Each setter stores its argument and returns this so calls can be chained, for example
         * new Builder().id(5L).isAppLockEnabled(true).build().
         */
        public Builder badgeNotificationFrequency(int argBadgeNotificationFrequency)
        {
            badgeNotificationFrequency = argBadgeNotificationFrequency;
            return this;
        }

        /**
         * Creates a fresh response on every call. The builder keeps its values, so calling build
         * twice gives two separate objects with equal contents.
         */
        public SettingsNotificationPreferenceResponse build()
        {
            return new SettingsNotificationPreferenceResponse(this);
        }

        public Builder id(Long argId)
        {
            id = argId;
            return this;
        }

        public Builder isAppLockEnabled(boolean argIsAppLockEnabled)
        {
            isAppLockEnabled = argIsAppLockEnabled;
            return this;
        }

        public Builder isBadgeNotificationEnabled(boolean argIsBadgeNotificationEnabled)
        {
            isBadgeNotificationEnabled = argIsBadgeNotificationEnabled;
            return this;
        }

        public Builder isDrameTecNotificationEnabled(boolean argIsDrameTecNotificationEnabled)
        {
            isDrameTecNotificationEnabled = argIsDrameTecNotificationEnabled;
            return this;
        }

        public Builder isJobNotificationEnabled(boolean argIsJobNotificationEnabled)
        {
            isJobNotificationEnabled = argIsJobNotificationEnabled;
            return this;
        }

        public Builder isSocialNotificationEnabled(boolean argIsSocialNotificationEnabled)
        {
            isSocialNotificationEnabled = argIsSocialNotificationEnabled;
            return this;
        }

        public Builder jobNotificationFrequency(int argJobNotificationFrequency)
        {
            jobNotificationFrequency = argJobNotificationFrequency;
            return this;
        }

        /**
         * userId is kept as a Long, so null is accepted and passed on unchanged.
         */
        public Builder userId(Long argUserId)
        {
            userId = argUserId;
            return this;
        }
    }
}
