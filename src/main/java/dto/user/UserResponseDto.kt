package dto.user

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Fields without defaults must be present when decoding, or kotlinx.serialization throws. The Json
 * instance needs a contextual serializer for LocalDate. A missing proficiency becomes "-", not
 * an empty string.
 */
@Serializable
data class UserResponseDto(
    val id: String,
    val shiftTimeOfDay: String = "",
    val lastName: String = "",
    val employmentCategory: String = "",
    val phoneNumber: String = "",
    val fullName: String = "",
    val firstName: String = "",
    val staffMemberPosition: String = "",
    val departmentId: String = "",
    val weeklyProductiveHoursDefault: Int,
    val departmentName: String = "",
    val departmentSpecialty: String = "",
    val facilityId: String = "",
    val facilityName: String = "",
    val maxRequestNotToWorkDays: Int,
    val nonProductiveRequestTypes: List<String>,
    val proficiency: String = "-",
    val flags: Map<String, Boolean>,
    val preferencesReminderInterval: Long,
    val aboutMeReminderInterval: Long,
    val maxWeeklyProductiveHoursOverride: Int,
    val hasExpiredCredentials: Boolean = false,
    val credentialsExpirationDate: @Contextual LocalDate? = null,
    val credential: UserCredentialDto? = null

)
