/*
 * Sets a MentionsChoiceFragment's authStateManager field directly to the given AuthStateManager;
 * nothing else happens.
 */
package com.pritazo.inspire.features.feeds.fragments;

import oauth.AuthStateManager;

public final class MentionsChoiceFragmentBinder {

    public static void bindListener(MentionsChoiceFragment mentionsChoiceFragment,
                                    AuthStateManager authStateManager) {
        mentionsChoiceFragment.authStateManager = authStateManager;
    }
}
