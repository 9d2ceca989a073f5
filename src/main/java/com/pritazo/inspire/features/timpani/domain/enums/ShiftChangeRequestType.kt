/*
 * Each constant carries a text value that toString returns, so Move prints as "Shift move" rather
 * than "Move".
 */
package com.pritazo.inspire.features.timpani.domain.enums

enum class ShiftChangeRequestType(val value: String) {
    Swap("Swap with another staff member"),
    Move("Shift move");

    override fun toString(): String {
        return value
    }
}
