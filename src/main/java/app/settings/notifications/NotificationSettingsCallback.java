package app.settings.notifications;

import app.base.MvpView;

import com.pritazo.inspire.models.api.response.settings.SettingsNotificationPreferenceResponse;
import com.pritazo.inspire.models.ui.settings.AbstractSettingsItem;

import java.util.List;

/**
 * Load and save results arrive here; profile events come through MvpView.
 */
public interface NotificationSettingsCallback extends MvpView
{
    void onSettingsLoaded(final List<AbstractSettingsItem> data, final SettingsNotificationPreferenceResponse preferenceResponse);

    void onSettingsSaved();

    /** Told when the settings call finds the session over; screens that do nothing then need not answer. */
    default void onSessionExpired(String message) {}
}
