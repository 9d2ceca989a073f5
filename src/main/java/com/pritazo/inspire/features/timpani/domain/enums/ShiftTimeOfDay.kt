/*
 * Marks a shift as day or night, with NotSet when neither applies.
 */
package com.pritazo.inspire.features.timpani.domain.enums

enum class ShiftTimeOfDay {
    Day,
    Night,
    NotSet
}
