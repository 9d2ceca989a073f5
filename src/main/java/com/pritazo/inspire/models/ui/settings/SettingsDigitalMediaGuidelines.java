/*
 * Settings list entry that only forwards its view type to AbstractSettingsItem.
 */
package com.pritazo.inspire.models.ui.settings;

public class SettingsDigitalMediaGuidelines extends AbstractSettingsItem {
    public SettingsDigitalMediaGuidelines(int type) {
        super(type);
    }
}
