package com.pritazo.inspire.features.timpani.presentation.fragments

import kotlinx.coroutines.CoroutineScope
import timpani.events.AttendanceEvent
import timpani.viewmodel.OccurrenceChallengeViewModel

/**
 * Coroutine body that asks the view model for the attendance options of [facilityId].
 */
internal class OccurrenceOptionsLoader(
    private val viewModel: OccurrenceChallengeViewModel,
    private val facilityId: String
) {
    /**
     * Each call sends one OnGetAttendanceOptions event carrying facilityId to the view model.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.onOccurrenceChallengeEvent(AttendanceEvent.OnGetAttendanceOptions(facilityId = facilityId))
    }
}
