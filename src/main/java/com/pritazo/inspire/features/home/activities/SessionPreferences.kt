package com.pritazo.inspire.features.home.activities

import app.json.AppPreferences
import app.timpani.prefs.SettingsRepository

/**
 * What the home shell reads about the session: the server environment it was signed in against
 * and whether the Timpani tour is due or showing.
 */
class SessionPreferences(
    private val preferences: AppPreferences,
    private val settings: SettingsRepository,
) {
    fun getEnvironmentName(): String? = preferences.getStringOr("environment_name", null)

    fun getEnvironmentUrl(): String? = preferences.getStringOr("environment_url", null)

    fun isTestEnvironment(): Boolean = getEnvironmentName().equals("test", ignoreCase = true)

    /** The tour is due (SettingsRepository's 90-day rule) and not already on screen. */
    fun isTimpaniTourPending(): Boolean =
        settings.isOnboardingReminderDue() && !preferences.getBoolean("timpani_tour_showing", false)

    fun setTimpaniTourShowing(showing: Boolean) = preferences.putBoolean("timpani_tour_showing", showing)
}
