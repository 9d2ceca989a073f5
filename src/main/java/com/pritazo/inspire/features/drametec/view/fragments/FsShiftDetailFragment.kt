/*
 * Shows the details of one schedule shift and lets the user act on it: request or release an open
 * need, withdraw a request or reservation, add a self-scheduling need, ask for a trade, accept or
 * reject an offered swap, or withdraw all swap requests. Which controls appear and which action
 * runs are chosen from the runtime subtype of shiftDetailModel, tested through the is* properties
 * near the end of the class. The model either arrives in the arguments and is rendered in
 * onBindView, or is loaded by assignment ID in onFsBaseUrlReady and rebuilt in applyDayViewUi from
 * the showShiftDay result. User actions go through confirm dialogs to presenter calls. The
 * presenter answers through Resource callbacks that show or hide the loading dialog, post fragment
 * results to the activity's FragmentManager and navigate back. backCallback reads swapCompleted
 * and the notification flags to decide where back leads.
 */
package com.pritazo.inspire.features.drametec.view.fragments

import drametec.adapters.ShiftMembersAdapter
import app.analytics2.AnalyticsTracker
import app.analytics2.ScheduleTracker
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.WindowInsets
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import listeners.ShiftSwapListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pritazo.inspire.R
import com.pritazo.inspire.features.externalprofile.activity.ExternalProfileActivity
import com.pritazo.inspire.features.home.activities.HomeActivity
import com.pritazo.inspire.models.api.response.drametec.ShiftTradeOffer
import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.FsSwapShiftNavigationModel
import com.pritazo.inspire.models.ui.drametec.OpenNeedNavigationModel
import com.pritazo.inspire.models.ui.drametec.PendingSelfScheduleNeedNavigationModel
import com.pritazo.inspire.models.ui.drametec.ProductiveShiftNavigationModel
import com.pritazo.inspire.models.ui.drametec.RequestedOpenNeedNavigationModel
import com.pritazo.inspire.models.ui.drametec.RequestedShiftDetailsNavigationModel
import com.pritazo.inspire.models.ui.drametec.ReservedShiftsNavigationModel
import com.pritazo.inspire.models.ui.drametec.SelfSchedulingNeedNavigationModel
import com.pritazo.inspire.models.ui.drametec.ShiftDataUi
import com.pritazo.inspire.models.ui.drametec.ShiftDayViewUi
import com.pritazo.inspire.models.ui.drametec.ShiftDetailNavigationModel
import com.pritazo.inspire.models.ui.drametec.ShiftDetailShiftMembersUi
import com.pritazo.inspire.models.ui.drametec.ShiftDetailViewUi
import com.pritazo.inspire.models.ui.drametec.ShiftRequestedNavigationModel
import com.pritazo.inspire.models.ui.drametec.ShiftRequesteeNavigationModel
import com.pritazo.inspire.support.dialogs.LoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FacilityScheduleBinding
import app.json.DateHelper
import errors.ErrorResolver
import drametec.mapper.CommitmentViolationChecker
import drametec.mapper.ItemDividerDecoration
import drametec.mapper.showCancelableDialog
import drametec.mapper.showConfirmDialog
import javax.inject.Inject
import app.drametec.presenter.ShiftDetailsPresenter
import retrofit2.HttpException
import app.schedule.model.RequestAction
import app.schedule.model.ScheduleMessage
import app.schedule.model.SelviLinStatus
import app.schedule.model.SwapState
import app.ui.SnackbarType
import app.drametec.views.ShiftDetailsView
import java.net.HttpURLConnection
import java.util.ArrayList

/**
 * Implements ShiftDetailsView so the presenter can deliver Progress, Success and Failure states.
 * Implements ShiftSwapListener, whose handleSelviLinAction dispatches the SelviLinStatus values
 * that this class passes to showFsDialog.
 */
