/*
 * One facility's attendance record: occurrences with a fractional Double total, an Int point
 * maximum, the facility's own guide content and disclaimer, and a dcaf section gated by hasDcaf.
 */
package com.pritazo.inspire.features.timpani.domain.attendance

data class Facility(
    val facilityId: String,
    val facilityName: String,
    val isHomeFacility: Boolean,
    val totalOccurrences: Double,
    val occurrences: List<Occurrence>,
    val maxOccurrencePoints: Int,
    val guideContent: List<GuideItem>,
    val guideDisclaimer: String,
    val hasDcaf: Boolean,
    val attendanceDcaf: AttendanceDcaf,
) {
    companion object {
        /**
         * Placeholder with blank id and name, zero totals, hasDcaf false and a default-constructed
         * AttendanceDcaf.
         */
        val empty= Facility(
            "", "", false, 0.0, emptyList(), 0,
            emptyList(), "", false, AttendanceDcaf()
        )
    }
}
