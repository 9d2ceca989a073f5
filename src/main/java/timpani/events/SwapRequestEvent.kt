/*
 * Defines every user action a shift swap or move request screen can send to its handler. Data
 * objects mark taps that need no data, such as paging the calendar month or submitting; data
 * classes carry the ids, dates, flags or analytics names the handler acts on, and compare equal
 * when their fields are equal.
 */
package timpani.events

import kotlinx.datetime.LocalDate
import com.pritazo.inspire.features.timpani.domain.enums.ShiftChangeRequestType

/**
 * Sealed: an exhaustive when over SwapRequestEvent won't compile until every event here is handled.
 */
sealed interface SwapRequestEvent {
    data class OnWithdrawShiftMoveRequest(val requestId: String) : SwapRequestEvent
    data object OnEditShiftMoveRequest : SwapRequestEvent
    data object OnSelviLinSubmitRequest : SwapRequestEvent
    data object ClearMessageState : SwapRequestEvent
    data object OnNextCalendarMonthTapped : SwapRequestEvent
    data object OnPreviousCalendarMonthTapped : SwapRequestEvent
    data object SubmitShiftMoveRequest : SwapRequestEvent
    /**
     * selectedDate is nullable, so handlers must accept this event without a date.
     */
    data class OnSelectedDate(val selectedDate: LocalDate?) : SwapRequestEvent

    data class OnSelectedStaffMember(val staffMemberShiftId: String) : SwapRequestEvent

    data class OnShowShiftDatesViewChanged(val show: Boolean) : SwapRequestEvent

    data class SetCurrentlySelectedShiftId(val shiftId: String) : SwapRequestEvent

    data class OnMoveToDateSelected(
        val moveToDate: LocalDate,
        val isDayShift: Boolean,
    ) : SwapRequestEvent

    data class OnShiftChangeTypeSelected(val type: ShiftChangeRequestType) : SwapRequestEvent

    data class OnSendAnalyticsEvent(
        val screenName: String,
        val eventName: String,
    ) : SwapRequestEvent

    /**
     * Carries the checkbox state together with whether a shift move is pending, so the handler
     * gets both in one event.
     */
    data class OnWillWorkOutsideHomeDeptChecked(
        val isChecked: Boolean,
        val isPendingShiftMove: Boolean,
    ) : SwapRequestEvent

    data class OnGetShiftMoveRequestDetail(val requestId: String) : SwapRequestEvent

    data class GetShiftChangeDetails(val shiftId: String) : SwapRequestEvent
}
