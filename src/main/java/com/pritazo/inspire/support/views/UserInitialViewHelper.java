/*
 * Sets a UserInitialView's session field directly, the same field that injection fills, so a
 * session can be supplied by hand.
 */
package com.pritazo.inspire.support.views;

import oauth.AuthStateManager;

public final class UserInitialViewHelper {

    public UserInitialViewHelper() {
    }

    public static void setSession(UserInitialView userInitialView, AuthStateManager session) {
        userInitialView.session = session;
    }
}
