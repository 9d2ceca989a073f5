package com.pritazo.inspire.models.ui.drametec

import com.pritazo.inspire.models.api.response.drametec.FsScheduleResponse

/**
 * Data class representing the pagination model for a facility scheduler schedule.
 *
 * @property index The index for pagination.
 * @property totalCount The total count of schedules.
 * @property fsScheduleResponse The response containing the facility scheduler schedule.
 */
data class FsSchedulePaginationModel(
    val index: Int,
    val totalCount: Int,
    val fsScheduleResponse: FsScheduleResponse
)
