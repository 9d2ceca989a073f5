/*
 * Gives code a way to build AppPreferences, whose constructor is package-private.
 */
package app.json;

import android.content.Context;


public final class AppPreferencesFactory {

    public static AppPreferences create(Context context) {
        return new AppPreferences(context);
    }

}
