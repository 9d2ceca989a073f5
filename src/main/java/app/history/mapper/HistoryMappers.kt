/*
 * Converts history DTOs into domain models, deriving a request's status from its type and
 * direction and reading shift change times and authors from the to side first, then the from side.
 * The list helpers map element by element, so one bad item makes the whole call throw. Dates use
 * the system default zone, so one instant can fall on different days on different devices.
 */
package app.history.mapper

import app.incentive.IncentiveTierMapper
import app.datetime.DateConverter
import app.datetime.Zone
import app.history.RequestDto
import app.history.ShiftChangeDto
import com.pritazo.inspire.features.timpani.domain.history.Request
import com.pritazo.inspire.features.timpani.domain.history.RequestStatus
import com.pritazo.inspire.features.timpani.domain.history.RequestType
import com.pritazo.inspire.features.timpani.domain.history.ShiftChange
import com.pritazo.inspire.features.timpani.domain.history.ShiftChangeType
import kotlinx.serialization.SerializationException
import java.util.Locale

fun RequestDto.toRequest(): Request {
    // Only SWAP and PICKUP read the status text case-insensitively, where "pending peer approval"
    // gives Request if incoming and Requested if outgoing, and any other text gives Requested.
    val status = if (type == "SWAP" || type == "PICKUP") {
        when (this.status.lowercase(Locale.ROOT)) {
            "pending peer approval" -> {
                if (incoming) {
                    RequestStatus.Request
                } else {
                    RequestStatus.Requested
                }
            }
            else -> RequestStatus.Requested
        }
    } else {
        // Other types need status to match a RequestStatus name exactly, case included, or valueOf
        // throws.
        RequestStatus.valueOf(this.status)
    }

    // type must exactly match a RequestType name or valueOf throws, and any nonzero incentiveTier
    // sets hasIncentive.
    return Request(
        id = id,
        type = RequestType.valueOf(type),
        incoming = incoming,
        status = status,
        date = DateConverter.toLocalDateTime(
            instant = date,
            timeZone = Zone.systemDefault()
        ).date,
        department = department,
        facility = facility,
        name = name,
        role = role,
        reason = reason,
        title = title,
        incentiveTier = IncentiveTierMapper.toTier(incentiveTier),
        hasIncentive = incentiveTier != 0
    )
}

fun List<RequestDto>.toRequests(): List<Request> {
    return map { request ->
        request.toRequest()
    }
}

fun ShiftChangeDto.toShiftChange(): ShiftChange {
    val from = from
    val to = to
    return ShiftChange(
        id = id,
        title = "",
        reason = reason.orEmpty(),
        createdAt = to?.createdAtDate?.let {
            // The to side's creation time wins, falling back to from, and createdAt stays null
            // when both are missing.
            DateConverter.toLocalDateTime(
                instant = it,
                timeZone = Zone.systemDefault()
            )
        } ?: from?.createdAtDate?.let {
            DateConverter.toLocalDateTime(
                instant = it,
                timeZone = Zone.systemDefault()
            )
        },
        createdBy = to?.createdByUser ?: from?.createdByUser,
        fromDepartment = from?.department,
        toDepartment = to?.department,
        fromDate = from?.date,
        toDate = to?.date,
        type = when (type) {
            "Add" -> ShiftChangeType.Add
            "Open" -> ShiftChangeType.Open
            "Remove" -> ShiftChangeType.Remove
            "Swap" -> ShiftChangeType.Swap
            "Modify" -> ShiftChangeType.Modify
            "Modify - Move" -> ShiftChangeType.ModifyMove
            "Modify - Call In" -> ShiftChangeType.ModifyCallIn
            "Modify - Place On Call" -> ShiftChangeType.ModifyPlaceOnCall
            "Modify - Float" -> ShiftChangeType.ModifyFloat
            else -> {
                // Type strings must match exactly, so for example "modify" aborts the mapping.
                throw SerializationException("Unknown shift change type: $type")
            }
        }
    )
}

fun List<ShiftChangeDto>.toShiftChanges(): List<ShiftChange> {
    return map {
        it.toShiftChange()
    }
}
