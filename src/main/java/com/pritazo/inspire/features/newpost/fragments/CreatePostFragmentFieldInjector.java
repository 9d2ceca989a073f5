/*
 * Static setters that write an analytics tracker, app preferences and an auth state manager into a
 * CreatePostFragment. Each call sets one independent field, so they can run in any order.
 */
package com.pritazo.inspire.features.newpost.fragments;

import app.analytics2.AnalyticsTracker;
import app.json.AppPreferences;
import oauth.AuthStateManager;

public final class CreatePostFragmentFieldInjector {

    /**
     * The tracker lands in the fragment's analyticsUtils field, not a field named analytics.
     */
    public static void injectAnalytics(CreatePostFragment fragment, AnalyticsTracker analyticsTracker) {
        fragment.analyticsUtils = analyticsTracker;
    }

    public static void injectAppPreferences(CreatePostFragment fragment, AppPreferences appPreferences) {
        fragment.appPref = appPreferences;
    }

    public static void injectAuthStateManager(CreatePostFragment fragment, AuthStateManager authStateManager) {
        fragment.authStateManager = authStateManager;
    }
}
