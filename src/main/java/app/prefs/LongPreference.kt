/*
 * Property delegate that stores a Long under a fixed key in the default shared preferences.
 */
package app.prefs

import android.content.Context
import kotlin.reflect.KProperty

class LongPreference(
    context: Context,
    private val key: String,
    private val defaultValue: Long = 0
): PreferenceDelegate<Long>(context) {

    override fun getValue(thisRef: Any, property: KProperty<*>): Long {
        // An absent key reads as defaultValue, which is 0 unless one is passed in.
        return getPreferences().getLong(key, defaultValue)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
        // apply() updates the in-memory value at once, writes to disk asynchronously and reports
        // no result.
        getPreferences().edit().apply {
            putLong(key, value)
        }.apply()
    }
}
