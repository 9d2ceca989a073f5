/*
 * Static helpers that write dependencies straight into a DivisionsDetailsFragment's fields, so
 * injection code can set the analytics tracker and the AuthStateManager from outside the class.
 */
package com.pritazo.inspire.features.divisions.fragments;

import app.analytics2.AnalyticsTracker;
import oauth.AuthStateManager;

public final class DivisionsDetailsFragmentFieldSetters {


        public static void setEventTracker(DivisionsDetailsFragment instance,  AnalyticsTracker eventTracker) {
            instance.analytics = eventTracker;
        }

        public static void setNavigator(DivisionsDetailsFragment instance,  AuthStateManager navigator) {
            instance.currentUserProvider = navigator;
        }


}
