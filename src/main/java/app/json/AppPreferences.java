/*
 * Stores small app settings in the private SharedPreferences file named application_pref, with one
 * typed getter and setter per value kind. Instances come from AppPreferencesFactory, because the
 * constructor is package-private. Every write opens its own editor and calls apply. The in-memory
 * values therefore change at once, and the disk write happens in the background. Lists of
 * HealthStreamResponse are kept as a Gson JSON string under a key the caller gives.
 */
package app.json;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritazo.inspire.models.api.response.user.HealthStreamResponse;

import java.util.ArrayList;
import java.util.List;

public class AppPreferences {
    private final SharedPreferences preferences;

    AppPreferences(final Context context) {
        preferences = context.getSharedPreferences("application_pref", Context.MODE_PRIVATE);
    }

    /**
     * realm_key is read before clearing, because clear would erase it. The value is then written
     * back in a second, separate edit.
     */
    public void clearPreservingRealmKey() {
        String realmKey = getString("realm_key");
        preferences.edit().clear().apply();
        putString("realm_key", realmKey);
    }

    public int getInt(String key, int defaultVal) {
        return preferences.getInt(key, defaultVal);
    }


    public List<HealthStreamResponse> getHealthStreams(String key) {
        Gson gson = new Gson();
        // A missing key yields null here, and Gson then returns null rather than an empty list.
        String json = preferences.getString(key, null);
        return gson.fromJson(json, new TypeToken<ArrayList<HealthStreamResponse>>() {
        }.getType());
    }

    public long getLong(String key, long defaultVal) {
        return preferences.getLong(key, defaultVal);
    }

    /**
     * A missing key reads as an empty string; use getStringOr to choose another default, including
     * null.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public String getStringOr(String key, String defaultVal) {
        return preferences.getString(key, defaultVal);
    }

    public boolean getBoolean(String key, boolean defaultVal) {
        return preferences.getBoolean(key, defaultVal);
    }


    public void putHealthStreams(List<HealthStreamResponse> healthStreams, String key) {
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String data = gson.toJson(healthStreams);
        editor.putString(key, data);
        editor.apply();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
