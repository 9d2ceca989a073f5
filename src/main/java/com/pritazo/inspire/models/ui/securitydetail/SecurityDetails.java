/*
 * Immutable holder for a title, an action string and a drawable resource id, all set once in the
 * constructor and read back through getters.
 */
package com.pritazo.inspire.models.ui.securitydetail;

import androidx.annotation.DrawableRes;

public final class SecurityDetails {
    @DrawableRes private final int drawable;
    private final String action;
    private final String title;
    public SecurityDetails(String title, String action, @DrawableRes int drawable) {
        this.title = title;
        this.action = action;
        this.drawable = drawable;
    }
    public String getAction() {
        return action;
    }
    public int getDrawable() {
        return drawable;
    }
    public String getTitle() {
        return title;
    }
}
