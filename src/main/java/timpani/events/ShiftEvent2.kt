package timpani.events

import kotlinx.datetime.LocalDate
import com.pritazo.inspire.features.timpani.domain.enums.ShiftChangeRequestType

/**
 * Sealed: an exhaustive when over ShiftEvent2 won't compile until every event here is handled.
 */
sealed interface ShiftEvent2 {
    data class OnWithdrawShiftMoveRequest(val requestId: String) : ShiftEvent2
    data object OnEditShiftMoveRequest : ShiftEvent2
    data object OnSelviLinSubmitRequest : ShiftEvent2
    data object ClearMessageState : ShiftEvent2
    data object OnNextCalendarMonthTapped : ShiftEvent2
    data object OnPreviousCalendarMonthTapped : ShiftEvent2
    data object SubmitShiftMoveRequest : ShiftEvent2
    /**
     * Nullable, so handlers must also accept a null selectedDate.
     */
    data class OnSelectedDate(val selectedDate: LocalDate?) : ShiftEvent2

    data class OnSelectedStaffMember(val staffMemberShiftId: String) : ShiftEvent2

    data class OnShowShiftDatesViewChanged(val show: Boolean) : ShiftEvent2

    data class SetCurrentlySelectedShiftId(val shiftId: String) : ShiftEvent2

    data class OnMoveToDateSelected(
        val moveToDate: LocalDate,
        val isDayShift: Boolean,
    ) : ShiftEvent2

    data class OnShiftChangeTypeSelected(val type: ShiftChangeRequestType) : ShiftEvent2

    data class OnSendAnalyticsEvent(
        val screenName: String,
        val eventName: String,
    ) : ShiftEvent2

    /**
     * The checkbox state arrives in one event together with whether a shift move is pending.
     */
    data class OnWillWorkOutsideHomeDeptChecked(
        val isChecked: Boolean,
        val isPendingShiftMove: Boolean,
    ) : ShiftEvent2

    data class OnGetShiftMoveRequestDetail(val requestId: String) : ShiftEvent2

    data class GetShiftChangeDetails(val shiftId: String) : ShiftEvent2
}
