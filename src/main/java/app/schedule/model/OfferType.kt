/*
 * Separates a trade offer from an offered assignment, with no other data.
 */
package app.schedule.model

/** Offer types. */
enum class OfferType {
    TRADE_OFFER,
    OFFERED_ASSIGNMENT
}
