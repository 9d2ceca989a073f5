package com.pritazo.inspire.models.ui.settings;

/**
 * A row of the settings list; the type is the row's view type in the list adapter.
 */
public abstract class AbstractSettingsItem {
    private final int type;

    protected AbstractSettingsItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
