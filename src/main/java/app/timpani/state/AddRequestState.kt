/*
 * Holds the screen state for adding a time-off request: which pickers are open, loading, the
 * request being edited, the submit outcome, snackbar text, an error message and PTO balance data.
 * It is a data class of read-only values, so any change means making a new instance, usually with
 * copy.
 */
package app.timpani.state

import androidx.annotation.StringRes
import app.ui.SnackbarType
import com.pritazo.inspire.features.timpani.domain.AddRequest
import com.pritazo.inspire.features.timpani.domain.PtoBalance
import com.pritazo.inspire.features.timpani.domain.TimpaniUserFlags
import com.pritazo.inspire.features.timpani.domain.User

data class AddRequestState(
    val showDatePicker: Boolean = false,
    val showStartTimePicker: Boolean = false,
    val showEndTimePicker: Boolean = false,
    val isLoading: Boolean = false,

    val addRequest: AddRequest = AddRequest(),

    val submitRequestSuccessful: Boolean? = null,

    val toastType: SnackbarType = SnackbarType.SUCCESS,
    @StringRes val toastTitle: Int? = null,
    @StringRes val toastMessage: Int? = null,

    val timpaniErrorMessage: String? = null,

    // Used for displaying the PTO balances.
    val retrievePTOBalancesSuccessful: Boolean? = null,
    val user: User? = null,
    val ptoBalance: PtoBalance? = null,
    val userFlags: TimpaniUserFlags = TimpaniUserFlags.all(false)
) {
    /**
     * True only when the shift type is non-empty and a start date, start time and end time are all
     * set; the two times are not compared with each other.
     */
    fun isAddRequestValid(): Boolean {
        return addRequest.selectedShiftType
            .isNotEmpty() &&
            addRequest.selectedStartDate != null &&
            addRequest.selectedStartTime != null &&
            addRequest.selectedEndTime != null
    }
}
