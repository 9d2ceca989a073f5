package com.pritazo.inspire.support;

import android.content.ActivityNotFoundException;
import android.text.style.URLSpan;
import android.view.View;

/**
 * A link span whose click does nothing, instead of crashing, when no app can open the URL.
 */
public class SafeUrlSpan extends URLSpan {

    public SafeUrlSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(View widget) {
        try {
            super.onClick(widget);
        } catch (ActivityNotFoundException ignored) {
            // no browser on the device
        }
    }
}
