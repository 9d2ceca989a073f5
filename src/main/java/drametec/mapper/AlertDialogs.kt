/*
 * Dialog and keyboard helpers, written as extension functions on Activity, View and the events
 * list. showConfirmDialog and showOkDialog are presets that pass fixed resources to
 * showCustomDialog. showCustomDialog inflates AlertDialogBinding into a Material dialog that
 * cannot be cancelled and styles its title, message and buttons from resource IDs.
 * showCancelableDialog and showTwoButtonDialog use the builder's own title, message and buttons
 * instead. In every dialog, a button press both runs the caller's callback and closes the dialog.
 */
package drametec.mapper

import android.app.Activity
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import app.json.toDP
import app.ui.binding.AlertDialogBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pritazo.inspire.R
import com.pritazo.inspire.models.ui.drametec.DrameTecEventsUi

/**
 * Gives the custom dialog a bordered white background, bold title and a filled positive button;
 * the caller's confirm and cancel callbacks become the positive and negative actions.
 */
fun Activity.showConfirmDialog(
    title: String = this.getString(R.string.yes_uppercase),
    message: String = this.getString(R.string.change_timeoff_value_to_availability),
    onCancelAction: () -> Unit = {},
    onConfirmAction: () -> Unit
) {
    showCustomDialog(
        title = title,
        message = message,
        positiveButtonText = this.getString(R.string.yes_uppercase),
        negativeButtonText = this.getString(R.string.cancel),
        backgroundRes = R.drawable.bg_round_white_stroke_blue_2_12dp,
        titleStyleRes = R.style.FSTextView_Body_Bold,
        messageStyleRes = R.style.FSTextView_Body_Regular,
        positiveButtonStyleRes = R.style.FSTextView_ButtonSmallText,
        negativeButtonStyleRes = R.style.FSTextView_ButtonSmall_BlueText,
        positiveButtonBackgroundRes = R.drawable.bg_round_blue_12dp,
        positiveButtonTintRes = R.color.fs_text_blue,
        onPositiveButtonAction = onConfirmAction,
        onNegativeButtonAction = onCancelAction
    )
}

fun Activity.showCancelableDialog(
    title: String = this.getString(R.string.yes_uppercase),
    message: String = this.getString(R.string.change_timeoff_value_to_availability),
    onCancelAction: () -> Unit = {},
    onConfirmAction: () -> Unit
) {
    // Uses the stock AppCompat light dialog theme, not the custom layout, so none of
    // showCustomDialog's styling applies here.
    val ad =
        AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog)
    ad.setTitle(title)
    ad.setMessage(message)

    // The callback runs before dismiss, so the dialog is still showing while the caller's code
    // executes.
    ad.setNegativeButton(this.getString(R.string.cancel)) { dialog: DialogInterface, _ ->
        onCancelAction()
        dialog.dismiss()
    }

    ad.setPositiveButton(this.getString(R.string.yes_uppercase)) { dialog: DialogInterface, _ ->
        onConfirmAction()
        dialog.dismiss()
    }

    ad.show()
}

fun List<DrameTecEventsUi>.hasNeedEvents(): Boolean {
    // Compares each event's type string with EventType.NEED.value; an empty list gives false.
    return this.any { it.type == EventType.NEED.value }
}

fun View.hideKeyboard() {
    // The insets controller can be null, for example on a detached view; the safe call then does
    // nothing and the keyboard stays as it is.
    if (isKeyboardVisible()) {
        ViewCompat.getWindowInsetsController(this)?.hide(WindowInsetsCompat.Type.ime())
    }
}

fun View.isKeyboardVisible(): Boolean {
    // Null root insets, as on a view not yet attached, count as not visible through the == true
    // check.
    return ViewCompat.getRootWindowInsets(this)?.isVisible(WindowInsetsCompat.Type.ime()) == true
}

