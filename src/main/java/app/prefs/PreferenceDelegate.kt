/*
 * Base class for preference-backed property delegates; subclasses implement getValue and setValue
 * and reach storage only through getPreferences.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import kotlin.properties.ReadWriteProperty

abstract class PreferenceDelegate<T> constructor(
    private val context: Context
) : ReadWriteProperty<Any, T> {

    /**
     * Resolved on first access, so building a delegate does not touch storage; all subclasses
     * share the default preferences file.
     */
    private val sharedPreferences: SharedPreferences by lazy { createSharedPreferences() }

    private fun createSharedPreferences(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    protected fun getPreferences() = sharedPreferences
}
