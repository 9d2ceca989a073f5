/*
 * Enumerates eight occurrence kinds as plain constants that carry no extra data.
 */
package com.pritazo.inspire.features.timpani.domain.enums

enum class OccurrenceType {
    AbsenceMoreThan2hrNotice,
    AbsenceLessThan2hrNotice,
    AbsenceNoKronos,
    EarlyDeparture,
    NoCallNoShow,
    Tardy,
    VeryEarlyDeparture,
    /**
     * Declared last, so its ordinal is 7, apart from the other absence entries.
     */
    AbsenceLessThan2hrAfterShift
}
