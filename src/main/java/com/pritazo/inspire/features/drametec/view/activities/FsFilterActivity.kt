/*
 * Hosts a filter screen that shows FsFilterFragment for the filter target passed in the launching
 * intent. It pads its container for the system bars and shows a loading dialog while the
 * connection state reports not enabled. After the fragment is placed, stored settings decide
 * whether to open the general filter or a named individual filter straight away. Results then come
 * back through handleResult, which either adds an FsIndividualFilterFragment or hands the original
 * filter target back to the caller and leaves. onDestroy releases the dialog and the observers.
 */
package com.pritazo.inspire.features.drametec.view.activities

import android.app.Activity
import android.content.Context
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
import app.json.FragmentTransactions.addFragmentTagBackStack
import app.json.FragmentTransactions.replaceFragmentStateLoss
import com.pritazo.inspire.features.drametec.view.fragments.FsFilterFragment
import com.pritazo.inspire.features.drametec.view.fragments.FsIndividualFilterFragment
import com.pritazo.inspire.models.ui.drametec.FsFilterModel
import com.pritazo.inspire.models.ui.drametec.FsSingleSelectionListItemUI
import com.pritazo.inspire.support.dialogs.AutoDismissMessageDialog
import helpers.IntentHelper
import helpers.PermissionHelper
import mvp.ViewPresenter
import unnamed.NetworkConnectionState

class FsFilterActivity : HiltFsFilterActivity<ViewPresenter<*>>() {

    private var loadingDialog: AutoDismissMessageDialog? = null
    private val activityNavigator = PermissionHelper()
    private val fragmentNavigator = IntentHelper()
    /**
     * Created on first access, which is the observe call in onPresenterCreated.
     */
    private val viewModel by lazy { NetworkConnectionState(this) }

    override fun getLayoutResId(): Int = R.layout.activity_fs_filter
    override fun getPresenterClass(): Class<ViewPresenter<*>> = ViewPresenter::class.java

    override fun onPresenterCreated(savedInstanceState: Bundle?, presenter: ViewPresenter<*>?) {
        // Uses a safe call, so a layout without mainContainer simply gets no inset padding.
        findViewById<FrameLayout>(R.id.mainContainer)?.setOnApplyWindowInsetsListener { view, insets ->
            applyWindowInsets(view, insets)
        }

        loadingDialog = AutoDismissMessageDialog(
            this,
            getString(R.string.loading_state_text),
            ContextCompat.getColor(this, R.color.color_008cf5),
            false
        )
        // A missing extra becomes an empty string before it reaches the fragment.
        val filterFor = intent.getStringExtra("EXTRA_KEY_FILTER_FOR") ?: ""
        replaceFragmentStateLoss(
            R.id.mainContainer,
            supportFragmentManager,
            FsFilterFragment.newInstance(filterFor),
            "FsFilterFragment"
        )
        // An empty filter opens the general filter; otherwise the individual filter opens only
        // when both name and value are non-empty, and neither opens when only one of them is set.
        if (settingsRepository.isFilterEmpty)
            openFilterActivity(this)
        else if (!settingsRepository.filterName.isNullOrEmpty() && !settingsRepository.filterValue.isNullOrEmpty())
            openIndividualFilter(this, settingsRepository.filterName)

        viewModel.loadingState.observe(this) { loading ->
            when {
                // The dialog shows while loading.enabled is false and is dismissed once it turns
                // true.
                !loading.enabled -> loadingDialog?.show()
                else -> loadingDialog?.dismissIfAttached()
            }
        }
    }

    /**
     * Applies window insets to the provided [view].
     *
     * @param view The view to apply the window insets to.
     * @param insets The window insets to be applied.
     * @return The unchanged [insets].
     */
    private fun applyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        // Get the system bar insets
        val statusBarHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and above the values come from the passed insets; below that they come
            // from the view's root window insets, or 0 when none are attached.
            insets.getInsets(WindowInsets.Type.statusBars()).top
        } else {
            ViewCompat.getRootWindowInsets(view)?.systemWindowInsetTop ?: 0
        }

        val bottomInset = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The bottom combines the navigation bar and the IME, so the padding grows while the
            // keyboard is open.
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

        // Left and right padding are forced to 0; the insets are returned as received, not
        // consumed here.
        return insets
    }

    fun openFilterActivity(activity: Activity) {
        activityNavigator.navigateToFilter(activity)
    }

    fun openIndividualFilter(activity: Activity, name: String?) {
        fragmentNavigator.navigateToIndividualFilter(activity, name)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any showing dialog and removes every observer this activity registered on
        // loadingState.
        loadingDialog?.dismissIfAttached()
        viewModel.loadingState.removeObservers(this)
    }

    override fun handleResult(requestCode: Int, data: Any?): Boolean {
        // Only an FsFilterModel result opens the individual filter; itemList is filtered down to
        // FsSingleSelectionListItemUI entries, and a value that is not a List becomes an empty
        // list.
        if (requestCode == 1912 && data is FsFilterModel) {
            data.let { model ->
                val newFragment =
                    FsIndividualFilterFragment.newInstance(
                        model.type.label,
                        ArrayList((model.itemList as? List<*>)?.filterIsInstance<FsSingleSelectionListItemUI>().orEmpty()),
                        model.selectedItem
                    )
                addFragmentTagBackStack(
                    R.id.mainContainer,
                    supportFragmentManager,
                    newFragment,
                    "FsIndividualFilterFragment"
                )
            }
        } else if (requestCode == 1913) {
            // Echoes the filter target this activity was started with back to the caller, then
            // closes through onBackPressed.
            val intent = Intent()
            intent.putExtra(
                "EXTRA_KEY_FILTER_FOR",
                getIntent().getStringExtra("EXTRA_KEY_FILTER_FOR")
            )
            setResult(Activity.RESULT_OK, intent)
            onBackPressed()
        }
        // Every request code, handled or not, is also passed on to the base class.
        return super.handleResult(requestCode, data)
    }

    companion object {
        /**
         * The extra key must match the one read in onPresenterCreated.
         */
        fun createIntent(context: Context, filterFor: String): Intent =
            Intent(context, FsFilterActivity::class.java).putExtra(
                "EXTRA_KEY_FILTER_FOR",
                filterFor
            )
    }
}
