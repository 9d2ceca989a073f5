package com.pritazo.inspire.models.ui.settings;

public class SettingsShareFeedback extends AbstractSettingsItem {
    /**
     * Adds no state of its own; its view type comes only from the constructor argument.
     */
    public SettingsShareFeedback(int type) {
        super(type);
    }
}
