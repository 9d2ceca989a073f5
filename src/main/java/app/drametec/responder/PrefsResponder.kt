package app.drametec.responder

/** Told by the preference lists (DayOfWeekAdapter, ShiftPatternAdapter) that a choice changed. */
interface PrefsResponder {
    fun updateSaveButtonState()
}
