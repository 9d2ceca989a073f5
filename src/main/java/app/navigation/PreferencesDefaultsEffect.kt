package app.navigation

import timpani.events.TimpaniEvent

/**
 * One-time effect that loads default preferences when the default
 * preferences screen is shown.
 */
class PreferencesDefaultsEffect(
    private val onEvent: (TimpaniEvent) -> Unit,
) {
    /**
     * Each call sends a fresh load request; nothing here prevents repeats.
     */
    operator fun invoke() {
        onEvent(TimpaniEvent.LoadDefaultPreferences)
    }
}
