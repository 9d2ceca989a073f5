/*
 * Describes one shift record for kotlinx.serialization; the @Contextual date fields need
 * serializers supplied by the SerializersModule in use, and fields without defaults must appear in
 * decoded input.
 */
package calendar

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name, not the Kotlin class name, identifies this type, for example as the
 * polymorphic type discriminator.
 */
@Serializable
@SerialName("com.pritazo.inspire.features.timpani.data.remote.dto.calendar.From")
data class From(
    val id: String? = null,
    val name: String? = null,
    @Contextual val date: LocalDate? = null,
    val shiftType: String? = null,
    @Contextual val shiftBegin: LocalDateTime,
    @Contextual val shiftEnd: LocalDateTime,
    val role: String,
    val facility: String,
    val facilityId: String,
    val department: String,
    val departmentId: String,
    val afterSwapFTE: String? = null,
    val staffProficiency: String,
    val staffType: String? = null,
    val shiftDayNight: String
)
