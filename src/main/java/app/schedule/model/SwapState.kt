/*
 * Gives three swap states: none, SWAP_REQUESTED, or OTHERS_REQUEST.
 */
package app.schedule.model

enum class SwapState {
    NONE,
    SWAP_REQUESTED,
    OTHERS_REQUEST
}
