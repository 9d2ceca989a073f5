/*
 * Models one employee's disciplinary-action record as a kotlinx.serialization data class, so it
 * can be decoded from and encoded to formats such as JSON. Both LocalDate fields go through
 * DateSerializer, while the suspension start and end dates stay as raw strings that are never
 * parsed.
 */
package attendance.dto

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.DateSerializer

/**
 * No property is nullable or has a default, so decoding fails with a SerializationException if any
 * key is missing. The class-level serial name replaces the class name in the descriptor, and a
 * polymorphic type discriminator carries that name.
 */
@Serializable
@SerialName("com.pritazo.inspire.features.timpani.data.remote.dto.attendence.DcafDto")
data class DcafDto(
    @SerialName("id")
    val id: String,
    @SerialName("actionable")
    val actionable: Boolean,
    @SerialName("dueDate")
    @Serializable(with = DateSerializer::class)
    val dueDate: LocalDate,
    @SerialName("name")
    val name: String,
    @SerialName("title")
    val title: String,
    @SerialName("emp34")
    val emp34: String,
    @SerialName("facility")
    val facility: String,
    @SerialName("facilityId")
    val facilityId: String,
    @SerialName("dept")
    val dept: String,
    @SerialName("reportingManager")
    val reportingManager: String,
    @SerialName("reportingManagerTitle")
    val reportingManagerTitle: String,
    @SerialName("levelOfDisciplinaryAction")
    val levelOfDisciplinaryAction: String,
    @SerialName("suspension")
    val suspension: Boolean,
    @SerialName("suspensionStartDate")
    val suspensionStartDate: String,
    @SerialName("suspensionEndDate")
    val suspensionEndDate: String,
    @SerialName("priorDisciplinaryActions")
    val priorDisciplinaryActions: List<String>,
    @SerialName("dateOfHire")
    @Serializable(with = DateSerializer::class)
    val dateOfHire: LocalDate,
    @SerialName("detailSummaryOfOffensesLeadingToAction")
    val detailSummaryOfOffensesLeadingToAction: String,
    @SerialName("requiredCorrectiveActionExpectation")
    val requiredCorrectiveActionExpectation: String,
    @SerialName("additionalNextStepsIfEmployeeDoesNotMeetRequired")
    val additionalNextStepsIfEmployeeDoesNotMeetRequired: String,
)