@AndroidEntryPoint
class FsShiftDetailFragment :
    Hilt_FsShiftDetailFragment<ShiftDetailsPresenter>(),
    ShiftDetailsView, ShiftSwapListener {

    /**
     * Null until onBindView binds the view, and never cleared afterwards. All UI access goes
     * through safe calls, so a callback arriving before binding changes nothing.
     */
    private var binding: FacilityScheduleBinding? = null
    /**
     * Replaced by a fresh adapter each time setupMembersList runs.
     */
    private var membersAdapter: ShiftMembersAdapter? = null
    /**
     * Drives the whole screen; each is* property tests its subtype. Set from the arguments in
     * onCreate, or replaced by a ProductiveShiftNavigationModel in applyDayViewUi.
     */
    private var shiftDetailModel: ShiftDetailNavigationModel? = null
    /**
     * Received in onBindView; may be null, so every call on it is a safe call.
     */
    private var presenter: ShiftDetailsPresenter? = null
    /**
     * Created in onBindView. showProgress and hideProgress do nothing before that.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Taken from a ShiftRequesteeNavigationModel in renderShiftDetails. Its status label is
     * changed in place on accept or reject, reverted on failure, and included in the swap result
     * bundle.
     */
    private var shiftTradeOffer: ShiftTradeOffer? = null
    /**
     * Starts as OFFERED, becomes ACCEPTED or REJECTED just before submitting, and goes back to
     * OFFERED on failure. onSwapAccepted reads it to pick the outcome.
     */
    private var tradeStatus = SelviLinStatus.OFFERED
    /**
     * Non-null only on the assignment path, when the arguments carry no navigation model. It
     * triggers the load in onFsBaseUrlReady and keeps frameLayout invisible until data arrives.
     */
    private var assignmentId: String? = null
    private var fromNotification: Boolean = false
    private var fromNotificationDraw: Boolean = false
    /**
     * Never read from arguments. onWithdrawAllSuccess copies it from the requested model, and the
     * back callback's two-pop fallback reads it.
     */
    private var fromNotificationDrawRequest: Boolean = false
    /**
     * Read by backCallback: true sends back to the day view, false to the FsSelviLinFragment
     * entry.
     */
    private var swapCompleted: Boolean = false

    /**
     * Turns the throwable of each Resource.Failure into the text passed to showMessage.
     */
    @Inject
    lateinit var errorResolver: ErrorResolver

    /**
     * Receives self-schedule events when a reservation is withdrawn or a need is added to the
     * schedule.
     */
    @Inject
    lateinit var fsAnalyticsWrapper: ScheduleTracker

    /**
     * Receives screen events for requesting and withdrawing open needs.
     */
    @Inject
    lateinit var analyticsUtils: AnalyticsTracker

    override fun getLayoutId() = R.layout.facility_schedule

    /**
     * True only for a requestee whose trade status label equals the OFFERED label; a null trade
     * gives false. The hard cast runs only after isShiftRequestee passes, because &&
     * short-circuits.
     */
    private val hasOfferedTrade: Boolean
        get() = isShiftRequestee && (shiftDetailModel as ShiftRequesteeNavigationModel).shiftTradeModel?.status == SelviLinStatus.OFFERED.label

    /**
     * A navigation model in the arguments takes priority. The assignment ID and both notification
     * flags are read only when no model is present, so fragments made by newInstance keep both
     * flags false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments?.containsKey("PARAM_SHIFT_DETAIL_NAV_MODEL") == true) {
            shiftDetailModel = arguments?.get("PARAM_SHIFT_DETAIL_NAV_MODEL") as? ShiftDetailNavigationModel
        } else if (arguments?.containsKey("PARAM_SHIFT_DETAIL_ASSIGNMENT_ID") == true) {
            assignmentId = arguments?.get("PARAM_SHIFT_DETAIL_ASSIGNMENT_ID") as? String
            // Each flag is read only when its key exists, otherwise it stays false.
            if (arguments?.containsKey("PARAM_IS_FROM_NOTIFICATION") as Boolean) {
                fromNotification = arguments?.get("PARAM_IS_FROM_NOTIFICATION") as Boolean
            }
            if (arguments?.containsKey("PARAM_IS_FROM_NOTIFICATION_DRAW") as Boolean) {
                fromNotificationDraw = arguments?.get("PARAM_IS_FROM_NOTIFICATION_DRAW") as Boolean
            }
        }
    }

    /**
     * Posts the swap outcome under REQUEST_SHIFT_SWAP_REQUEST_DETAILS. COMPLETED is always true,
     * the status is the tradeStatus enum itself, and trigger becomes TOAST_REQUIRED: false when
     * this screen shows its own toast, true when it navigates back instead.
     */
    private fun sendSwapResult(trigger: Boolean) {
        val fragmentManager = activity?.supportFragmentManager
        fragmentManager?.setFragmentResult("REQUEST_SHIFT_SWAP_REQUEST_DETAILS", bundleOf(
            "PARAM_REQUEST_SWAP_REQUEST_COMPLETED" to true,
            "PARAM_REQUEST_SWAP_REQUEST_MODEL" to shiftTradeOffer,
            "PARAM_REQUEST_SWAP_REQUEST_STATUS" to tradeStatus,
            "PARAM_REQUEST_SWAP_REQUEST_TOAST_REQUIRED" to trigger
        ))
    }

    /**
     * On success, asks the REQUEST_FS_FRAGMENT listener for a remote refresh, then pops the back
     * stack up to and including the entry named FsDayViewFragment, removing the day view and
     * everything above it.
     */
    override fun showShiftStatus(response: Resource<Any>) {
        when (response) {
            is Resource.Progress -> showProgress()
            is Resource.Success -> {
                hideProgress()
                val fragmentManager = activity?.supportFragmentManager
                val fragmentResultBundle = Bundle()
                fragmentResultBundle.putBoolean("RESULT_REMOTE_REFRESH", true)
                fragmentManager?.setFragmentResult("REQUEST_FS_FRAGMENT", fragmentResultBundle)
                activity?.supportFragmentManager?.popBackStack("FsDayViewFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            is Resource.Failure -> {
                hideProgress()
                showMessage(errorResolver.resolve(response.throwable))
            }
        }
    }

    /**
     * Success path after an open-need request. A partial need marks the swap completed and enables
     * backCallback, so the onBackPressed call below takes the callback's day-view branch. The
     * refresh result is posted before going back, so the day view can receive it.
     */
    override fun showShiftAction(response: Resource<Any>) {
        when (response) {
            is Resource.Progress -> showProgress()
            is Resource.Success -> {
                hideProgress()
                if (isPartialNeed) {
                    swapCompleted = true
                    backCallback.isEnabled = true
                }
                sendRefreshResult(RequestAction.REQUEST_OPEN_NEED)
                activity?.onBackPressed()
            }
            is Resource.Failure -> {
                hideProgress()
                showMessage(errorResolver.resolve(response.throwable))
            }
        }
    }

    /**
     * Same pattern as showShiftAction, but posts WITHDRAW_OPEN_NEED and never touches
     * swapCompleted.
     */
    override fun showShiftUpdate(response: Resource<Any>) {
        when (response) {
            is Resource.Progress -> showProgress()
            is Resource.Success -> {
                hideProgress()
                sendRefreshResult(RequestAction.WITHDRAW_OPEN_NEED)
                activity?.onBackPressed()
            }
            is Resource.Failure -> {
                hideProgress()
                showMessage(errorResolver.resolve(response.throwable))
            }
        }
    }

    /**
     * Posts WITHDRAW_SELF_SCHEDULE_NEED on success, then goes back.
     */
    override fun showShiftLoading(response: Resource<Any>) {
        when (response) {
            is Resource.Progress -> showProgress()
            is Resource.Success -> {
                hideProgress()
                sendRefreshResult(RequestAction.WITHDRAW_SELF_SCHEDULE_NEED)
                activity?.onBackPressed()
            }
            is Resource.Failure -> {
                hideProgress()
                showMessage(errorResolver.resolve(response.throwable))
            }
        }
    }

    /**
     * On success the screen stays open: onWithdrawAllSuccess updates it in place instead of
     * navigating.
     */
    override fun showShiftDetail(response: Resource<Unit>) {
        when (response) {
            is Resource.Progress -> showProgress()
            is Resource.Success -> {
                hideProgress()
                onWithdrawAllSuccess()
            }
            is Resource.Failure -> {
                hideProgress()
                showMessage(errorResolver.resolve(response.throwable))
            }
        }
    }

    /**
     * Success hands off to onSwapAccepted for both accepted and rejected trades. On failure, both
     * the offer's label and tradeStatus go back to OFFERED, and the accept and reject buttons stay
     * visible because only the success path hides them, so the user can choose again.
     */
    override fun showShiftDetailResult(response: Resource<Unit>) {
        when (response) {
            is Resource.Progress -> showProgress()
            is Resource.Success -> {
                hideProgress()
                onSwapAccepted()
            }
            is Resource.Failure -> {
                hideProgress()
                showMessage(errorResolver.resolve(response.throwable))
                shiftTradeOffer?.status = SelviLinStatus.OFFERED.label
                tradeStatus = SelviLinStatus.OFFERED
            }
        }
    }

    /**
     * Sends the enum ordinal, not its name, under RESULT_REFRESH_TYPE. A receiver that decodes by
     * ordinal will misread results if the RequestAction constants are reordered.
     */
    private fun sendRefreshResult(requestAction: RequestAction) {
        val fragmentManager = activity?.supportFragmentManager
        fragmentManager?.let {
            val fragmentResultBundle = Bundle()
            fragmentResultBundle.putInt("RESULT_REFRESH_TYPE", requestAction.ordinal)
            it.setFragmentResult("REQUEST_DAY_VIEW", fragmentResultBundle)
        }
    }

    /**
     * Binds the view, attaches the presenter and creates the loading dialog before anything
     * renders. With a navigation model the screen renders at once. On the assignment path the
     * content stays hidden until showShiftDay succeeds, and a notification entry hides even the
     * root.
     */
    override fun onBindView(view: View?, savedInstanceState: Bundle?, presenter: ShiftDetailsPresenter?) {
        if (view != null) {
            binding = FacilityScheduleBinding.bind(view)
            // Pads the root so content clears the status bar at the top and the navigation bar at
            // the bottom. On API 30 and above the values come from the listener's insets; below
            // that, from the view's root insets, with 0 when those are missing. The insets are
            // returned unconsumed.
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                val (statusTop, navBottom) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    insets.getInsets(WindowInsets.Type.statusBars()).top to
                            insets.getInsets(WindowInsets.Type.navigationBars()).bottom
                } else {
                    val rootInsets = ViewCompat.getRootWindowInsets(view)
                    rootInsets?.systemWindowInsetTop to (rootInsets?.systemWindowInsetBottom ?: 0)
                }
                v.setPadding(0, statusTop ?: 0, 0, navBottom)
                insets
            }
        }
        this.presenter = presenter
        this.presenter?.attachView(this)
        loadingDialog = LoadingDialog(requireContext())
        shiftDetailModel?.let {
            refreshScreen()
        }
        assignmentId?.let {
            binding?.frameLayout?.visibility = INVISIBLE
        }
        if (fromNotification) {
            binding?.emptyState?.root?.visibility = View.GONE
            binding?.emptyState?.button?.visibility = View.GONE
            binding?.root?.visibility = View.GONE
        }
    }

    /**
     * Sets the empty-state texts and the click handlers, then the members list. The first matching
     * type wins the status text, so a partial need must be tested before the open-need check,
     * since both are OpenNeedNavigationModel.
     */
    private fun setupActionButtons() {
        binding?.let { binding ->
            val emptyState = binding.emptyState
            emptyState.statusText.text = getString(
                when {
                    isPartialNeed -> R.string.error_general_shift_partial
                    isOpenNeed || isRequestedOpenNeed -> R.string.action_request_open_need
                    isReservedShift -> R.string.action_withdraw_shift
                    isPendingSelfSchedule -> R.string.pick_up_open_shift
                    isSelfSchedulingNeed -> R.string.action_pick_up_open_shift
                    isShiftRequestee -> R.string.status_accept_reject_swap
                    isRequestedShiftDetails -> R.string.status_swap_pending_approval
                    else -> R.string.no_shifts_available
                }
            )
            // Every type except a plain, unrequested open need gets the withdraw-request label; a
            // plain open need gets the release label.
            emptyState.nameText.text = getString(
                if (isRequestedOpenNeed || !isOpenNeed) {
                    R.string.action_withdraw_request_shift
                } else {
                    R.string.action_release_shift
                }
            )
            emptyState.nameText.visibility =
                if (isOpenNeed && !isRequestedOpenNeed && !isReservedShift || fromNotification) {
                    VISIBLE
                } else {
                    GONE
                }
            if (!fromNotification)
                emptyState.button.visibility = VISIBLE

            // A notification entry just goes back. An open need calls openNeed, replacing null IDs
            // with 0 and null dates with "". Any other type hands code 1908 with no payload to
            // resultHandler.
            binding.emptyState.nameText.setOnClickListener {
                if (fromNotification) {
                    activity?.onBackPressed()
                } else if (isOpenNeed) {
                    with(shiftDetailModel) {
                        if (this is OpenNeedNavigationModel) {
                            // openNeed is called only when the presenter reports
                            // isInteractorRunning as true; otherwise the failure toast appears.
                            if (presenter?.isInteractorRunning() == true) {
                                presenter?.openNeed(
                                    id,
                                    tenantId,
                                    deptShiftId ?: 0,
                                    originalDateFromAPI ?: "",
                                    deptId ?: 0,
                                    staffId ?: 0,
                                    scheduleStartDate ?: "",
                                    scheduleEndDate ?: ""
                                )
                            } else {
                                showFailureToast()
                            }
                        }
                    }
                    analyticsUtils.trackScreen("ShiftDetails", "_OpenNeeds_Request")
                } else {
                    resultHandler.handleResult(1908, null)
                }
            }

            emptyState.button.setOnClickListener {
                requireActivity().onBackPressed()
            }

            // Hides the summary icons here; renderShiftDetails runs afterwards in refreshScreen
            // and shows iconOne and iconTwo again for every type except requested shift details.
            with(binding.summaryPanel) {
                ivNext.visibility = GONE
                iconOne.visibility = GONE
                iconTwo.visibility = GONE
            }

            // hasPartialNeeds is null when the model is not an open need or has no list, so ==
            // true treats null as false. A click hands the partial-needs list to resultHandler
            // with code 1922.
            if (hasPartialNeeds == true) {
                binding.headerRow.root.setOnClickListener {
                    resultHandler?.handleResult(
                        1922,
                        (shiftDetailModel as? OpenNeedNavigationModel)?.partialNeedsList
                    )
                }
            }
        }
        setupMembersList()
    }

    /**
     * Member rows open that member's external profile.
     */
    private fun setupMembersList() {
        membersAdapter = ShiftMembersAdapter()
        binding?.recyclerList?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = membersAdapter
            addItemDecoration(ItemDividerDecoration(context, R.drawable.drawable_transparent_div_150))
        }
        membersAdapter?.setMemberClickListener { id ->
            openExternalProfile(id)
        }
    }

    /**
     * The id must be a decimal number string, because toLong throws NumberFormatException for
     * anything else.
     */
    private fun openExternalProfile(id: String) {
        with(Intent(requireActivity(), ExternalProfileActivity::class.java)) {
            putExtra("id", id.toLong())
            startActivity(this)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun renderShiftDetails(ui: ShiftDetailViewUi) {
        binding?.let { binding ->
            binding.emptyState.dateText.text = ui.timeStampText
            val shift = ui.shiftDataUi
            if (isRequestedShiftDetails) {
                binding.summaryPanel.root.visibility = View.GONE
                binding.footerRow.root.visibility = View.VISIBLE
                with(binding.footerRow) {
                    textSix.text = shift.timeText
                    textFour.text = shift.requesteeName
                    textOne.text = shift.dateText
                    textTwo.text = shift.locationText
                    textFive.text = shift.descriptionText
                    textSeven.text = shift.skillCodeText
                    textThree.visibility = if (shift.isPendingApproval) VISIBLE else GONE
                }
                // Resets swapCompleted and enables the callback, so back goes to the callback's
                // FsSelviLinFragment branch.
                swapCompleted = false
                backCallback.isEnabled = true
            } else {
                binding.summaryPanel.root.visibility = View.VISIBLE
                binding.footerRow.root.visibility = View.GONE
                with(binding.summaryPanel) {
                    iconTwo.visibility = VISIBLE
                    iconOne.visibility = VISIBLE
                    textTime.text = shift.timeText
                    textDate.text = shift.dateText
                    textLocation.text = shift.locationText
                    textDescription.text = shift.descriptionText
                    textSkillCode.text = shift.skillCodeText
                }
                // The count text is set even when the group is hidden; without an open need it
                // reads 0.
                binding.groupPrimary.visibility = if (hasPartialNeeds == true) VISIBLE else GONE
                binding.headerRow.countText.text = partialNeedsCount.toString()
            }
            // Plain open needs and requested shift details are the types that hide this block.
            binding.linearLayout.visibility =
                if (isRequestedOpenNeed || isReservedShift || isSelfSchedulingNeed
                    || isPendingSelfSchedule || isProductiveShift || isShiftRequested || isShiftRequestee) {
                    VISIBLE
                } else GONE

            // A productive shift that cannot be traded loses the action bar. The no-swap subtitle
            // shows only if it is within 12 hours and not on a past day: for example,
            // isTradableShift false, isWithin12Hours true and isPastDay false shows it, but the
            // same shift on a past day hides it. A requestee uses the accept and reject section
            // instead of the action bar.
            if (isProductiveShift && !isTradableShift) {
                binding.actionBar.root.visibility = GONE
                if (isWithin12Hours && !isPastDayShift) {
                    binding.textSubtitle.visibility = VISIBLE
                    binding.textSubtitle.setText(R.string.status_no_swap)
                } else {
                    binding.textSubtitle.visibility = GONE
                }
            } else {
                binding.actionBar.root.visibility = if (isShiftRequestee) GONE else VISIBLE
                binding.textSubtitle.visibility = GONE
            }
            // The first match wins. The final branch covers requested open needs, reserved shifts
            // and pending self-schedules, plus any type whose button stays hidden.
            binding.actionBar.btnWithdraw.text =
                when {
                    isSelfSchedulingNeed -> getString(R.string.action_unassign_itself)
                    isTradableProductiveShift -> getString(R.string.text_request_shift_trade)
                    isShiftRequested -> getString(R.string.action_withdraw_all_shifts)
                    else -> getString(R.string.action_withdraw_request)
                }

            // Example: numberOfShifts 0 with containsInvalidShift true hides the count text but
            // keeps the button. The plural form and the number both come from reqC. Enabling the
            // callback with swapCompleted false routes back to the FsSelviLinFragment entry.
            if (isShiftRequested) {
                val reqC = (shiftDetailModel as? ShiftRequestedNavigationModel)?.numberOfShifts ?: 0
                val req = (shiftDetailModel as? ShiftRequestedNavigationModel)?.containsInvalidShift ?: false
                binding.textAction.visibility = if (reqC > 0) VISIBLE else GONE
                binding.actionBar.btnWithdraw.visibility = if (reqC > 0 || req) VISIBLE else GONE
                binding.textAction.text = resources.getQuantityString(
                    R.plurals.text_day_view_shift_swap_request_count,
                    reqC,
                    reqC
                )
                swapCompleted = false
                backCallback.isEnabled = true
            }

            // Captures the trade for the accept and reject handlers, which do nothing while it is
            // null. A missing trade replaces the status text.
            if (isShiftRequestee) {
                shiftTradeOffer =
                    (shiftDetailModel as ShiftRequesteeNavigationModel).shiftTradeModel
                if (shiftTradeOffer == null) {
                    binding.emptyState.statusText.text = getString(R.string.no_shifts_available)
                }
            }

            // The accept and reject buttons are wired only while the trade is still OFFERED.
            if (hasOfferedTrade) {
                binding.sectionHeader.root.visibility = VISIBLE
                bindAcceptRejectClicks()
            }

            // Shows the same textTitle that onSwapAccepted reveals after accepting a trade that is
            // not auto-approvable.
            if (isSelviLinAwaitingApproval) {
                binding.textTitle?.visibility = VISIBLE
            }
            // Reads the linearLayout visibility set above, so it must stay after that assignment.
            // Since a requested open need always makes linearLayout visible, this shows exactly
            // for requested open needs.
            binding.actionBar.tvRequestPendingApproval.visibility = if (binding.linearLayout.visibility == VISIBLE && isRequestedOpenNeed) VISIBLE else GONE
        }
    }

    /**
     * With an empty list the caption switches to no_shift_members, both zones are hidden, and the
     * adapter still receives the empty list.
     */
    fun displayShiftMembers(data: List<ShiftDetailShiftMembersUi>) {
        binding?.groupSecondary?.visibility = VISIBLE
        binding?.zonePrimary?.root?.visibility = if (data.isNotEmpty()) VISIBLE else GONE
        binding?.zoneQuinary?.root?.visibility = if (data.isEmpty()) GONE else VISIBLE
        binding?.textCaption?.setText(if (data.isEmpty()) R.string.no_shift_members else R.string.text_location_colleagues)
        membersAdapter?.submitList(data)
    }

    /**
     * Loads members only when deptShiftId is non-null and not 0; originalDateFromAPI may be null
     * and is passed as it is. The results come back through showShiftMembers.
     */
    private fun loadShiftMembers(presenter: ShiftDetailsPresenter) {
        val deptShiftId = shiftDetailModel?.deptShiftId
        val originalDateFromAPI = shiftDetailModel?.originalDateFromAPI
        if (deptShiftId != null && deptShiftId != 0) {
            presenter.loadShiftAssignments(originalDateFromAPI, deptShiftId)
            return
        }
        // Without a department shift there are no members to load
        binding?.groupSecondary?.visibility = VISIBLE
        binding?.textCaption?.setText(R.string.no_shift_members)
    }

    /**
     * Each button opens a confirm dialog carrying its own SelviLinStatus.
     */
    private fun bindAcceptRejectClicks() {
        binding?.sectionHeader?.let { section ->
            section.acceptButton?.setOnClickListener { confirmSelviLinAction(SelviLinStatus.ACCEPTED) }
        }
        binding?.sectionHeader?.let { section ->
            section.rejectButton?.setOnClickListener { confirmSelviLinAction(SelviLinStatus.REJECTED) }
        }
    }

    /**
     * refreshScreen calls this only for the types that have a branch in onWithdrawCommon.
     */
    private fun bindWithdrawClick() {
        binding?.actionBar?.let { bar ->
            bar.btnWithdraw?.setOnClickListener { onWithdrawCommon() }
        }
    }

    /**
     * Branch order matters where a model could match more than one check; any type not listed does
     * nothing.
     */
    private fun onWithdrawCommon() {
        when {
            isRequestedOpenNeed -> confirmWithdrawRequestedOpenNeed()
            isReservedShift -> confirmReservedWithdraw()
            isPendingSelfSchedule -> confirmSelfScheduleWithdraw()
            isSelfSchedulingNeed -> confirmAddToSchedule()
            isTradableProductiveShift -> requestShiftTrade()
            isShiftRequested -> confirmWithdrawAll()
        }
    }

    private fun confirmWithdrawRequestedOpenNeed() {
        // The hard cast relies on onWithdrawCommon reaching here only when isRequestedOpenNeed is
        // true. The analytics event and the removal both run inside the dialog's confirm block.
        with(shiftDetailModel as RequestedOpenNeedNavigationModel) {
            requireActivity().showCancelableDialog {
                analyticsUtils.trackScreen("ShiftDetails", "_OpenNeeds_Withdraw")
                if (presenter?.isInteractorRunning() == true) {
                    presenter?.removeAssignment(
                        id,
                        assignmentId
                    )
                } else {
                    showFailureToast()
                }
            }
        }
    }

    /**
     * Asks for confirmation with a generic prompt before withdrawing the reservation.
     */
    private fun confirmReservedWithdraw() {
        requireActivity().showCancelableDialog(
            getString(R.string.text_title_prompt),
            getString(R.string.status_to_confirm_action)
        ) {
            withdrawReservedShift()
        }
    }

    /**
     * A model of any other type returns silently. The analytics event is sent only when the cancel
     * call is actually made.
     */
    private fun withdrawReservedShift() {
        with(shiftDetailModel as? ReservedShiftsNavigationModel) {
            if (this == null) return
            if (presenter?.isInteractorRunning() == true) {
                presenter?.cancelPendingShift(id)
                fsAnalyticsWrapper.trackSelfSchedule("_WithdrawRSV ")
            } else {
                showFailureToast()
            }
        }
    }

    /**
     * The dialog message depends on the commitment check in getPendingNeedMessageRes.
     */
    private fun confirmSelfScheduleWithdraw() {
        with(shiftDetailModel as? PendingSelfScheduleNeedNavigationModel) {
            if (this == null) return
            requireActivity().showConfirmDialog(
                getString(R.string.text_title_prompt),
                getString(getPendingNeedMessageRes(this))
            ) {
                withdrawSelfSchedule()
            }
        }
    }

    /**
     * Declared as an extension so the confirm lambda can call it with the pending model as
     * receiver.
     */
    private fun PendingSelfScheduleNeedNavigationModel.withdrawSelfSchedule() {
        if (presenter?.isInteractorRunning() == true) {
            presenter?.cancelAssignment(assignmentId)
        } else {
            showFailureToast()
        }
    }

    /**
     * Fractional hours use floating division: 7 hours and 30 minutes gives 7 + 30 / 60.0 = 7.5.
     * The over-commitment message appears only when the schedule-to-commitment setting is on and
     * the checker reports a violation.
     */
    private fun getPendingNeedMessageRes(model: PendingSelfScheduleNeedNavigationModel): Int {
        val duration = model.hours + model.minutes / 60.0
        val violation = CommitmentViolationChecker.isCommitmentViolated(
            model.originalDateFromAPI,
            model.startDate,
            duration,
            model.isWeekend
        )
        return if (model.isScheduleToCommitmentTurnedOn && violation) {
            R.string.msg_pending_over_commitment
        } else {
            R.string.status_to_confirm_action
        }
    }

    /**
     * Shows no confirmation. With the commitment setting off the shift is assigned directly; with
     * it on, a pending shift is created with the full shift and department details. Null
     * deptShiftId becomes 0 and a null date becomes "". The analytics event is sent whichever call
     * was made.
     */
    private fun confirmAddToSchedule() {
        with(shiftDetailModel as? SelfSchedulingNeedNavigationModel) {
            if (this == null) return
            if (!isScheduleToCommitmentTurnedOn) presenter?.createAssignment(
                tenantId,
                scheduleId,
                id,
                deptShiftId ?: 0,
                deptId,
                staffId,
                skillId,
                originalDateFromAPI ?: "",
                startTime,
                endTime,
                productiveType
            ) else presenter?.createPendingShift(
                id,
                username,
                scheduleId,
                tenantId,
                facilityId,
                coid,
                facilityName,
                deptId,
                departmentName,
                departmentCode,
                deptShiftId ?: 0,
                staffId,
                shiftCode,
                shiftDescription,
                skillId,
                skill,
                originalDateFromAPI ?: "",
                startTime,
                endTime,
                actualStartTime,
                actualEndTime,
                productiveType,
                scheduleEndDate
            )
            fsAnalyticsWrapper.trackSelfSchedule("_AddToSchedule")
        }
    }

    /**
     * Reached through handleSelviLinAction with WITHDRAW_ALL. Nothing happens unless the model is
     * a requested model with a non-null id.
     */
    private fun withdrawRequestedShift() {
        (shiftDetailModel as? ShiftRequestedNavigationModel)?.id?.let {
            presenter?.requestSwapFromAssignment(it)
        }
    }

    /**
     * Makes no presenter call. It copies the productive shift into an FsSwapShiftNavigationModel
     * with SwapState.NONE and hands it to resultHandler with code 1914.
     */
    private fun requestShiftTrade() {
        with(shiftDetailModel as? ProductiveShiftNavigationModel) {
            if (this == null) return
            resultHandler.handleResult(1914,
                FsSwapShiftNavigationModel(
                    id,
                    timeText,
                    dayText,
                    locationText,
                    skill,
                    lastUpdatedTime,
                    description,
                    SwapState.NONE,
                    startDate,
                    endDate,
                    username,
                    firstName,
                    lastName,
                    tenantId,
                    facilityId,
                    coid,
                    facilityName,
                    departmentId,
                    departmentName,
                    departmentCode,
                    deptShiftId ?: 0,
                    shiftCode,
                    shiftDescription,
                    originalDateFromAPI ?: "",
                    startTime,
                    endTime,
                    actualStartTime,
                    actualEndTime,
                    hours,
                    minutes,
                    productiveType
                ))
        }
    }

    /**
     * Carries WITHDRAW_ALL, which handleSelviLinAction maps to withdrawRequestedShift.
     */
    private fun confirmWithdrawAll() {
        showFsDialog(
            getString(R.string.all_swaps_will_be_withdrawn),
            getString(R.string.you_will_not_be_able_to_undo),
            SelviLinStatus.WITHDRAW_ALL
        )
    }

    /**
     * Only ACCEPTED, REJECTED and WITHDRAW_ALL trigger an action; any other status is ignored.
     */
    override fun handleSelviLinAction(mode: SelviLinStatus) {
        when (mode) {
            SelviLinStatus.ACCEPTED -> {
                acceptShiftTrade()
            }
            SelviLinStatus.REJECTED -> rejectShiftTrade()
            SelviLinStatus.WITHDRAW_ALL -> withdrawRequestedShift()
            else -> {
                // NOP
            }
        }
    }

    /**
     * Any mode other than ACCEPTED gets the reject title and message.
     */
    private fun confirmSelviLinAction(mode: SelviLinStatus) {
        showFsDialog(
            if (mode == SelviLinStatus.ACCEPTED) {
                getString(R.string.are_you_sure_you_want_to_accept_shift)
            } else {
                getString(R.string.are_you_sure_you_want_to_reject_shift)
            },
            if (mode == SelviLinStatus.ACCEPTED) {
                getString(R.string.text_messaging_shift_swap_accept)
            } else {
                getString(R.string.text_msg_asw_request_reject)
            },
            mode
        )
    }

    /**
     * Sets tradeStatus first, so it changes even when no offer exists. The offer's label is then
     * changed in place and sent as a one-element list. A failure reply restores both to OFFERED.
     */
    private fun acceptShiftTrade() {
        tradeStatus = SelviLinStatus.ACCEPTED
        shiftTradeOffer?.let { trade ->
            trade.status = tradeStatus.label
            val list = ArrayList<ShiftTradeOffer>()
            list.add(trade)
            if (presenter?.isInteractorRunning() == true) {
                presenter?.submitShiftTrade(list)
            }
        }
    }

    /**
     * Mirrors acceptShiftTrade, with REJECTED as the status.
     */
    private fun rejectShiftTrade() {
        tradeStatus = SelviLinStatus.REJECTED
        shiftTradeOffer?.let { trade ->
            trade.status = tradeStatus.label
            val list = ArrayList<ShiftTradeOffer>()
            list.add(trade)
            if (presenter?.isInteractorRunning() == true) {
                presenter?.submitShiftTrade(list)
            }
        }
    }

    /**
     * Hides the accept and reject buttons first. An accept that needs approval keeps this screen
     * open, shows the awaiting-approval title, stamps the current time, and sends its own success
     * toast with a result that asks for none. A reject skips the isAutoApprovable read because &&
     * short-circuits; it, or an auto-approved accept, sends a result that asks for a toast and
     * goes back.
     */
    private fun onSwapAccepted() {
        hideAcceptRejectLayout()
        val isHairyShiftOffer = tradeStatus != SelviLinStatus.REJECTED && !shiftTradeOffer?.isAutoApprovable!!
        if (isHairyShiftOffer) {
            binding?.let { binding ->
                binding.textTitle?.visibility = VISIBLE
                binding.emptyState.dateText.text = String.format(
                    requireContext().getString(R.string.text_day_view_date_status),
                    DateHelper.currentTime()
                )
            }
            sendSwapResult(false)
            showFsToast(true, ScheduleMessage.SHIFT_SWAP_ACCEPTED, SnackbarType.SUCCESS)
        } else {
            sendSwapResult(true)
            activity?.onBackPressed()
        }
    }

    /**
     * Keeps the screen open with the withdraw button and count hidden. The day view is not
     * refreshed for notification entries. Setting swapCompleted makes back go to the day view. The
     * notification-draw flag is copied so the callback's fallback branch can switch to the
     * calendar tab.
     */
    private fun onWithdrawAllSuccess() {
        binding?.let { binding ->
            binding.actionBar.btnWithdraw.visibility = View.GONE
            binding.textAction.visibility = GONE
        }
        showFsToast(true, ScheduleMessage.SHIFT_SWAP_WITHDRAW_ALL, SnackbarType.SUCCESS)
        if (!fromNotification)
            sendRefreshResult(RequestAction.REQUEST_SHIFT_SWAP)

        binding?.emptyState?.let {
            binding?.emptyState?.dateText?.text = String.format(
                requireContext().getString(R.string.text_day_view_date_status),
                DateHelper.currentTime()
            )
        }

        swapCompleted = true
        when (shiftDetailModel) {
            is ShiftRequestedNavigationModel -> {
                fromNotificationDrawRequest = (shiftDetailModel as ShiftRequestedNavigationModel).isFromNotificationDraw
            }
        }
    }

    override fun showProgress() {
        loadingDialog?.show()
    }

    override fun hideProgress() {
        loadingDialog?.dismiss()
    }

    override fun showError(errorMsg: String?) {
        showMessage(errorMsg)
    }

    /**
     * Result of the assignment-path load. On success a productive day view replaces the model and
     * renders; any other day-view type casts to null and nothing renders. An HTTP 204 failure
     * shows a blocking dialog instead of the usual message and navigation. Other failures show the
     * message, then leave according to how the screen was opened: notification draw, notification,
     * or in-app.
     */
    override fun showShiftDay(response: Resource<ShiftDayViewUi>) {
        when (response) {
            is Resource.Progress -> showProgress()
            is Resource.Success -> {
                hideProgress()
                binding?.frameLayout?.visibility = VISIBLE
                if (fromNotification) {
                    binding?.root?.visibility = VISIBLE
                    binding?.emptyState?.root?.visibility = VISIBLE
                }
                applyDayViewUi(response.data as? ShiftDayViewUi.ProductiveShiftDayViewUi)
            }
            is Resource.Failure -> {
                hideProgress()
                val throwable = response.throwable
                if (throwable is HttpException && throwable.code() == HttpURLConnection.HTTP_NO_CONTENT) {
                    val errorHint = getString(R.string.error_hint_204)
                    showErrorDialog(errorHint)
                    return
                }
                showMessage(errorResolver.resolve(throwable))
                if (fromNotificationDraw) {
                    activity?.supportFragmentManager?.popBackStack()
                    (activity as? HomeActivity)?.selectCalendarTab()
                } else if (fromNotification) {
                    activity?.onBackPressed()
                } else {
                    binding?.emptyState?.statusText?.text = getString(R.string.no_shifts_available)
                }
            }
        }
    }

    /**
     * Cannot be dismissed by back or outside taps, so the OK button, which also goes back, is the
     * only way out.
     */
    private fun showErrorDialog(errorHint: String) {
        MaterialAlertDialogBuilder(requireContext(), R.style.ShiftDetailDialog)
            .setPositiveButton(R.string.text_ok) { dialog, _ ->
                dialog.dismiss()
                activity?.onBackPressed()
            }
            .setMessage(errorHint)
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * A null success payload is shown as an empty member list.
     */
    override fun showShiftMembers(response: Resource<List<ShiftDetailShiftMembersUi>>) {
        when (response) {
            is Resource.Progress -> showProgress()
            is Resource.Success -> {
                hideProgress()
                displayShiftMembers(response.data.orEmpty())
            }
            is Resource.Failure -> {
                hideProgress()
                showMessage(errorResolver.resolve(response.throwable))
            }
        }
    }

    /**
     * Handles back in three ways. Notification-draw entries pop and switch to the calendar tab.
     * Completed swaps return to the day view. Everything else returns to the entry tagged
     * FsSelviLinFragment, which must exist for the cast in that branch.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (fromNotificationDraw) {
                activity?.also {
                    activity?.supportFragmentManager?.popBackStack()
                    (activity as? HomeActivity)?.selectCalendarTab()
                }
            } else if (swapCompleted) {
                // The day view is looked up by fragment tag but popped by back stack name, so both
                // must be FsDayViewFragment. Flag 0 keeps the day view itself on top.
                val dayViewFragment = activity?.supportFragmentManager?.findFragmentByTag("FsDayViewFragment")
                if (dayViewFragment != null) {
                    activity?.supportFragmentManager?.popBackStack("FsDayViewFragment", 0)
                } else {
                    // Without a day view, exactly two entries are popped.
                    activity?.supportFragmentManager?.popBackStack()
                    activity?.supportFragmentManager?.popBackStack()
                    if (fromNotificationDrawRequest) {
                        (requireActivity() as HomeActivity).selectCalendarTab()
                    }
                }
            } else {
                (activity?.supportFragmentManager?.findFragmentByTag("FsSelviLinFragment") as FsSelviLinFragment).updateBackCallback()
                activity?.supportFragmentManager?.popBackStack("FsSelviLinFragment", 0)
            }
        }
    }

    /**
     * The callback is tied to viewLifecycleOwner, so it goes away with the view, and starts
     * enabled only for notification-draw entries; later paths enable it. setupActionButtons must
     * run before renderShiftDetails, which overrides the summary icons and, for a missing trade,
     * the status text.
     */
    private fun refreshScreen() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        backCallback.isEnabled = fromNotificationDraw
        setupActionButtons()
        presenter?.let { loadShiftMembers(it) }
        shiftDetailModel?.let {
            // The requestee name and pending flag exist only on
            // RequestedShiftDetailsNavigationModel; other types get "" and false.
            val shiftDataUi = ShiftDataUi(
                it.timeText,
                it.dayText,
                it.locationText,
                it.description,
                it.skill,
                if (it is RequestedShiftDetailsNavigationModel) it.requesteeName ?: "" else "",
                if (it is RequestedShiftDetailsNavigationModel) it.isPendingApproval else false
            )
            val shiftDetailViewUi = ShiftDetailViewUi(
                it.lastUpdatedTime,
                shiftDataUi
            )
            renderShiftDetails(shiftDetailViewUi)
        }
        if (isRequestedOpenNeed || isReservedShift
            || isSelfSchedulingNeed || isPendingSelfSchedule
            || isTradableProductiveShift || isShiftRequested) {
            bindWithdrawClick()
        }
    }

    /**
     * A null ui leaves the model and screen unchanged. The last-updated text is formatted with the
     * current time, and the description joins shiftCode and actualTimeCode with a single space.
     * The rebuilt model then goes through the same refreshScreen path as one passed in the
     * arguments.
     */
    private fun applyDayViewUi(ui: ShiftDayViewUi.ProductiveShiftDayViewUi?) {
        if (ui != null) {
            shiftDetailModel = ProductiveShiftNavigationModel(
                ui.id,
                ui.actualTimeText,
                ui.dateText,
                ui.locationText,
                ui.skillCode,
                requireContext().getString(R.string.text_shift_detail_last_updated).format(DateHelper.currentTime()),
                "${ui.shiftCode} ${ui.actualTimeCode}",
                ui.dateFromAPI,
                ui.deptShiftId,
                false,
                false,
                false,
                "",
                "",
                ui.username,
                ui.firstName,
                ui.lastName,
                ui.tenantId,
                ui.facilityId,
                ui.coid,
                ui.facilityName,
                ui.departmentId,
                ui.departmentName,
                ui.departmentCode,
                ui.shiftCode,
                ui.shiftDescription,
                ui.startTime,
                ui.endTime,
                ui.actualStartTime,
                ui.actualEndTime,
                ui.hours,
                ui.minutes,
                ui.productiveType,
                ui.isPastDay
            )
            refreshScreen()
        }
    }

    private fun hideAcceptRejectLayout() {
        binding?.sectionHeader?.root?.visibility = View.GONE
    }

    private val isTradableProductiveShift
        get() = isProductiveShift && isTradableShift

    /**
     * False for every type other than ProductiveShiftNavigationModel.
     */
    private val isTradableShift: Boolean
        get() {
            (shiftDetailModel as? ProductiveShiftNavigationModel)?.let {
                return it.isTradableShift
            } ?: return false
        }

    private val isWithin12Hours: Boolean
        get() {
            (shiftDetailModel as? ProductiveShiftNavigationModel)?.let {
                return it.isWithin12Hours
            } ?: return false
        }

    private val isOpenNeed: Boolean
        get() = shiftDetailModel is OpenNeedNavigationModel

    private val isRequestedOpenNeed: Boolean
        get() = shiftDetailModel is RequestedOpenNeedNavigationModel

    /**
     * Only open needs can be partial.
     */
    private val isPartialNeed: Boolean
        get() = (shiftDetailModel as? OpenNeedNavigationModel)?.isPartialNeed ?: false

    private val isPastDayShift get() = (shiftDetailModel as? ProductiveShiftNavigationModel)?.isPastDay ?: false

    /**
     * Returns a nullable Boolean, which is why callers compare it with == true.
     */
    private val hasPartialNeeds
        get() = (shiftDetailModel as? OpenNeedNavigationModel)?.partialNeedsList?.isNotEmpty()

    private val partialNeedsCount
        get() = (shiftDetailModel as? OpenNeedNavigationModel)?.partialNeedsList?.size ?: 0

    private val isPendingSelfSchedule: Boolean
        get() = shiftDetailModel is PendingSelfScheduleNeedNavigationModel

    private val isSelfSchedulingNeed: Boolean
        get() = shiftDetailModel is SelfSchedulingNeedNavigationModel

    private val isReservedShift: Boolean
        get() = shiftDetailModel is ReservedShiftsNavigationModel

    private val isProductiveShift: Boolean
        get() = shiftDetailModel is ProductiveShiftNavigationModel

    private val isShiftRequested: Boolean
        get() = shiftDetailModel is ShiftRequestedNavigationModel

    private val isShiftRequestee: Boolean
        get() = shiftDetailModel is ShiftRequesteeNavigationModel

    private val isRequestedShiftDetails: Boolean
        get() = shiftDetailModel is RequestedShiftDetailsNavigationModel

    /**
     * True only for a requestee whose trade is already ACCEPTED and is not auto-approvable; every
     * other case returns false.
     */
    private val isSelviLinAwaitingApproval: Boolean
        get() {
            if (isShiftRequestee) {
                val shiftTradeModel = (shiftDetailModel as ShiftRequesteeNavigationModel).shiftTradeModel
                if (shiftTradeModel != null && shiftTradeModel.status == SelviLinStatus.ACCEPTED.label) {
                    return !shiftTradeModel.isAutoApprovable!!
                }
            }
            return false
        }

    /**
     * Only the assignment path loads here; with a navigation model assignmentId is null and
     * nothing is requested. The result arrives in showShiftDay.
     */
    override fun onFsBaseUrlReady() {
        assignmentId?.let {
            presenter?.loadShiftDetails(it)
        }
    }

    /**
     * Dismisses the loading dialog so it cannot outlive the view. The presenter is detached only
     * if this view is still the one it has attached.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog?.dismiss()
        presenter?.let {
            if (it.isViewAttached(this)) it.detachView(this)
        }
    }

    override fun getPresenterClass(): Class<ShiftDetailsPresenter> {
        return ShiftDetailsPresenter::class.java
    }

    /**
     * Each factory matches one branch of onCreate.
     */
    companion object {
        fun newInstance(
            shiftDetailNavigationModel: ShiftDetailNavigationModel
        ): FsShiftDetailFragment {
            val fragment = FsShiftDetailFragment()
            val args = Bundle()
            args.putParcelable("PARAM_SHIFT_DETAIL_NAV_MODEL",
                shiftDetailNavigationModel)
            fragment.arguments = args
            return fragment
        }

        /**
         * All three keys are always written, so the containsKey checks in onCreate succeed for
         * fragments made here.
         */
        fun newInstanceFromAssignment(
            assignmentId: String,
            fromNotification: Boolean,
            fromNotificationDraw: Boolean
        ): FsShiftDetailFragment {
            val fragment = FsShiftDetailFragment()
            val args = Bundle()
            args.putString("PARAM_SHIFT_DETAIL_ASSIGNMENT_ID", assignmentId)
            args.putBoolean("PARAM_IS_FROM_NOTIFICATION", fromNotification)
            args.putBoolean("PARAM_IS_FROM_NOTIFICATION_DRAW", fromNotificationDraw)
            fragment.arguments = args
            return fragment
        }
    }
}
