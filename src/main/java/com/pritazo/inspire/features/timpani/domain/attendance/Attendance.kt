/*
 * Bundles per-facility attendance records with guide items and a disclaimer.
 */
package com.pritazo.inspire.features.timpani.domain.attendance

data class Attendance(
    val facility: List<Facility>,
    val guideContent: List<GuideItem>,
    val guideDisclaimer: String
) {
    companion object {
        /**
         * Empty lists and an empty disclaimer string.
         */
        val empty = Attendance(emptyList(), emptyList(), "")
    }
}
