/*
 * Extension that wraps a SharedPreferences in a new PreferenceStore on every call.
 */
package app.timpani.prefs

import android.content.SharedPreferences

fun SharedPreferences.preferenceStore(): PreferenceStore = PreferenceStore(this)
