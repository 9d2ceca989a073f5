package com.pritazo.inspire.models.ui.settings;

public class SettingsSchedulePreferences extends AbstractSettingsItem {
    /**
     * Adds no state of its own; its view type comes only from the constructor argument.
     */
    public SettingsSchedulePreferences(int type) {
        super(type);
    }
}
