package daydetail

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

/** Calendar/DayDetail: the day (header) with who works, its open needs and ED open needs. */
@Serializable
data class DayDetail(
    val header: Header,
    val staffMembers: List<StaffMember>? = null,
    val openNeeds: List<OpenNeed>? = null,
    val edOpenNeeds: List<EdOpenNeed>? = null
) {
    @Serializable
    data class Header(val date: LocalDate)
}
