/*
 * Hosts a shift-code picker that reads an optional request model from a nested bundle in the
 * launching intent and shows FsShiftCodeFragment for it. It pads its container for the system bars
 * and mirrors the connection loading state in a dialog. After the fragment is placed it runs the
 * same stored-filter checks, opening the general or the individual filter when the settings call
 * for it. A picked item comes back through handleResult, which wraps it as a result model in a
 * bundle for the caller.
 */
package com.pritazo.inspire.features.drametec.view.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import com.pritazo.inspire.R
import app.json.FragmentTransactions.replaceFragmentStateLoss
import com.pritazo.inspire.features.drametec.view.fragments.FsShiftCodeFragment
import com.pritazo.inspire.models.ui.drametec.FsSingleSelectionListItemUI
import com.pritazo.inspire.models.ui.drametec.ShiftCodeRequestNavigationModel
import com.pritazo.inspire.models.ui.drametec.ShiftCodeResultNavigationModel
import com.pritazo.inspire.support.dialogs.AutoDismissMessageDialog
import helpers.IntentHelper
import helpers.PermissionHelper
import mvp.ViewPresenter
import unnamed.NetworkConnectionState

class FsShiftCodeActivity : HiltFsShiftCodeActivity<ViewPresenter<*>>() {

    private var loadingDialog: AutoDismissMessageDialog? = null
    private val activityNavigator = PermissionHelper()
    private val fragmentNavigator = IntentHelper()

    private val viewModel by lazy { NetworkConnectionState(this) }

    override fun getLayoutResId(): Int = R.layout.activity_shift_code_bottom_sheet

    override fun getPresenterClass(): Class<ViewPresenter<*>> = ViewPresenter::class.java

    override fun onPresenterCreated(savedInstanceState: Bundle?, presenter: ViewPresenter<*>?) {
        // The !! makes a layout without this container fail here with a NullPointerException.
        findViewById<FrameLayout>(R.id.mainShiftCodeFragmentContainer)!!.setOnApplyWindowInsetsListener { view, insets ->
            applyWindowInsets(view, insets)
        }
        // Passing 0 for both animations turns off the transition for this screen.
        overridePendingTransition(0, 0)
        loadingDialog = AutoDismissMessageDialog(
            this,
            getString(R.string.loading_state_text),
            ContextCompat.getColor(this, R.color.color_008cf5),
            false
        )

        // The model sits inside a nested bundle; if either the bundle or the model is missing, the
        // fragment receives null.
        val bundle = intent?.getBundleExtra("SHIFT_CODE_ACTIVITY_NAV_BUNDLE_MODEL")

        val model =
            bundle?.getParcelable<ShiftCodeRequestNavigationModel>("SHIFT_CODE_ACTIVITY_NAV_MODEL")

        replaceFragmentStateLoss(
            R.id.mainShiftCodeFragmentContainer,
            supportFragmentManager,
            FsShiftCodeFragment.newInstance(model),
            "FsShiftCodeFragment"
        )

        // Neither screen opens when only one of name and value is set.
        if (settingsRepository.isFilterEmpty)
            openFilterActivity(this)
        else if (!settingsRepository.filterName.isNullOrEmpty() && !settingsRepository.filterValue.isNullOrEmpty())
            openIndividualFilter(this, settingsRepository.filterName)

        viewModel.loadingState.observe(this) { loading ->
            when {
                !loading.enabled -> loadingDialog?.show()
                else -> loadingDialog?.dismissIfAttached()
            }
        }
    }

    /**
     * Applies window insets to the given view.
     *
     * @param view The view to apply the window insets to.
     * @param insets The WindowInsets object containing the system bar insets.
     * @return The unchanged [insets].
     */
    private fun applyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        // Get the system bar insets
        val statusBarHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Same inset logic as the filter screen: API 30 and above reads the passed insets,
            // older versions fall back to root insets or 0, and the bottom includes the keyboard.
            insets.getInsets(WindowInsets.Type.statusBars()).top
        } else {
            ViewCompat.getRootWindowInsets(view)?.systemWindowInsetTop ?: 0
        }
        val bottomInset = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            insets.getInsets(WindowInsets.Type.navigationBars() or WindowInsets.Type.ime()).bottom
        } else {
            ViewCompat.getRootWindowInsets(view)?.systemWindowInsetBottom ?: 0
        }
        // Set padding to move the view below the status bar
        view.updatePadding(
            left = 0,
            top = statusBarHeight,
            right = 0,
            bottom = bottomInset
        )
        return insets
    }

    fun openFilterActivity(activity: Activity) =
        activityNavigator.navigateToFilter(activity)

    fun openIndividualFilter(activity: Activity, name: String?) =
        fragmentNavigator.navigateToIndividualFilter(activity, name)

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismissIfAttached()
        // Removes every observer this activity put on loadingState, after dismissing any open
        // dialog.
        viewModel.loadingState.removeObservers(this)
    }

    override fun handleResult(requestCode: Int, data: Any?): Boolean {
        if (requestCode == 1910) {
            // Any data that is not an FsSingleSelectionListItemUI, including null, yields a null
            // model, which still goes into the bundle, so the caller gets RESULT_OK without a
            // shift code.
            val shiftCode =
                data?.let { if (it is FsSingleSelectionListItemUI) ShiftCodeResultNavigationModel(it.name, it.id) else null }
            val int = Intent()
            val bundle = Bundle()
            bundle.putParcelable("RESULT_SHIFT_CODE", shiftCode)
            int.putExtra("RESULT_SHIFT_CODE_BUNDLE", bundle)
            // The result is only set here; this method does not finish the activity.
            setResult(Activity.RESULT_OK, int)
        }
        // Returns true for every request code without calling the base class, so
        // super.handleResult never sees a result.
        return true
    }

    companion object
}
