/*
 * Serializable request pairing a role id with shift type ids; both fields are required.
 */
package valsatra.dto

import kotlinx.serialization.Serializable

@Serializable
data class ShiftTypePreferencesRequestDto(
    val roleId: String,
    val shiftTypeIds: List<String>
)
