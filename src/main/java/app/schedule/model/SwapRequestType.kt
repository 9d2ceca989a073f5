/*
 * Separates a swap request from a swap request detail, with no other data.
 */
package app.schedule.model

enum class SwapRequestType {
    SWAP_REQUEST,
    SWAP_REQUEST_DETAIL
}
