/*
 * Defines the messages a PTO request flow handles; the interface is sealed, so a when over these
 * types can be exhaustive without an else branch.
 */
package timpani.events

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

sealed interface PtoRequestMessage {
    data object NoOp : PtoRequestMessage
    /**
     * Carries the chosen shift type along with an earliest non-productive request date that may be
     * null.
     */
    data class ShiftTypeSelected(val shiftType: String, val earliestNonProductiveRequestDate: LocalDate?): PtoRequestMessage
    data class DatePickerVisibilityChanged(val show: Boolean) : PtoRequestMessage
    /**
     * Both dates are nullable, so a range with only one end set, or neither end set, can be sent.
     */
    data class DateRangeSelected(val startDate: LocalDate?, val endDate: LocalDate?) : PtoRequestMessage
    data class StartTimePickerVisibilityChanged(val show: Boolean) : PtoRequestMessage
    data class EndTimePickerVisibilityChanged(val show: Boolean) : PtoRequestMessage
    data class StartTimeSelected(val time: LocalTime) : PtoRequestMessage
    data class EndTimeSelected(val time: LocalTime) : PtoRequestMessage
    data object ViewPtoBalance : PtoRequestMessage
    data object LoadPtoBalance : PtoRequestMessage
    data object DismissSuccessFeedback : PtoRequestMessage
    data object SubmitRequest : PtoRequestMessage
    data object ResetSuccessFeedback : PtoRequestMessage
}
