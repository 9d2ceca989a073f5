/*
 * Lists the fixed kinds of attendance occurrence as an enum.
 */
package com.pritazo.inspire.features.timpani.domain.attendance

enum class OccurrenceType {
    AbsenceMoreThan2hrNotice,
    EarlyDeparture,
    NoCallNoShow,
    Tardy,
    VeryEarlyDeparture,
}
