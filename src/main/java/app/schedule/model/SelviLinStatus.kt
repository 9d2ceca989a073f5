/*
 * Lists the states of a shift swap, each with the label it displays; EXPIRED_SHIFT_SWAP displays
 * as "Expired".
 */
package app.schedule.model

/** Status of a shift swap. */
enum class SelviLinStatus(val label: String) {
    OFFERED("Offered"),
    SCHEDULED("Scheduled"),
    REQUESTED("Requested"),
    ACCEPTED("Accepted"),
    REJECTED("Rejected"),
    WITHDRAW_ALL("Withdraw All"),
    WITHDRAW("Withdraw"),
    EXPIRED_SHIFT_SWAP("Expired")
}
