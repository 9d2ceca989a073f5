/*
 * Static helper that writes an AnalyticsTracker into a NewEmojiStickerFragment's package-visible
 * analytics field.
 */
package com.pritazo.inspire.features.newpost.fragments;

import app.analytics2.AnalyticsTracker;

public final class NewEmojiStickerFragmentFieldInjector {

    public static void injectAnalytics(NewEmojiStickerFragment fragment, AnalyticsTracker analyticsTracker) {
        fragment.analytics = analyticsTracker;
    }
}
