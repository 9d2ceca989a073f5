/*
 * View contract that adds to BaseView one method, which receives the settings items together with
 * the notification preference response for display.
 */
package app.settings.notifications;

import app.base.BaseView;

import com.pritazo.inspire.models.api.response.settings.SettingsNotificationPreferenceResponse;
import com.pritazo.inspire.models.ui.settings.AbstractSettingsItem;

import java.util.List;

public interface NotificationSettingsView extends BaseView
{
    void showSettings(List<AbstractSettingsItem> data, SettingsNotificationPreferenceResponse preferenceResponse);
}
