package app.dao;

import javax.inject.Provider;
public final class SettingsNotificationPreferenceDaoFactory implements Provider {
    /**
     * SettingsNotificationPreferenceDao's constructor is package-private; build instances through
     * here.
     */
    public static SettingsNotificationPreferenceDao newInstance() {
        return new SettingsNotificationPreferenceDao();
    }
}
