/*
 * Holds one immutable snapshot of state for swap and shift move request screens. It carries the
 * loading flag, the month and year labels, and the date range and candidate dates. The selected
 * swap or move data sits alongside the user and their flags. Submit and update outcomes are
 * nullable Booleans, so null stays apart from success and failure. Toast title and message are
 * string resource ids rather than text.
 */
package app.timpani.state

import android.content.Intent
import androidx.annotation.StringRes
import app.ui.SnackbarType
import com.pritazo.inspire.features.timpani.domain.SwapRequest
import com.pritazo.inspire.features.timpani.domain.TimpaniUserFlags
import com.pritazo.inspire.features.timpani.domain.User
import com.pritazo.inspire.features.timpani.domain.enums.ShiftChangeRequestType
import com.pritazo.inspire.features.timpani.domain.shiftchange.ShiftChangeRequest
import com.pritazo.inspire.features.timpani.domain.shiftchange.ShiftMove
import com.pritazo.inspire.features.timpani.domain.shiftchange.ShiftMoveDetail
import com.pritazo.inspire.features.timpani.domain.shiftchange.SelviLin
import app.datetime.AppClock
import kotlinx.datetime.LocalDate
import app.datetime.DateConverter
import kotlinx.datetime.TimeZone

/**
 * The currentDate default reads the system clock each time the constructor runs without that
 * argument, while copy() keeps the existing value unless it is passed.
 */
data class SwapRequestState(
    val isLoading: Boolean = false,
    val currentMonth: String = "",
    val currentYear: String = "",
    val swapRequest: SwapRequest = SwapRequest(),
    val swapToDates: List<LocalDate> = emptyList(),
    val earliestDate: LocalDate? = null,
    val latestDate: LocalDate? = null,
    // Today's date in the device's time zone
    val currentDate: LocalDate = DateConverter.toDateTime(AppClock.system.now(), TimeZone.currentSystemDefault()).date,
    val submitSelviLinRequestSuccessful: Boolean? = null,
    val toastType: SnackbarType = SnackbarType.SUCCESS,
    @StringRes val toastTitle: Int? = null,
    @StringRes val toastMessage: Int? = null,
    val timpaniErrorMessage: String? = null,
    val authenticationIntent: Intent? = null,
    val user: User? = null,
    val userFlags: TimpaniUserFlags = TimpaniUserFlags.all(false),
    val shiftMove: ShiftMove? = null,
    val selviLin: SelviLin? = null,
    val shiftChangeRequest: ShiftChangeRequest = ShiftChangeRequest(),
    val shiftChangeRequestType: ShiftChangeRequestType? = null,
    val submitShiftMoveRequestSuccessful: Boolean? = null,
    val showShiftDatesView: Boolean = false,
    val shiftMoveDetail: ShiftMoveDetail? = null,
    val updateShiftMoveRequestSuccessful: Boolean? = null
) {
    /**
     * True only when a date is chosen and both shift ids are non-empty, so a selected date with an
     * empty currentShiftId gives false.
     */
    fun hasValidSelection() = swapRequest.selectedDate != null &&
            swapRequest.staffMemberShiftId.isNotEmpty() &&
            swapRequest.currentShiftId.isNotEmpty()
}