fun Activity.showCustomDialog(
    title: String? = null,
    message: String = "",
    positiveButtonText: String = "",
    negativeButtonText: String = "",
    showNegativeButton: Boolean = true,
    wrapPositiveButton: Boolean = true,
    @DrawableRes backgroundRes: Int,
    @StyleRes titleStyleRes: Int = R.style.FSTextView_SubTitle,
    @StyleRes messageStyleRes: Int,
    @StyleRes positiveButtonStyleRes: Int,
    @StyleRes negativeButtonStyleRes: Int = R.style.FSTextView_ButtonSmall_BlueText,
    @DrawableRes positiveButtonBackgroundRes: Int = 2131100673,
    @DrawableRes negativeButtonBackgroundRes: Int = 2131100673,
    @ColorRes positiveButtonTintRes: Int = 2131100673,
    @ColorRes negativeButtonTintRes: Int = 2131100673,
    onPositiveButtonAction: () -> Unit = {},
    onNegativeButtonAction: () -> Unit = {}
) {
    val binding = AlertDialogBinding.inflate(layoutInflater)

    // The dialog is not cancelable, so back presses and outside taps are ignored and only the
    // buttons close it.
    val dialog = MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Inspire)
        .setView(binding.root)
        .setCancelable(false)
        .create()

    dialog.window?.setBackgroundDrawable(ContextCompat.getDrawable(this, backgroundRes))
    // The width is 85% of the screen width in pixels, for example 1080 px gives 918; the height
    // wraps the content.
    val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
    val height = ViewGroup.LayoutParams.WRAP_CONTENT

    dialog.window?.setLayout(width, height)
    // The same drawable goes on both the window and the inflated root, so the root draws its own
    // rounded background as well.
    binding.root.background = AppCompatResources.getDrawable(this, backgroundRes)

    val titleText = binding.tvAlertTitle
    // A null or empty title hides the title view; only a non-empty title gets text and a style.
    titleText.isVisible = title.isNullOrEmpty().not()
    if (titleText.isVisible) {
        titleText.text = title
        TextViewCompat.setTextAppearance(titleText, titleStyleRes)
    } else {
        // With no title, the root gets 24dp padding on the sides and bottom but only 8dp on top,
        // converted to pixels through toDP.
        binding.root.setPaddingRelative(
            24f.toDP(this).toInt(),
            8f.toDP(this).toInt(),
            24f.toDP(this).toInt(),
            24f.toDP(this).toInt(),
        )
    }

    val messageText = binding.tvAlertMessage
    messageText.text = message
    TextViewCompat.setTextAppearance(messageText, messageStyleRes)

    val negativeButton = binding.btnNegative
    // When showNegativeButton is false the button is hidden and no click listener is attached, so
    // onNegativeButtonAction can never run.
    negativeButton.isVisible = showNegativeButton
    if (showNegativeButton) {
        negativeButton.text = negativeButtonText
        negativeButton.background =
            AppCompatResources.getDrawable(this, negativeButtonBackgroundRes)
        negativeButton.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(this, negativeButtonTintRes))
        TextViewCompat.setTextAppearance(negativeButton, negativeButtonStyleRes)
        negativeButton.setOnClickListener {
            onNegativeButtonAction()
            dialog.dismiss()
        }
    }

    val positiveButton = binding.btnPositive
    positiveButton.text = positiveButtonText
    positiveButton.background =
        AppCompatResources.getDrawable(this, positiveButtonBackgroundRes)
    positiveButton.backgroundTintList =
        ColorStateList.valueOf(ContextCompat.getColor(this, positiveButtonTintRes))
    TextViewCompat.setTextAppearance(positiveButton, positiveButtonStyleRes)
    if (wrapPositiveButton) {
        positiveButton.minWidth = ViewGroup.LayoutParams.WRAP_CONTENT
    }
    // The callback runs first and then the dialog is dismissed, matching the negative button.
    positiveButton.setOnClickListener {
        onPositiveButtonAction()
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * Passes no title, so the title is hidden and the no-title padding applies; only the OK button is
 * shown, at its normal width.
 */
fun Activity.showOkDialog(
    message: String,
    onOKClick: () -> Unit
) {
    val okTxt = this.getString(R.string.ok)
    showCustomDialog(
        message = message,
        positiveButtonText = okTxt,
        showNegativeButton = false,
        wrapPositiveButton = false,
        backgroundRes = R.drawable.bg_round_white_stroke_blue_2_12dp,
        messageStyleRes = R.style.FSTextView_Body_Regular,
        positiveButtonStyleRes = R.style.FSTextView_ButtonSmallText,
        positiveButtonBackgroundRes = R.drawable.bg_round_blue_12dp,
        positiveButtonTintRes = R.color.black,
        onPositiveButtonAction = onOKClick
    )
}


fun Activity.showTwoButtonDialog(
    title: String = "",
    message: String = "",
    positiveButtonText: String = "",
    negativeButtonText: String = "",
    onPositiveButtonAction: () -> Unit = {},
    onNegativeButtonAction: () -> Unit = {}
) {
    val builder =
        MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Inspire_Warning)
    builder.apply {
        setTitle(title)
        setMessage(message)
        // This dialog is cancelable, so back or an outside tap closes it without running either
        // callback.
        setCancelable(true)
        setPositiveButton(
            positiveButtonText
        ) { dialogInterface, _ ->
            dialogInterface.cancel()
            onPositiveButtonAction()
        }
        setNegativeButton(
            negativeButtonText
        ) { dialogInterface, _ ->
            dialogInterface.cancel()
            onNegativeButtonAction()
        }
    }

    builder.create().show()
}
