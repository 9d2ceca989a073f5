package daydetail

import kotlinx.serialization.Serializable

/** An emergency-department open need of a day: where, whether it is the home department, and its roles. */
@Serializable
data class EdOpenNeed(
    val facility: String,
    val facilityId: String,
    val department: String,
    val departmentId: String,
    val homeNeed: Boolean,
    val roles: List<Role>
)
