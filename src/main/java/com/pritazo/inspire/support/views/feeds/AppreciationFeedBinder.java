/*
 * Hands a session provider to an appreciation feed view by assigning the view's authSession field
 * directly.
 */
package com.pritazo.inspire.support.views.feeds;

import oauth.AuthStateManager;

public final class AppreciationFeedBinder {

    public static void bindListener(AppreciationFeedView v, AuthStateManager sessionProvider) {
        v.authSession=sessionProvider;
    }
}
