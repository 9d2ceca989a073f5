/*
 * Shows the pending swap requests for one assignment inside a parent FsSelviLinFragment, which it
 * finds by tag and updates as results arrive. onCreate reads the assignment id and notification
 * flag from the arguments; onBindView binds the layout, finds the parent, attaches the presenter
 * and sets up the list; and onFsBaseUrlReady asks the presenter to load. showSwapInfo then picks
 * an empty, expired or filled state and drives the parent to match. onSwapRequested sends a
 * details model to the result handler, and handleSelviLinAction posts a refresh result to the
 * activity's fragment manager.
 */
package com.pritazo.inspire.features.drametec.view.fragments

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import drametec.adapters.RequestedSwapAdapter
import com.pritazo.inspire.R
import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.RequestedShiftDetailsNavigationModel
import com.pritazo.inspire.models.ui.drametec.RequestedSwapInfoUi
import com.pritazo.inspire.support.dialogs.LoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ListWithHeaderBinding
import errors.ErrorResolver
import app.json.DateHelper
import javax.inject.Inject
import app.drametec.presenter.RequestedSwapPresenter
import app.drametec.responder.RequestedShiftResponder
import listeners.ShiftSwapListener
import app.schedule.model.RequestAction
import app.schedule.model.SelviLinStatus
import drametec.mapper.ItemDividerDecoration
import app.drametec.views.SwapInfoView

