/*
 * Models one open staffing need from a schedule day-detail payload as an immutable value that
 * kotlinx.serialization encodes and decodes, with each property bound to the JSON key of the same
 * name.
 */
package daydetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only incentiveTier has a default, so input without that key decodes as 0, while a missing key
 * for any other property fails decoding; the class-level serial name replaces the Kotlin class
 * name in the descriptor.
 */
@Serializable
@SerialName("com.example.inspire.features.timpani.data.remote.dto.schedule.daydetail.OpenNeed")
data class OpenNeed(
    @SerialName("id")
    val id: String,
    @SerialName("dayOrNight")
    val dayOrNight: String,
    @SerialName("roleAssignment")
    val roleAssignment: String,
    @SerialName("serviceLine")
    val serviceLine: String,
    @SerialName("homeNeed")
    val homeNeed: Boolean,
    @SerialName("departmentId")
    val departmentId: String,
    @SerialName("departmentName")
    val departmentName: String,
    @SerialName("departmentAbbreviation")
    val departmentAbbreviation: String,
    @SerialName("facilityId")
    val facilityId: String,
    @SerialName("facilityName")
    val facilityName: String,
    @SerialName("staffNeeded")
    val staffNeeded: Int,
    @SerialName("staffScheduled")
    val staffScheduled: Int,
    @SerialName("shiftBegin")
    val shiftBegin: String,
    @SerialName("shiftEnd")
    val shiftEnd: String,
    @SerialName("incentiveTier")
    val incentiveTier: Int = 0,
    @SerialName("departmentShiftTypeId")
    val departmentShiftTypeId: String,
    @SerialName("incentiveIds")
    val incentiveIds: List<String>,
)
