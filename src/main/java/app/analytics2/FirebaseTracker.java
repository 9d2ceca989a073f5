/*
 * Wraps one FirebaseAnalytics instance: logEvent passes events straight through, and
 * setUserProfile pushes user properties, the user ID and default event parameters. setUserProfile
 * first sets the app flavor and the device time zone. For a non-null profile it then sends the ID,
 * the facility, the unit and division when present, the role and the user type. Finally it stores
 * default parameters that carry UserID and, when known, FacCoID.
 */
package app.analytics2;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pritazo.inspire.data.db.entities.UserProfile;

import java.util.Calendar;

public class FirebaseTracker {
    /**
     * Package-private, so outside callers get instances from FirebaseTrackerFactory; getInstance
     * returns the app-wide analytics instance for the context.
     */
    FirebaseTracker(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    private final FirebaseAnalytics firebaseAnalytics;

    public void logEvent(String event, Bundle parameters) {
        firebaseAnalytics.logEvent(event, parameters);
    }

    public void setUserProfile(UserProfile userProfile) {
        // These two properties are set on every call, even when the profile is null.
        setUserProperty("App_Flavor", "production , release");
        setUserProperty("User_TimeZone", Calendar.getInstance().getTimeZone().getDisplayName());

        if (userProfile != null) {
            String userId = String.valueOf(userProfile.getId());

            // The ID also serves as User_Name, so no display name is sent.
            setUserProperty("User_Name", userId);
            setUserId(userId);

            setUserProperty("Current_Facility", userProfile.getHospitalName());
            // Unit and division are optional; when either is null, no property call is made for
            // it.
            if (userProfile.getUnit() != null) {
                setUserProperty("Current_Unit", userProfile.getUnit().getName());
            }
            if (userProfile.getDivision() != null) {
                setUserProperty("Current_Division", userProfile.getDivision().getName());
            }

            setUserProperty("Current_Job_Title", userProfile.getCurrentRole());
            setUserProperty("User_Type", String.valueOf(userProfile.getUserType()));

            logUserIdentity(userProfile);
        }
    }

    private void logUserIdentity(UserProfile userProfile) {
        if (userProfile != null) {
            Bundle bundle = new Bundle();
            bundle.putString("UserID", String.valueOf(userProfile.getId()));
            // FacCoID is added only when both the hospital and its number exist, while UserID is
            // always present.
            if (userProfile.getHospital() != null && userProfile.getHospital().getHospitalNumber() != null) {
                bundle.putString("FacCoID", userProfile.getHospital().getHospitalNumber());
            }
            firebaseAnalytics.setDefaultEventParameters(bundle);
        }
    }

    private void setUserId(String id) {
        firebaseAnalytics.setUserId(id);
    }

    private void setUserProperty(String key, String value) {
        firebaseAnalytics.setUserProperty(key, value);
    }
}
