/*
 * Holds one week's requested hours with its approved and pending non-productive hours, plus an
 * editable flag, as a kotlinx-serializable data class.
 */
package calendar

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name keeps the serialized type name fixed even if this class is renamed or
 * moved to another package.
 */
@Serializable
@SerialName("com.pritazo.inspire.features.timpani.data.remote.dto.calendar.WeeklyProductiveHoursOverride")
data class WeeklyProductiveHoursOverride(
    val weekDateRange: String,
    val weekStartDate: String,
    val requestedHours: Float,
    val approvedNonProductiveHours: Float,
    val pendingNonProductiveHours: Float,
    val editable: Boolean,
)
