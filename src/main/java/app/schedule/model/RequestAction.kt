/*
 * Lists the actions a user can take on open needs, self-schedule needs, swaps and unavailability.
 */
package app.schedule.model

/** Shift request actions. */
enum class RequestAction {
    WITHDRAW_OPEN_NEED,
    REQUEST_OPEN_NEED,
    REQUEST_NON_PRODUCTIVE,
    REQUEST_SELF_SCHEDULE_NEED,
    WITHDRAW_SELF_SCHEDULE_NEED,
    REQUEST_SHIFT_SWAP,
    EDIT_UNAVAILABILITY
}
