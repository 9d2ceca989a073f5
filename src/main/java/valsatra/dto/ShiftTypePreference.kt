/*
 * Serializable ranked entry for one shift type; all three fields are required when decoding.
 */
package valsatra.dto

import kotlinx.serialization.Serializable

@Serializable
data class ShiftTypePreference(
    val shiftTypeId: String,
    val rank: Int,
    val shift: String
)
