package app.json;

import android.content.Context;

import app.di3.Provider;

/**
 * The AppPreferences constructor is package-private, so code outside this package has to use
 * create.
 */
public final class AppPreferencesFactory implements Provider {

    public static AppPreferences create(Context context) {
        return new AppPreferences(context);
    }

}
