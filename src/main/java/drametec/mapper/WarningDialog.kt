package drametec.mapper

import android.app.Activity
import com.pritazo.inspire.R

/** Asks to confirm a withdrawal (the day view's time-off withdraw); onConfirm runs on the positive button. */
fun Activity.showWarningAlertDialog(onConfirm: () -> Unit) =
    showTwoButtonDialog(
        title = getString(R.string.warning),
        message = getString(R.string.fs_withdraw_time_off_message),
        positiveButtonText = getString(R.string.fs_withdraw),
        negativeButtonText = getString(R.string.fs_keep),
        onPositiveButtonAction = onConfirm
    )
