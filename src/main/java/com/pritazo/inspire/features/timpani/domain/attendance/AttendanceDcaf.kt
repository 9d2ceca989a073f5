/*
 * Holds one record as an immutable data class that kotlinx.serialization can encode and decode,
 * with its dates kept as kotlinx LocalDate values.
 */
package com.pritazo.inspire.features.timpani.domain.attendance

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds even when any key is missing. id must not be
 * null and defaults to an empty string; the other properties also accept an explicit null.
 */
@Serializable
data class AttendanceDcaf(
    val id: String = "",
    val actionable: Boolean? = null,
    val dueDate: LocalDate? = null,
    val name: String? = "",
    val title: String? = "",
    val emp34: String? = "",
    val facility: String? = "",
    val facilityId: String? = "",
    val dept: String? = "",
    val reportingManager: String? = "",
    val reportingManagerTitle: String? = "",
    val levelOfDisciplinaryAction: String? = "",
    val suspension: Boolean? = false,
    val suspensionStartDate: LocalDate? = null,
    val suspensionEndDate: LocalDate? = null,
    val priorDisciplinaryActions: List<String>? = emptyList(),
    val dateOfHire: LocalDate? = null,
    val detailSummaryOfOffensesLeadingToAction: String? = "",
    val requiredCorrectiveActionExpectation: String? = "",
    val additionalNextStepsIfEmployeeDoesNotMeetRequired: String? = "",
) {
}
