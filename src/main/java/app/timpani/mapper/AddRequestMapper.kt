package app.timpani.mapper

import com.pritazo.inspire.features.timpani.domain.AddRequest
import veldetro.dto.NonProductiveShiftRequestDto

/** The non-productive (time-off) request the form describes; a request always has a start date. */
val AddRequest.inspireModel: NonProductiveShiftRequestDto
    get() = NonProductiveShiftRequestDto(
        type = selectedShiftType,
        startDate = requireNotNull(selectedStartDate) { "a request needs a start date" },
        endDate = selectedEndDate,
        startTime = selectedStartTime,
        endTime = selectedEndTime,
    )
