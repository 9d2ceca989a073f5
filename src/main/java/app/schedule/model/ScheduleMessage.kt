/*
 * Links each schedule status message to the string resource it shows. The private index runs from
 * 0 to 18 in declaration order, so each index equals its constant's ordinal.
 */
package app.schedule.model

import app.R

/**
 * Status messages, each with its string resource.
 */
enum class ScheduleMessage(private val index: Int, val messageResId: Int) {
    TIME_OFF_SUBMIT(0, R.string.request_tab_off_request_message),
    TIME_OFF_WITHDRAW(1, R.string.request_tab_off_request_withdraw_message),
    OPEN_NEED_SUBMIT(2, R.string.request_tab_open_need_message),
    OPEN_NEED_WITHDRAW(3, R.string.request_tab_open_need_withdraw_message),
    AVAILABILITY_SUCCESS(4, R.string.resource_availability_success_message),
    AVAILABILITY_FAILURE(5, R.string.resource_availability_failure_message),
    /**
     * Shares its resource with AVAILABILITY_FAILURE, so a failed save and a failed load show the
     * same text.
     */
    AVAILABILITY_LOAD_FAILURE(6, R.string.resource_availability_failure_message),
    PREFERENCES_SUCCESS(7, R.string.resource_preferences_success_message),
    PREFERENCES_FAILURE(8, R.string.preferences_failure_message),
    /**
     * Unlike the availability pair, this preferences load failure has its own resource.
     */
    PREFERENCES_LOAD_FAILURE(9, R.string.request_preferences_load_failure_message),
    AVAILABILITY_PARTLY_SUCCESS(10, R.string.resource_availability_partly_success_message),
    UNAVAILABILITY_SUCCESS(11, R.string.unavail_success_message),
    UNAVAILABILITY_FAILURE(12, R.string.unavail_failure_message),
    SCHEDULE_TO_COMMITMENT_SUCCESS(13, R.string.pending_success_message),
    SHIFT_SWAP_ACCEPTED(14, R.string.shift_swap_accepted),
    SHIFT_SWAP_REJECTED(15, R.string.shift_swap_rejected),
    SHIFT_SWAP_WITHDRAW_ALL(16, R.string.shift_swap_withdraw_all),
    SELF_SCHEDULE_WITHDRAWN(17, R.string.request_tab_self_solve_withdrawn_message),
    /**
     * This is the last entry at index 18, and index still equals ordinal here.
     */
    IMPERSONATION_WARN(18, R.string.staff_impersonation_warn)
}
