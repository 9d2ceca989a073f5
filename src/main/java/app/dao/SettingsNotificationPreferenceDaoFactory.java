/*
 * Creates a fresh SettingsNotificationPreferenceDao per call; its constructor is package-private.
 */
package app.dao;


public final class SettingsNotificationPreferenceDaoFactory {
    public static SettingsNotificationPreferenceDao newInstance() {
        return new SettingsNotificationPreferenceDao();
    }
}
