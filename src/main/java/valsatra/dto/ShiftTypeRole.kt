package valsatra.dto

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/** The shift-type preferences of one of the user's roles (User/defaultpreferences). */
@Serializable
data class ShiftTypeRole(
    val role: String,
    val roleId: String,
    val shiftTypePreferences: List<ShiftTypePreference> = emptyList(),
    val shiftTypePreferenceLastUpdate: Instant? = null
)
