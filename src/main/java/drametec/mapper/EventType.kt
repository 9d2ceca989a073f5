/*
 * Names event types, each with the string matched against an event's type text.
 */
package drametec.mapper

enum class EventType(val value: String) {
    ASSIGNMENT("Assignment"),
    REQUEST("Request"),
    NEED("Need"),
    UNAVAILABILITY("Unavailability"),
    PENDING("Pending"),
    RESERVED("Reserved"),
    TRADE("Trade"),
}
