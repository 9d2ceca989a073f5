/*
 * Turns typed reads and writes on one SharedPreferences into property delegates; the key is always
 * the delegated property's name. Each factory hands the shared builder a reader and an editor
 * writer. A read goes to storage every time, and each assignment is a separate edit.
 */
package app.timpani.prefs

import android.content.SharedPreferences
import java.time.Instant
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegates over one SharedPreferences; each property is stored under its own name.
 */
class PreferenceStore(private val preferences: SharedPreferences) {

    fun booleanPreference(default: Boolean = false) = preference(
        { key -> preferences.getBoolean(key, default) },
        { key, value: Boolean -> putBoolean(key, value) })

    fun longPreference(default: Long = 0L) = preference(
        { key -> preferences.getLong(key, default) },
        { key, value: Long -> putLong(key, value) })

    fun stringPreference() = preference(
        { key -> preferences.getString(key, null) },
        { key, value: String? -> putString(key, value) })

    /**
     * A missing key reads as null rather than as epoch 0. Assigning null removes the key, so the
     * next read gives null again.
     */
    fun instantPreference() = preference(
        { key -> if (preferences.contains(key)) Instant.ofEpochMilli(preferences.getLong(key, 0L)) else null },
        { key, value: Instant? -> if (value == null) remove(key) else putLong(key, value.toEpochMilli()) })

    private fun <T> preference(
        read: (String) -> T,
        write: SharedPreferences.Editor.(String, T) -> Unit
    ): ReadWriteProperty<Any?, T> = object : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T = read(property.name)
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            // apply() updates the in-memory values at once and writes them to disk in the
            // background.
            preferences.edit().apply { write(property.name, value) }.apply()
        }
    }
}
