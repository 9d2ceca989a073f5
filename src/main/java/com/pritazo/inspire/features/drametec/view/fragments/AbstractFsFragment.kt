/*
 * Wraps each subclass layout in a Compose-hosting container so a Compose snackbar can be drawn
 * over it, and shows a confirmation dialog for subclasses that implement ShiftSwapListener.
 * onCreateView inflates ComposeBinding, inflates layoutId into its frameLayout and returns the
 * binding root. initView then hands that inner content view to onBindView before the base class's
 * interactor check runs. Snackbar visibility is one Compose state shared by showToastMessage and
 * the snackbar's dismiss action.
 */
package com.pritazo.inspire.features.drametec.view.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import com.pritazo.inspire.R
import app.ui.binding.ComposeBinding
import databinding.ShiftSwapDialogBinding
import listeners.ShiftSwapListener
import app.schedule.model.ScheduleMessage
import app.schedule.model.SelviLinStatus
import app.drametec.presenter.BaseFsPresenter
import app.ui.SnackbarType
import app.ui.StatusSnackbar

abstract class AbstractFsFragment<P : BaseFsPresenter<*>> : AbstractFsBaseFragment<P>() {

    /**
     * Outer container: frameLayout holds the subclass content and composeView hosts the snackbar.
     */
    private var binding: ComposeBinding? = null
    /**
     * Subclass layout inflated from layoutId; this view, not the root, is what onBindView
     * receives.
     */
    private var contentView: View? = null
    private val timeoutMillis = 5200L
    /**
     * Read inside setContent, so writing it recomposes the snackbar, either drawing it or drawing
     * nothing.
     */
    private var isToastShowing = mutableStateOf(false)

    /**
     * Implemented by derived classes to bind the content view.
     *
     * @param view   The content view inflated by this fragment
     * @param args   The bundle passed to initView
     * @param presenter The presenter of this fragment
     */
    abstract fun onBindView(view: View?, args: Bundle?, presenter: P?)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding = ComposeBinding.inflate(layoutInflater, container, false)
        contentView = LayoutInflater.from(context)
            .inflate(layoutId, container, false)
        // Inflated with attachToRoot false, so the content is added to the container here.
        binding?.frameLayout?.addView(contentView)
        return binding?.root
    }

    /**
     * Final so subclasses bind through onBindView, which runs before super.initView so that
     * onFsBaseUrlReady, if super calls it, sees bound views.
     */
    final override fun initView(view: View?, savedInstanceState: Bundle?, presenter: P?) {
        onBindView(contentView, savedInstanceState, presenter)
        super.initView(view, savedInstanceState, presenter)
    }


     fun showFsToast(
        visible: Boolean,
        action: ScheduleMessage,
        toastType: SnackbarType,
        infoText: String? = null
    ) {
        // With infoText the resource is used as a format pattern: a pattern "%s shifts updated"
        // with infoText "3" gives "3 shifts updated". Without it the text is used as is.
        val dynamicMessage = if (infoText == null) {
            getString(action.messageResId)
        } else {
            String.format(getString(action.messageResId), infoText)
        }
        showToastMessage(visible, dynamicMessage, toastType)
    }

     fun showToastMessage(
        visible: Boolean,
        errorMessage: String,
        toastType: SnackbarType,
    ) {
        // Only update state and UI if fragment is still added
        if (!isAdded) return

        // Passing visible false hides a snackbar already on screen, because the composable returns
        // early on the next recomposition.
        isToastShowing.value = visible
        binding?.composeView?.apply {
            // Disposed when view is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            // Each call replaces the whole composition, so only the latest message is shown.
            setContent {
                if (!isToastShowing.value) return@setContent

                val title =  when (toastType) {
                    SnackbarType.ERROR -> getString(R.string.oops)
                    // A WARN whose text equals the already-assigned error string gets its own
                    // title; any other WARN gets the generic warning title.
                    SnackbarType.WARN -> if(errorMessage == getString(R.string.error_selected_person_already_assigned)) getString(R.string.title_assignment_unavailable) else getString(R.string.warning)
                    SnackbarType.INFO -> getString(R.string.info)
                    SnackbarType.SUCCESS -> getString(R.string.nice_work)
                }

                StatusSnackbar(
                    title = title,
                    message = errorMessage,
                    type = toastType,
                    true,
                    dismissAction = { isToastShowing.value = false }
                )
            }

        }
    }

    fun showFsDialog(title: String, message: String, type: SelviLinStatus) {
        // Shows nothing unless the fragment is added and implements ShiftSwapListener; the cast in
        // onRejectClicked depends on this check.
        if (!isAdded || this !is ShiftSwapListener) return
        val dialogBinding = ShiftSwapDialogBinding.inflate(layoutInflater)
        val dialog = Dialog(requireContext()).apply {
            setContentView(dialogBinding.root)
            // Not cancelable, so it closes only through its two buttons, each of which dismisses
            // it.
            setCancelable(false)
        }

        dialogBinding.messageText.text = message
        dialogBinding.titleText.text = title

        when (type) {
            // REJECTED keeps the layout's confirm label and WITHDRAW_ALL relabels it; both use the
            // error colour.
            SelviLinStatus.REJECTED, SelviLinStatus.WITHDRAW_ALL -> {
                if (type == SelviLinStatus.WITHDRAW_ALL) {
                    dialogBinding.confirmButton.text = resources.getString(R.string.withdraw_request)
                }
                dialogBinding.confirmButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.error))
            }
            // Only the confirm button remains, relabelled to dismiss. It still calls
            // handleSelviLinAction with EXPIRED_SHIFT_SWAP.
            SelviLinStatus.EXPIRED_SHIFT_SWAP -> {
                dialogBinding.titleText.visibility = View.GONE
                dialogBinding.dismissButton.visibility = View.GONE
                dialogBinding.confirmButton.text = resources.getString(R.string.dismiss)
            }

            else -> {}
        }
        // The status is captured, so the listener receives the same type the dialog was opened
        // with.
        dialogBinding.confirmButton.setOnClickListener { onRejectClicked(dialog, this, type, it) }
        dialogBinding.dismissButton.setOnClickListener{ onDismissClicked(dialog, it) }
        dialog.show()
    }

    companion object {

        private fun onRejectClicked(
            dialog: Dialog,
            fragment: AbstractFsFragment<*>,
            type: SelviLinStatus,
            view: View
        ) {
            // The dialog is closed before the listener runs.
            dialog.dismiss()
            (fragment as ShiftSwapListener).handleSelviLinAction(type)
        }

                private fun onDismissClicked(dialog: Dialog, view: View) {
            dialog.dismiss()
        }
    }
}
