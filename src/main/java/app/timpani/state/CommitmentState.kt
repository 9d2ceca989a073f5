/*
 * Holds an immutable snapshot of a commitment and shift screen: the chosen commitment and shift
 * option, day detail, staff lists, pick-up and decline outcomes, and toast or error text. Every
 * field has a default, so a bare constructor call is a valid starting state and later states come
 * from copy.
 */
package app.timpani.state

import androidx.annotation.StringRes
import app.ui.SnackbarType
import com.pritazo.inspire.features.timpani.domain.Commitment
import com.pritazo.inspire.features.timpani.domain.ScheduledStaffDetails
import com.pritazo.inspire.features.timpani.domain.ShiftOption
import com.pritazo.inspire.features.timpani.domain.TimpaniUserFlags
import com.pritazo.inspire.features.timpani.domain.Toast
import com.pritazo.inspire.features.timpani.domain.User
import com.pritazo.inspire.features.timpani.domain.WorkListDayDetail
import com.pritazo.inspire.features.timpani.domain.enums.ShiftTimeOfDay

/**
 * shiftSelectionIndex holds a ShiftTimeOfDay value rather than a number and starts at Day;
 * toastTitle and toastMessage carry Android string resource ids and stay null when unset.
 */
data class CommitmentState(
    val selectedCommitment: Commitment? = null,
    val shiftOption: ShiftOption? = null,
    val workListDayDetail: WorkListDayDetail? = null,
    val requiredHours: Int = 0,
    val shiftSelectionIndex: ShiftTimeOfDay = ShiftTimeOfDay.Day,
    val scheduledStaffList: List<ScheduledStaffDetails> = emptyList(),
    val shiftOptionsList: List<ShiftOption> = emptyList(),
    val shiftPickedUpSuccessfully: Boolean = false,
    val shiftDeclinedSuccessfully: Boolean = false,
    val shiftDeclineReason: String = "",
    val showOccurrenceChallengeBottomSheet: Boolean = false,
    val isLoading: Boolean = false,
    val toast: Toast? = null,
    val toastType: SnackbarType = SnackbarType.SUCCESS,
    @StringRes val toastTitle: Int? = null,
    @StringRes val toastMessage: Int? = null,
    val timpaniErrorMessage: String? = null,
    val user: User? = null,
    val userFlags: TimpaniUserFlags = TimpaniUserFlags.all(false),
)