@AndroidEntryPoint
class FsRequestedSelviLinFragment :
    Hilt_FsRequestedSelviLinFragment<RequestedSwapPresenter>(),
    SwapInfoView,
    ShiftSwapListener,
    RequestedShiftResponder {

    @Inject
    lateinit var errorResolver: ErrorResolver

    private var listBinding: ListWithHeaderBinding? = null
    private var swapAdapter: RequestedSwapAdapter? = null
    private var swapPresenter: RequestedSwapPresenter? = null
    private var assignmentId: String? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Set by updateHeaderText after a load with rows and copied into each details model, so it
     * stays empty until the first such load.
     */
    private var headerTitle: String = ""
    /**
     * When true, this fragment shows no loading dialog of its own and notifyRefreshRequested posts
     * nothing.
     */
    private var isFromNotifications: Boolean = false

    private var selviLinFragment: FsSelviLinFragment? = null

    companion object {

        fun newInstance(assignmentId: String, isFromNotifications: Boolean): FsRequestedSelviLinFragment =
            FsRequestedSelviLinFragment().apply {
                arguments = Bundle().apply {
                    putString("PARAM_ASSIGNMENT_ID", assignmentId)
                    putBoolean("PARAM_IS_FROM_NOTIFICATIONS", isFromNotifications)
                }
            }
    }

    private fun applyTopInsets(root: View, v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // From API 30 the status-bar inset comes from the given insets; older releases use the
        // root's system window top inset, or 0 if the root has none. Only the top padding changes
        // and the insets are passed on unconsumed.
        val statusTop = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            insets.getInsets(WindowInsets.Type.statusBars()).top
        } else {
            @Suppress("DEPRECATION")
            ViewCompat.getRootWindowInsets(root)?.systemWindowInsetTop ?: 0
        }
        v.setPadding(0, statusTop, 0, v.paddingBottom)
        return insets
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        assignmentId = arguments?.getString("PARAM_ASSIGNMENT_ID")

        // Comparing with true makes a missing key or a non-Boolean value count as false.
        isFromNotifications = arguments?.get("PARAM_IS_FROM_NOTIFICATIONS") == true
    }

    override fun getLayoutId(): Int = R.layout.list_with_header

    override fun getPresenterClass(): Class<RequestedSwapPresenter> =
        RequestedSwapPresenter::class.java

    override fun onBindView(
        root: View?,
        savedInstanceState: Bundle?,
        presenter: RequestedSwapPresenter?
    ) {

        root?.let {
            listBinding = ListWithHeaderBinding.bind(it)
            ViewCompat.setOnApplyWindowInsetsListener(it) { v, insets ->
                applyTopInsets(it, v, insets)
            }
        }

        // The parent is looked up by tag in the activity's fragment manager. If it is missing or
        // of another type, every selviLinFragment call becomes a no-op.
        val tag = ("FsSelviLinFragment")
        val currentFragment =
            activity
                ?.supportFragmentManager
                ?.findFragmentByTag(tag)
        selviLinFragment = currentFragment as? FsSelviLinFragment

        loadingDialog = LoadingDialog(requireContext())
        swapPresenter = presenter

        swapPresenter?.attachView(this)

        listBinding?.recyclerView?.apply {
            setupRecyclerView(this)
        }

    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        val divider =
            ItemDividerDecoration(recyclerView.context, R.drawable.item_divider_search_filter_horizontal)
        swapAdapter = RequestedSwapAdapter(this)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = swapAdapter
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.addItemDecoration(divider)
    }

    override fun onFsBaseUrlReady() {
        super.onFsBaseUrlReady()

        // With no assignment id nothing is requested and the list stays as it was bound.
        val localId = assignmentId ?: return
        swapPresenter?.loadRequestedSwap(localId)
    }

    fun showLoading() {
        loadingDialog?.show()
    }

    fun hideLoading() {
        // hide keeps the dialog for reuse; onDestroyView dismisses it.
        loadingDialog?.hide()
    }

    override fun showError(message: String?) {
        showMessage(message)
    }

    private fun updateHeaderText() {
        val headerTemplate = requireContext().getString(R.string.schedule_your_pending_requested_shift)
        val formattedTime = DateHelper.currentTime()

        // The string resource serves as a format template with the current time as its argument;
        // the result goes to the parent and is kept for later details models.
        headerTitle = headerTemplate.format(formattedTime)

        selviLinFragment?.setHeaderTime(headerTitle)

    }



    fun hideContent() {
        listBinding?.root?.visibility = View.GONE
    }

    override fun showSwapInfo(requestedSwap: Resource<RequestedSwapInfoUi>) {

        // When opened from a notification, Progress shows no dialog and Success skips hiding it.
        when (requestedSwap) {
            is Resource.Progress -> if (isFromNotifications.not()) showLoading()

            is Resource.Success -> {

                if (isFromNotifications.not())
                    hideLoading()

                // A success without data returns here and leaves the shown state unchanged.
                val swapInfo = requestedSwap.data ?: return
                val isEmpty = swapInfo.requestedSwapUiList.isEmpty()
                val isInvalid = swapInfo.isInvalid
                // No rows and invalid shows the empty text and asks the parent to refresh; no rows
                // but valid lets the parent handle an expired swap and leaves this list alone;
                // otherwise the rows are shown, the parent is reloaded and given the row count and
                // new header, and the list is submitted. For example three rows pass 3 to
                // setSelectedPosition.
                when {
                    isEmpty && isInvalid -> {
                        showRequestedSwaps(false)
                        hideParentSwapList()
                    }

                    isEmpty -> {
                        selviLinFragment?.handleExpiredSwap()
                    }

                    else -> {
                        showRequestedSwaps(true)

                        selviLinFragment?.reloadFromNotification()

                        updateParentCount(swapInfo.requestedSwapUiList.size)
                        updateHeaderText()
                        swapAdapter?.submitList(swapInfo.requestedSwapUiList)
                    }
                }
            }

            is Resource.Failure -> {
                // The dialog is hidden even if it was never shown; from a notification the
                // parent's loading is also cleared before the error message and the back handling.
                hideLoading()

                if (isFromNotifications) {

                    selviLinFragment?.hideLoading()
                }
                showMessage(errorResolver.resolve(requestedSwap.throwable))

                selviLinFragment?.handleNotificationBack()
            }
        }
    }


    /**
     * true shows the list and title row and hides the empty text; false does the reverse.
     */
    private fun showRequestedSwaps(isUiVisible: Boolean) = listBinding?.run {
        textEmptyList.visibility = if (isUiVisible) View.GONE else View.VISIBLE
        recyclerView.visibility = if (isUiVisible) View.VISIBLE else View.GONE
        rowTitleLayout.root.visibility = if (isUiVisible) View.VISIBLE else View.GONE
    }


    private fun hideParentSwapList() {
        selviLinFragment?.requestRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog?.dismiss()
        // Detaches only while this fragment is still the attached view.
        swapPresenter?.takeIf { it.isViewAttached(this) }?.detachView(this)
    }

    override fun onSwapRequested(
        id: String,
        timeText: String,
        dayText: String,
        locationText: String,
        skill: String,
        shiftDescription: String,
        dateFromAPI: String,
        clientId: Int,
        requesteeName: String,
        isPendingAction: Boolean
    ) {
        // Result code 1900 carries the row values together with the current headerTitle, placed
        // between skill and shiftDescription.
        getResultHandler()?.handleResult(
            1900,
            RequestedShiftDetailsNavigationModel(
                id,
                timeText,
                dayText,
                locationText,
                skill,
                headerTitle,
                shiftDescription,
                dateFromAPI,
                clientId,
                requesteeName,
                isPendingAction
            )
        )
    }

    /**
     * The status is not read: every action posts a refresh and resets the parent's count to 0.
     */
    override fun handleSelviLinAction(mode: SelviLinStatus) {
        notifyRefreshRequested()
        updateParentCount(0)
    }

    private fun notifyRefreshRequested() {
        // When opened from a notification, no day-view refresh is posted.
        if (isFromNotifications.not()) {
            requireActivity().supportFragmentManager
                .setFragmentResult(
                    "REQUEST_DAY_VIEW",
                    Bundle().apply {
                        // The refresh type is sent as the enum's ordinal, so reordering
                        // RequestAction changes the number that the result listener receives.
                        putInt("RESULT_REFRESH_TYPE", RequestAction.REQUEST_SHIFT_SWAP.ordinal)
                    }
                )
        }
    }

    private fun updateParentCount(count: Int) {
        // The count is passed to setSelectedPosition unchanged.
        selviLinFragment?.setSelectedPosition(count)
    }
}
