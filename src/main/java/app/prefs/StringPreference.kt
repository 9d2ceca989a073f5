/*
 * String counterpart of LongPreference, with an empty string as the default value.
 */
package app.prefs

import android.content.Context
import kotlin.reflect.KProperty

class StringPreference(
    context: Context,
    private val key: String,
    private val defaultValue: String = "",
): PreferenceDelegate<String>(context) {

    override fun getValue(thisRef: Any, property: KProperty<*>): String {
        // getString returns defaultValue for an absent key, so the non-null assertion does not
        // fire for unset keys.
        return getPreferences().getString(key, defaultValue)!!
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
        getPreferences().edit().apply {
            putString(key, value)
        }.apply()
    }
}
