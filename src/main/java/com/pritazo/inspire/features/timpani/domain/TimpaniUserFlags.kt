/*
 * Holds a user's on/off switches as one immutable value, so callers pass a single object instead
 * of many booleans. Instances come from the primary constructor, which needs every value, or from
 * the companion factory, which fills every field with one value.
 */
package com.pritazo.inspire.features.timpani.domain

/**
 * No parameter has a default, so a new field breaks each direct constructor call and must also be
 * added to all(). Data class equality compares all 21 values, and copy() can change single
 * switches.
 */
data class TimpaniUserFlags(
    val isLiveInTimpani: Boolean,
    val preferencesEnabled: Boolean,
    val talentProfileEnabled: Boolean,
    val defaultPreferencesEnabled: Boolean,
    val defaultDayPreferencesEnabled: Boolean,
    val nonProductiveRequestsEnabled: Boolean,
    val timpaniNotificationsEnabled: Boolean,
    val pickupOpenNeedsEnabled: Boolean,
    val selviLinEnabled: Boolean,
    val timeAndAttendanceEnabled: Boolean,
    val historyTabsEnabled: Boolean,
    val ptoBalanceEnabled: Boolean,
    val timpaniTourEnabled: Boolean,
    val isEmergencyDepartment: Boolean,
    val isWorkListEnabled: Boolean,
    val isAttendanceV2Enabled: Boolean,
    val isDCAFEnabled: Boolean,
    val isFloatMappingEnabled: Boolean,
    val isShiftMoveEnabled: Boolean,
    val isShiftIncentiveEnabled: Boolean,
    val isShiftTimesEnabled: Boolean,
) {
    /**
     * all(true) also sets isEmergencyDepartment to true, since the factory gives its one argument
     * to every field.
     */
    companion object {
        // Helper to create a flag set where every feature is enabled or disabled.
        fun all(enabled: Boolean) = TimpaniUserFlags(
            isLiveInTimpani = enabled,
            preferencesEnabled = enabled,
            talentProfileEnabled = enabled,
            defaultPreferencesEnabled = enabled,
            defaultDayPreferencesEnabled = enabled,
            nonProductiveRequestsEnabled = enabled,
            timpaniNotificationsEnabled = enabled,
            pickupOpenNeedsEnabled = enabled,
            selviLinEnabled = enabled,
            timeAndAttendanceEnabled = enabled,
            historyTabsEnabled = enabled,
            ptoBalanceEnabled = enabled,
            timpaniTourEnabled = enabled,
            isEmergencyDepartment = enabled,
            isWorkListEnabled = enabled,
            isAttendanceV2Enabled = enabled,
            isDCAFEnabled = enabled,
            isFloatMappingEnabled = enabled,
            isShiftMoveEnabled = enabled,
            isShiftIncentiveEnabled = enabled,
            isShiftTimesEnabled = enabled,
        )
    }
}
