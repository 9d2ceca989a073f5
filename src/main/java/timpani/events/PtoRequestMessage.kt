package timpani.events

import kotlinx.datetime.LocalDate as CalendarDate
import kotlinx.datetime.LocalTime as LocalTime2

/**
 * Sealed, so an exhaustive `when` over these messages must handle every case listed here.
 */
sealed interface PtoRequestMessage {
    data class OnShowTypeOfRequestScreen(val show: Boolean) : PtoRequestMessage
    data class OnSelectedShiftType(val shiftType: String, val earliestNonProductiveRequestDate: CalendarDate?): PtoRequestMessage
    data class OnShowDatePicker(val show: Boolean) : PtoRequestMessage
    /**
     * Start and end are separately nullable, so this message can carry a range with either bound
     * unset.
     */
    data class OnSelectedDatesChange(val startDate: CalendarDate?, val endDate: CalendarDate?) : PtoRequestMessage
    data class OnShowStartTimePicker(val show: Boolean) : PtoRequestMessage
    data class OnShowEndTimePicker(val show: Boolean) : PtoRequestMessage
    data class OnStartTimeChange(val time: LocalTime2) : PtoRequestMessage
    data class OnEndTimeChange(val time: LocalTime2) : PtoRequestMessage
    data object OnShowPTOBalances : PtoRequestMessage
    data object OnRetrievePTOBalances : PtoRequestMessage
    data object ClearPtoBalancesMessageState : PtoRequestMessage
    data object OnSubmitRequest : PtoRequestMessage
    data object ClearMessageState : PtoRequestMessage
}
