/*
 * Static helpers that assign dependencies directly to a DivisionsFragment's fields, letting
 * injection code supply the analytics tracker and the AuthStateManager without a constructor.
 */
package com.pritazo.inspire.features.divisions.fragments;

import app.analytics2.AnalyticsTracker;
import oauth.AuthStateManager;

public final class DivisionsFragmentFieldSetters {


        public static void setEventTracker(DivisionsFragment instance,  AnalyticsTracker eventTracker) {
            instance.analytics = eventTracker;
        }

        public static void setNavigator(DivisionsFragment instance,  AuthStateManager navigator) {
            instance.currentUserProvider = navigator;
        }


}
