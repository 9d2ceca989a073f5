/*
 * Gives two shift patterns, SINGLE and THREE, with no other data.
 */
package app.schedule.model

enum class ShiftPattern { SINGLE, THREE }
