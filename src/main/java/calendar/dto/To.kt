package calendar.dto

import kotlinx.datetime.LocalDate
import kotlinx.datetime.Instant as Instant2
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class To(
    val id: String? = null,
    val name: String? = null,
    @Contextual
    val date: LocalDate? = null,
    val shiftType: String? = null,
    @Contextual
    val shiftBegin: Instant2,
    @Contextual
    val shiftEnd: Instant2,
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
