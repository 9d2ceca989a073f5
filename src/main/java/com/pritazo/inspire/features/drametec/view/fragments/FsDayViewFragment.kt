/*
 * Shows one schedule day: scheduled and offered shifts, traded offers, open or self-schedule
 * needs, and the unavailability and submit actions. The navigation model comes from the arguments
 * or from setCurrentDay, and updateDayInfo pushes it into the presenter. The presenter loads the
 * day and reports back through showDayView as a Resource, and bindDay turns that into list
 * contents and section visibility. Row taps from the three adapters return through the responder
 * methods, which forward a request code and a navigation model to navigationHost.handleResult.
 * Results from child screens arrive under "REQUEST_DAY_VIEW"; in reply the fragment may show a
 * snackbar and then posts "REQUEST_FS_FRAGMENT" to ask for a remote refresh.
 */
package com.pritazo.inspire.features.drametec.view.fragments

import app.drametec.presenter.FsDayViewPresenter
import drametec.adapters.OpenNeedDayAdapter
import drametec.adapters.ShiftDayAdapter
import drametec.adapters.SelviLinAdapter
import app.drametec.views.FsDayView
import app.schedule.model.OfferType
import app.schedule.model.RequestAction
import app.schedule.model.ScheduleMessage
import app.schedule.model.SwapState
import app.schedule.model.ViewMode
import app.drametec.responder.OpenNeedResponder
import app.drametec.responder.ShiftDayResponder
import app.drametec.responder.SelviLinResponder
import drametec.mapper.EventType
import drametec.mapper.showWarningAlertDialog
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.SnackbarType
import com.pritazo.inspire.R
import com.pritazo.inspire.features.drametec.view.activities.FsFilterActivity
import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.DrameTecCalendarDayUi
import com.pritazo.inspire.models.ui.drametec.DrameTecScheduleUi
import com.pritazo.inspire.models.ui.drametec.FsDayViewNavigationModel
import com.pritazo.inspire.models.ui.drametec.FsDayViewScheduleInfo
import com.pritazo.inspire.models.ui.drametec.FsDayViewUi
import com.pritazo.inspire.models.ui.drametec.FsSelviLinNavigationModel
import com.pritazo.inspire.models.ui.drametec.FsSubmitRequestNavigationModel
import com.pritazo.inspire.models.ui.drametec.OpenNeedDayViewUi
import com.pritazo.inspire.models.ui.drametec.OpenNeedNavigationModel
import com.pritazo.inspire.models.ui.drametec.PendingSelfScheduleNeedNavigationModel
import com.pritazo.inspire.models.ui.drametec.ProductiveShiftNavigationModel
import com.pritazo.inspire.models.ui.drametec.RequestedOpenNeedNavigationModel
import com.pritazo.inspire.models.ui.drametec.ReservedShiftsNavigationModel
import com.pritazo.inspire.models.ui.drametec.SelfSchedulingNeedNavigationModel
import com.pritazo.inspire.models.ui.drametec.ShiftDayViewUi
import com.pritazo.inspire.support.dialogs.LoadingDialog
import app.analytics2.AnalyticsTracker
import errors.ErrorResolver
import databinding.ScreenDetailBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The fragment implements all three responder interfaces, so it passes itself into the adapters
 * and receives their row callbacks. It is also the click listener for the header OK button and the
 * unavailability button.
 */
@AndroidEntryPoint
class FsDayViewFragment :
    Hilt_FsDayViewFragment<FsDayViewPresenter>(),
    FsDayView,
    View.OnClickListener,
    ShiftDayResponder,
    OpenNeedResponder,
    SelviLinResponder {
    /**
     * Stays null until onBindView binds the view. Every UI update goes through ?.let or ?.apply,
     * so calls that arrive before binding change nothing.
     */
    private var detailBinding: ScreenDetailBinding? = null

    /**
     * Set in onCreate from the arguments and replaced wholesale by setCurrentDay. While it is
     * null, refreshCurrentDay does nothing and onFsBaseUrlReady only shows the progress dialog.
     */
    private var navigationModel: FsDayViewNavigationModel? = null

    /**
     * Assigned in onBindView. Before that, updateDayInfo, refreshCurrentDay and every
     * presenter-derived value fall back to no action, null or empty defaults.
     */
    private var presenter: FsDayViewPresenter? = null

    private var progressDialog: LoadingDialog? = null

    /**
     * Written only by bindDay, and only outside the self-schedule open phase. In that phase it
     * keeps its previous value. updateActionButtons reads it to decide whether the unavailability
     * action is shown.
     */
    private var hasRequestedOpenNeeds: Boolean = false

    @Inject
    lateinit var errorResolver: ErrorResolver

    @Inject
    lateinit var analyticsUtils: AnalyticsTracker

    /**
     * Both constructor arguments are this same fragment instance.
     */
    private var shiftsAdapter: ShiftDayAdapter = ShiftDayAdapter(this, this@FsDayViewFragment)

    private var tradedOffersAdapter: SelviLinAdapter = SelviLinAdapter(this)

    private var openNeedsAdapter: OpenNeedDayAdapter = OpenNeedDayAdapter(this)

    /**
     * Registered in a property initializer, so it is in place before the fragment is created, as
     * the Activity Result API requires. The callback passes every result to onFilterResult.
     */
    private val filterLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            onFilterResult(this, result)
        }

    companion object {
        /**
         * The model is stored under "PARAM_DAY_VIEW_NAVIGATION_MODEL", the same key that onCreate
         * reads back, so the two strings must stay identical. A null model is allowed and leaves
         * navigationModel null.
         */
        fun newInstance(fsDayViewNavigationModel: FsDayViewNavigationModel?): FsDayViewFragment =
            FsDayViewFragment().apply {
                arguments =
                    Bundle().apply {
                        putParcelable(
                            "PARAM_DAY_VIEW_NAVIGATION_MODEL",
                            fsDayViewNavigationModel,
                        )
                    }
            }
    }

    /**
     * With a navigation model, it reloads the current day with the default remote refresh (true).
     * Without one, it only shows the progress dialog and waits for setCurrentDay to supply a day.
     */
    override fun onFsBaseUrlReady() {
        navigationModel
            ?.let {
                refreshCurrentDay()
            } ?: showProgress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast yields null both when the argument is missing and when it has another
        // type.
        navigationModel = arguments?.get("PARAM_DAY_VIEW_NAVIGATION_MODEL") as? FsDayViewNavigationModel
    }

    /**
     * The order matters. The binding must exist before setupRecyclerViews wires the lists, and the
     * presenter must be stored and attached before updateDayInfo hands it the date, schedule info
     * and days.
     */
    override fun onBindView(
        view: View?,
        savedInstanceState: Bundle?,
        presenter: FsDayViewPresenter?,
    ) {
        view
            ?.let {
                detailBinding = ScreenDetailBinding.bind(view)
                // Keeps the root below the status bar by top-padding it whenever insets are
                // dispatched.
                ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                    applyTopInset(view, v, insets)
                }
            }
        this.presenter = presenter
        // One dialog per view, which onDestroyView dismisses.
        progressDialog = LoadingDialog(requireContext())
        setupRecyclerViews()
        this.presenter?.let { pre ->
            pre.attachView(this)
            updateDayInfo()
        }
        // The listener sits on the activity's supportFragmentManager, not on this fragment's own
        // manager. Child screens must therefore set "REQUEST_DAY_VIEW" results on that same
        // manager. Tying it to viewLifecycleOwner removes it along with the view.
        requireActivity().supportFragmentManager.apply {
            setFragmentResultListener(
                "REQUEST_DAY_VIEW",
                viewLifecycleOwner,
            ) { requestKey, result ->
                handleRefreshResult(this@FsDayViewFragment, requestKey, result)
            }
        }
    }

    /**
     * Dismissing the dialog avoids leaving it showing after the view is gone. The presenter is
     * detached only if it still holds this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        progressDialog?.dismiss()
        if (presenter?.isViewAttached(this) == true) {
            presenter?.detachView(this)
        }
    }

    /**
     * Builds a fresh navigation model from the chosen calendar day and the schedule. For example,
     * status "posted" matches "Posted" ignoring case and gives true. A null scheduleToCommitmentUi
     * gives false. The method then pushes this state into the presenter and loads the day with
     * remoteRefresh false, whereas onFsBaseUrlReady uses true.
     */
    fun setCurrentDay(
        it: DrameTecCalendarDayUi,
        fsScheduleUI: DrameTecScheduleUi,
    ) {
        navigationModel =
            FsDayViewNavigationModel(
                it,
                fsScheduleUI.dayUI,
                FsDayViewScheduleInfo(
                    fsScheduleUI.id,
                    fsScheduleUI.scheduleToCommitmentUi?.isScheduleToCommitmentTurnedOn == true,
                    fsScheduleUI.isSelfScheduleOpenPhase,
                    fsScheduleUI.status.equals("Posted", true),
                    it.hasNeeds,
                ),
            )
        updateDayInfo()
        refreshCurrentDay(false)
    }

    /**
     * Does nothing without a presenter. A null dayList skips setCalendarDays, so the presenter
     * keeps whatever calendar days it held before. The date and schedule info are passed even when
     * null.
     */
    private fun updateDayInfo() {
        presenter?.let { pre ->
            pre.setPendingDate(navigationModel?.currentDay?.date)
            pre.setScheduleInfo(navigationModel?.fsDayViewScheduleInfo)
            navigationModel?.dayList?.let { dayList ->
                pre.setCalendarDays(dayList)
            }
        }
    }

    /**
     * On API 30 and later the status-bar height is read from the dispatched insets. Older versions
     * read the root window insets of the view, and fall back to 0 when the view is not attached.
     * Left and right padding are forced to 0 while bottom padding is kept. The insets are returned
     * unconsumed so children still receive them.
     */
    private fun applyTopInset(
        view: View,
        paddedView: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val statusBarHeight =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insets.getInsets(WindowInsets.Type.statusBars()).top
            } else {
                @Suppress("DEPRECATION")
                ViewCompat.getRootWindowInsets(view)?.systemWindowInsetTop ?: 0
            }

        paddedView.setPadding(0, statusBarHeight, 0, paddedView.paddingBottom)

        return insets
    }

    /**
     * Besides the three lists, this wires the OK and unavailability buttons to onClick, hides the
     * back button and routes the filter and submit buttons to their handlers.
     */
    private fun setupRecyclerViews() {
        detailBinding?.let {
            it.header.okBtn.setOnClickListener(this)
            it.header.imgBtnBack.apply {
                visibility = View.GONE
            }
            it.btnSubmitRequest.setOnClickListener { view ->
                onSubmitRequestClicked(this, view)
            }
            it.requestUnavailability.setOnClickListener(this)

            // A single decoration instance is shared by all three lists. If the divider drawable
            // cannot be resolved, no list gets a decoration. Each list also adds it only when
            // R.drawable.horizontal_spacing resolves.
            val divider = ContextCompat.getDrawable(requireContext(), R.drawable.scheduler_list_divider)
            val dividerItemDecoration =
                divider?.let { drawable ->
                    DividerItemDecoration(
                        requireContext(),
                        DividerItemDecoration.VERTICAL,
                    ).apply {
                        setDrawable(drawable)
                    }
                }

            it.layoutShifts.recyclerView
                .apply {
                    adapter = shiftsAdapter
                    layoutManager = LinearLayoutManager(requireContext())
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.horizontal_spacing,
                    )?.let { _ ->
                        dividerItemDecoration?.let { addItemDecoration(it) }
                    }
                }

            it.layoutTradedOffers.recyclerView
                .apply {
                    adapter = tradedOffersAdapter
                    layoutManager = LinearLayoutManager(requireContext())
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.horizontal_spacing,
                    )?.let { _ ->
                        dividerItemDecoration?.let { addItemDecoration(it) }
                    }
                }

            // The filter label is always visible; bindDay later sets its text with the current
            // count.
            it.layoutOpenNeeds.txtFilter.apply {
                visibility = View.VISIBLE
            }

            it.layoutOpenNeeds.txtFilter.setOnClickListener {
                onFilterClicked(this, it)
            }

            it.layoutOpenNeeds.rvEvents
                .apply {
                    adapter = openNeedsAdapter
                    layoutManager = LinearLayoutManager(requireContext())
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.horizontal_spacing,
                    )?.let { _ ->
                        dividerItemDecoration?.let { addItemDecoration(it) }
                    }
                }
        }
    }

    /**
     * The refresh type is compared against RequestAction ordinals, so sender and receiver must use
     * the same enum order. getInt returns 0 for a missing key, which matches whichever action has
     * ordinal 0. Values that match no branch do nothing. Every matched branch ends in
     * sendRefreshResult, and some branches first show a success snackbar, using the presenter's
     * current toastDate where one is passed.
     */
    private fun handleRefreshResult(
        fragment: FsDayViewFragment,
        requestKey: String,
        result: Bundle,
    ) {
        when (requestKey) {
            "REQUEST_DAY_VIEW" -> {
                result
                    .getInt("RESULT_REFRESH_TYPE")
                    .let {
                        when (it) {
                            RequestAction.REQUEST_NON_PRODUCTIVE.ordinal -> {
                                fragment.showFsToast(true, ScheduleMessage.TIME_OFF_SUBMIT, SnackbarType.SUCCESS)
                                fragment.sendRefreshResult()
                            }
                            RequestAction.REQUEST_OPEN_NEED.ordinal -> {
                                fragment.showFsToast(true, ScheduleMessage.OPEN_NEED_SUBMIT, SnackbarType.SUCCESS, fragment.presenter?.getDayView()?.toastDate)
                                fragment.sendRefreshResult()
                            }
                            RequestAction.WITHDRAW_OPEN_NEED.ordinal -> {
                                fragment.showFsToast(true, ScheduleMessage.OPEN_NEED_WITHDRAW, SnackbarType.SUCCESS, fragment.presenter?.getDayView()?.toastDate)
                                fragment.sendRefreshResult()
                            }
                            // The self-schedule request and shift-swap results only trigger the
                            // refresh, with no snackbar.
                            RequestAction.REQUEST_SELF_SCHEDULE_NEED.ordinal -> {
                                fragment.sendRefreshResult()
                            }
                            RequestAction.WITHDRAW_SELF_SCHEDULE_NEED.ordinal -> {
                                fragment.showFsToast(true, ScheduleMessage.SELF_SCHEDULE_WITHDRAWN, SnackbarType.SUCCESS)
                                fragment.sendRefreshResult()
                            }
                            RequestAction.REQUEST_SHIFT_SWAP.ordinal -> {
                                fragment.sendRefreshResult()
                            }
                            RequestAction.EDIT_UNAVAILABILITY.ordinal -> {
                                fragment.showFsToast(true, ScheduleMessage.AVAILABILITY_SUCCESS, SnackbarType.SUCCESS, fragment.presenter?.getDayView()?.toastDate)
                                fragment.sendRefreshResult()
                            }
                        }
                    }
            }
        }
    }

    /**
     * Failure hides progress and shows the resolver's message, and Progress shows the dialog.
     * Success hides progress and binds the day, but null data leaves the screen as it was.
     */
    override fun showDayView(data: Resource<FsDayViewUi>) {
        when (data) {
            is Resource.Failure -> {
                hideProgress()
                showMessage(errorResolver.resolve(data.throwable))
            }
            is Resource.Progress -> {
                showProgress()
            }
            is Resource.Success -> {
                hideProgress()
                data.data?.let { bindDay(it) }
            }
        }
    }

    /**
     * Fills the header and decides each section's visibility and padding from the day's lists,
     * then sets the needs mode and the action buttons.
     */
    private fun bindDay(dayViewDetailsUI: FsDayViewUi) {
        detailBinding?.let {
            it.header.txtDay.text = dayViewDetailsUI.dayText
            it.header.txtLastUpdated.text =
                String.format(
                    getString(R.string.inspire_fs_last_updated_time),
                    dayViewDetailsUI.lastUpdatedText,
                )

            // This sets the shifts section from hasScheduledShifts, but the check on the merged
            // shift list further down overrides the section's visibility again. The final state
            // follows the actual rows.
            updateScheduledShiftsVisibility(dayViewDetailsUI.hasScheduledShifts)

            // With no open or self-schedule needs the needs section is hidden. The traded-offers
            // list then gets bottom padding equal to the divider dimension. clipToPadding false
            // lets its rows scroll through that padding.
            if (dayViewDetailsUI.openNeeds.isEmpty() &&
                dayViewDetailsUI.selfScheduleNeeds.isEmpty()
            ) {
                it.layoutOpenNeeds.root.visibility = View.GONE

                it.layoutTradedOffers.recyclerView.setPaddingRelative(
                    0,
                    0,
                    0,
                    resources.getDimension(R.dimen.scheduler_list_divider).toInt(),
                )
                it.layoutTradedOffers.recyclerView.clipToPadding = false
            } else {
                it.layoutOpenNeeds.root.visibility = View.VISIBLE
            }

            // The shifts list gets the bottom padding only when it is the last visible section,
            // that is, when there are no traded offers and no needs.
            if (dayViewDetailsUI.tradedOffers.isEmpty()) {
                if (dayViewDetailsUI.openNeeds.isEmpty() && dayViewDetailsUI.selfScheduleNeeds.isEmpty()) {
                    it.layoutShifts.recyclerView.setPaddingRelative(
                        0,
                        0,
                        0,
                        resources.getDimension(R.dimen.scheduler_list_divider).toInt(),
                    )
                    it.layoutShifts.recyclerView.clipToPadding = false
                }

                it.layoutTradedOffers.root.visibility = View.GONE
            } else {
                it.layoutTradedOffers.root.visibility = View.VISIBLE
                // Traded offers are submitted as a new mutable copy rather than the model's own
                // list.
                val tradedOffers = mutableListOf<ShiftDayViewUi>()
                tradedOffers.addAll(dayViewDetailsUI.tradedOffers)
                tradedOffersAdapter.submitList(tradedOffers)
            }

            // Offered assignments come before regular shifts. For example, one offered assignment
            // and two shifts give three rows, with the offer on top.
            val shifts = mutableListOf<ShiftDayViewUi>()
            if (dayViewDetailsUI.offeredAssignments.isNotEmpty()) {
                shifts.addAll(dayViewDetailsUI.offeredAssignments)
            }
            if (dayViewDetailsUI.shifts.isNotEmpty()) {
                shifts.addAll(dayViewDetailsUI.shifts)
            }
            if (shifts.isEmpty()) {
                it.layoutShifts.root.visibility = View.GONE
            } else {
                it.layoutShifts.root.visibility = View.VISIBLE
            }

            shiftsAdapter.submitList(shifts)

            // The schedule's self-schedule phase picks the needs mode and title. In that phase
            // hasRequestedOpenNeeds is not recomputed.
            if (presenter?.getScheduleInfo()?.isSelfScheduleOpenPhase == true) {
                showNeedsFilter(ViewMode.SELF_SCHEDULE)
                it.layoutOpenNeeds.txtTitle.text = getString(R.string.fs_my_self_schedule)
            } else {
                it.layoutOpenNeeds.txtTitle.text = getString(R.string.fs_open_needs)
                showNeedsFilter(ViewMode.OPEN_NEEDS)
                hasRequestedOpenNeeds = dayViewDetailsUI.openNeeds.any { need -> need is OpenNeedDayViewUi.RequestedOpenNeedUI }
            }

            // An existing unavailability turns the button into an edit action in the error colour.
            // Otherwise it offers posting as unavailable in blue.
            with(it.requestUnavailability) {
                if (dayViewDetailsUI.hasUnavailability) {
                    setText(R.string.fs_edit_unavailability)
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.error_color))
                } else {
                    setText(R.string.fs_post_as_unavailable)
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.btn_normal_blue))
                }
            }

            // Must run after hasRequestedOpenNeeds has been updated above, because
            // updateActionButtons reads that field.
            updateActionButtons(
                dayViewDetailsUI.isPastDay,
                dayViewDetailsUI.hasScheduledShifts,
                dayViewDetailsUI.hasUnavailability,
                dayViewDetailsUI.isUnavailabilityAllowed,
            )
        }
    }

    /**
     * The text is the fs_filter string followed by the presenter's count for the mode in
     * parentheses. A count of 3, for example, appends " (3)".
     */
    private fun updateFilterTitle(selectedMode: ViewMode) {
        detailBinding?.layoutOpenNeeds?.txtFilter?.let {
            val filterTitle = getString(R.string.fs_filter)
            it.text = String.format("%s (%d)", filterTitle, presenter?.getCountForFilter(selectedMode))
        }
    }

    /**
     * Shared by bindDay and onFilterResult. A null presenter gives an empty list, which hides the
     * list and shows the empty-state layout.
     */
    private fun showNeedsFilter(selectedMode: ViewMode) {
        updateFilterTitle(selectedMode)

        val needsList =
            presenter
                ?.getFilteredNeeds(selectedMode)
                ?: emptyList()

        detailBinding?.layoutOpenNeeds?.apply {
            rvEvents.visibility = if (needsList.isNotEmpty()) View.VISIBLE else View.GONE
            layoutEmpty.root.visibility = if (needsList.isEmpty()) View.VISIBLE else View.GONE
        }
        openNeedsAdapter.submitList(needsList)
    }

    /**
     * Needs a navigation model and a non-empty calendar day list from the presenter; otherwise the
     * tap does nothing. The request range runs from the first to the last listed day. The blocked
     * dates are those whose events include a type equal, ignoring case, to the unavailability
     * event value. The model goes out with request code 1909.
     */
    private fun onSubmitRequestClicked(
        fragment: FsDayViewFragment,
        it: View,
    ) {
        fragment.navigationModel?.let { navModel ->
            val currentDay = navModel.currentDay

            val schedulePostedDays = fragment.presenter?.getCalendarDays().orEmpty()

            if (schedulePostedDays.isNotEmpty()) {
                val startDate = schedulePostedDays.first()
                val endDate = schedulePostedDays.last()

                // Days already marked as unavailable cannot be requested again
                val blockedDays =
                    schedulePostedDays
                        .filter { day ->
                            day.eventsList.any {
                                it
                                    .type
                                    .equals(
                                        EventType.UNAVAILABILITY.value,
                                        true,
                                    )
                            }
                        }.map { it.date }

                fragment.navigationHost.handleResult(
                    1909,
                    FsSubmitRequestNavigationModel(
                        startDate.date,
                        endDate.date,
                        currentDay.date,
                        blockedDays,
                    ),
                )
            }
        }
    }

    /**
     * Opens the filter screen in self-schedule mode when the presenter's day view has
     * self-schedule needs. It opens in open-needs mode otherwise, including when the presenter or
     * day view is null.
     */
    private fun onFilterClicked(
        fragment: FsDayViewFragment,
        it: View,
    ) {
        val intent =
            FsFilterActivity.createIntent(
                fragment.requireContext(),
                fragment.presenter
                    ?.getDayView()
                    ?.selfScheduleNeeds
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { ViewMode.SELF_SCHEDULE.label } ?: ViewMode.OPEN_NEEDS.label,
            )
        fragment.filterLauncher.launch(intent)
    }

    /**
     * Acts only on RESULT_OK with an "EXTRA_KEY_FILTER_FOR" extra. Any label other than the
     * self-schedule label maps to open needs.
     */
    private fun onFilterResult(
        fragment: FsDayViewFragment,
        result: ActivityResult,
    ) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getStringExtra("EXTRA_KEY_FILTER_FOR")?.let {
                val filterFor = if (it == ViewMode.SELF_SCHEDULE.label) ViewMode.SELF_SCHEDULE else ViewMode.OPEN_NEEDS
                fragment.showNeedsFilter(filterFor)
            }
        }
    }

    /** No Scheduled Shift Available **/
    private fun updateScheduledShiftsVisibility(hasScheduledShift: Boolean) {
        // The no-shifts placeholder and the shifts section are always set to opposite
        // visibilities.
        detailBinding?.apply {
            if (hasScheduledShift) {
                layoutNoShifts.visibility = View.GONE
                layoutShifts.root.visibility = View.VISIBLE
            } else {
                layoutNoShifts.visibility = View.VISIBLE
                layoutShifts.root.visibility = View.GONE
            }
        }
    }

    /**
     * For a past day both layouts are hidden. The return inside the inline apply leaves the whole
     * method. Otherwise the action bar is shown, and the unavailability layout is shown only when
     * allowed and either unavailability already exists or the day has neither a scheduled shift
     * nor a requested open need. Example: allowed, no unavailability and one scheduled shift gives
     * a hidden layout.
     */
    private fun updateActionButtons(
        isPastDay: Boolean,
        hasScheduledShift: Boolean,
        hasUnavailability: Boolean,
        isUnavailabilityAllowed: Boolean,
    ) {
        detailBinding?.apply {
            if (isPastDay) {
                layoutActions.visibility = View.GONE
                layoutUnavailability.visibility = View.GONE
                return
            }

            layoutUnavailability.visibility =
                if (isUnavailabilityAllowed &&
                    (hasUnavailability || (!hasScheduledShift && !hasRequestedOpenNeeds))
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            layoutActions.visibility = View.VISIBLE
        }
    }

    /**
     * On success this shows the time-off-withdrawn snackbar, asks for a refresh and re-binds from
     * the presenter's current day view. Unlike bindDay, it submits only the regular shifts,
     * without the offered assignments.
     */
    override fun showDayTitle(data: Resource<String>) {
        when (data) {
            is Resource.Failure -> {
                hideProgress()
                showMessage(errorResolver.resolve(data.throwable))
            }
            is Resource.Progress -> {
                showProgress()
            }
            is Resource.Success -> {
                hideProgress()
                showFsToast(
                    true,
                    ScheduleMessage.TIME_OFF_WITHDRAW,
                    SnackbarType.SUCCESS,
                )
                sendRefreshResult()

                presenter?.getDayView()?.let { dayViewDetailsUI ->
                    shiftsAdapter.submitList(dayViewDetailsUI.shifts)
                    updateScheduledShiftsVisibility(dayViewDetailsUI.hasScheduledShifts)
                    updateActionButtons(
                        dayViewDetailsUI.isPastDay,
                        dayViewDetailsUI.hasScheduledShifts,
                        dayViewDetailsUI.hasUnavailability,
                        dayViewDetailsUI.isUnavailabilityAllowed,
                    )
                }
            }
        }
    }

    /**
     * Shows progress, then posts "REQUEST_FS_FRAGMENT" with remote-refresh and no-progress flags.
     * The local name parentFragmentManager holds the activity's supportFragmentManager, which is
     * the same manager the day-view listener uses.
     */
    private fun sendRefreshResult() {
        showProgress()
        val parentFragmentManager = requireActivity().supportFragmentManager
        val bundle =
            Bundle().apply {
                putBoolean("RESULT_REMOTE_REFRESH", true)
                putBoolean("DONT_SHOW_PROGRESS", true)
            }
        parentFragmentManager.setFragmentResult(
            "REQUEST_FS_FRAGMENT",
            bundle,
        )
    }

    /**
     * Loads only when the presenter, the navigation model and its current day are all present. The
     * flag is passed through to loadDay unchanged.
     */
    private fun refreshCurrentDay(remoteRefresh: Boolean = true) {
        presenter?.let { pres ->
            navigationModel?.let { navigationModel ->
                (navigationModel.currentDay)?.let { currentDay ->
                    pres.loadDay(currentDay.date, remoteRefresh)
                }
            }
        }
    }

    override fun showProgress() {
        progressDialog?.show()
    }

    override fun hideProgress() {
        progressDialog?.dismiss()
    }

    /**
     * A null error is shown as an empty message.
     */
    override fun showError(error: String?) {
        super.showMessage(error.orEmpty())
    }

    /**
     * A TRADE_OFFER maps to OTHERS_REQUEST; any other offer type, null included, maps to
     * SWAP_REQUESTED. A null request id is sent as an empty string, and the request code is 1915.
     */
    override fun onSelviLinClicked(
        requestId: String?,
        offerType: OfferType?,
        tradeScheduleId: String?,
    ) {
        navigationHost.handleResult(
            1915,
            FsSelviLinNavigationModel(
                if (offerType == OfferType.TRADE_OFFER) SwapState.OTHERS_REQUEST else SwapState.SWAP_REQUESTED,
                tradeScheduleId,
                requestId.orEmpty(),
            ),
        )
    }

    /**
     * The date range is the first and last calendar day's dates. A null presenter or day list
     * gives empty strings, but a non-null empty list makes first() throw, so a populated list is
     * expected. scheduleDate is the displayed last-updated header text. The subtitle joins the
     * shift code and actual time with one space. Partial needs are mapped with the same three
     * values.
     */
    override fun onOpenNeedClicked(
        id: String,
        timeText: String,
        actualTimeText: String,
        dayText: String,
        locationText: String,
        shiftCode: String,
        skill: String,
        dateFromAPI: String,
        isAdmin: Int,
        tenantId: String,
        scheduleDetailId: Int,
        needId: Int,
        scheduleStartDate: String,
        scheduleEndDate: String,
        partialNeeds: List<OpenNeedDayViewUi.PartialOpenNeedsUI>,
    ) {
        val fromDate = presenter?.getCalendarDays()?.first()?.date ?: ""
        val toDate = presenter?.getCalendarDays()?.last()?.date ?: ""
        val scheduleDate = detailBinding?.header?.txtLastUpdated?.text?.toString() ?: ""
        navigationHost?.handleResult(
            1900,
            OpenNeedNavigationModel(
                id,
                timeText,
                dayText,
                locationText,
                skill,
                scheduleDate,
                "$shiftCode $actualTimeText",
                dateFromAPI,
                isAdmin,
                tenantId,
                scheduleDetailId,
                needId,
                fromDate,
                toDate,
                partialNeedsList =
                    partialNeeds.map {
                        it.toOpenNeedNavigationModel(fromDate, toDate, scheduleDate)
                    },
            ),
        )
    }

    /**
     * The block passed to the warning dialog logs the withdraw screen. It then submits the request
     * only if the presenter reports its interactor running, and shows the failure toast otherwise.
     */
    override fun onWithdrawTimeOff(
        id: String,
        requestId: String,
    ) {
        requireActivity().showWarningAlertDialog {
            analyticsUtils.trackScreen("Schedule", "_TimeOff_Withdraw")

            if (presenter?.isInteractorRunning() == true) {
                presenter?.submitScheduleRequest(id, requestId)
            } else {
                showFailureToast()
            }
        }
    }

    /**
     * Like the other row handlers, this uses request code 1900 and takes the date text from the
     * header's last-updated label, or an empty string when unbound.
     */
    override fun onReservedShiftClicked(
        id: String,
        timeText: String,
        actualTimeText: String,
        dayText: String,
        locationText: String,
        shiftCode: String,
        skill: String,
        dateFromAPI: String,
        isAdmin: Int,
    ) {
        navigationHost?.handleResult(
            1900,
            ReservedShiftsNavigationModel(
                id,
                timeText,
                dayText,
                locationText,
                skill,
                detailBinding?.header?.txtLastUpdated?.text?.toString() ?: "",
                "$shiftCode $actualTimeText",
                dateFromAPI,
                isAdmin,
            ),
        )
    }

    /**
     * Identical to the reserved-shift case, plus assignmentId, with the result sent in a
     * RequestedOpenNeedNavigationModel.
     */
    override fun onRequestedOpenNeedClicked(
        id: String,
        timeText: String,
        actualTimeText: String,
        dayText: String,
        locationText: String,
        shiftCode: String,
        skill: String,
        dateFromAPI: String,
        isAdmin: Int,
        assignmentId: String,
    ) {
        navigationHost?.handleResult(
            1900,
            RequestedOpenNeedNavigationModel(
                id,
                timeText,
                dayText,
                locationText,
                skill,
                detailBinding?.header?.txtLastUpdated?.text?.toString() ?: "",
                "$shiftCode $actualTimeText",
                dateFromAPI,
                isAdmin,
                assignmentId,
            ),
        )
    }

    override fun getLayoutId(): Int = R.layout.screen_detail

    override fun getPresenterClass() = FsDayViewPresenter::class.java

    /**
     * The date range comes from the first and last calendar days, with the same empty-list
     * precondition as onOpenNeedClicked. shiftCode goes into the model twice: inside the combined
     * subtitle and on its own.
     */
    override fun onProductiveShiftClicked(
        id: String,
        timeText: String,
        dayText: String,
        locationText: String,
        shiftCode: String,
        skill: String,
        dateFromAPI: String,
        needId: Int,
        isAssignedtoRegion: Boolean,
        isAssignedtoEmp: Boolean,
        isAssignedtoLocation: Boolean,
        actualTimeText: String,
        username: String,
        firstName: String,
        lastName: String,
        tenantId: String,
        departmentId: Int,
        coid: String,
        facilityName: String,
        scheduledDepartmentId: Int,
        departmentName: String,
        departmentCode: String,
        shiftDescription: String,
        startTime: String,
        endTime: String,
        actualStartTime: String,
        actualEndTime: String,
        payCodeId: Int,
        eForm: Int,
        productiveType: String,
        isWeeklyPaycheckFacility: Boolean,
    ) {
        navigationHost?.handleResult(
            1900,
            ProductiveShiftNavigationModel(
                id,
                timeText,
                dayText,
                locationText,
                skill,
                detailBinding?.header?.txtLastUpdated?.text?.toString() ?: "",
                "$shiftCode $actualTimeText",
                dateFromAPI,
                needId,
                isAssignedtoRegion,
                isAssignedtoEmp,
                isAssignedtoLocation,
                presenter?.getCalendarDays()?.first()?.date ?: "",
                presenter?.getCalendarDays()?.last()?.date ?: "",
                username,
                firstName,
                lastName,
                tenantId,
                departmentId,
                coid,
                facilityName,
                scheduledDepartmentId,
                departmentName,
                departmentCode,
                shiftCode,
                shiftDescription,
                startTime,
                endTime,
                actualStartTime,
                actualEndTime,
                payCodeId,
                eForm,
                productiveType,
                isWeeklyPaycheckFacility,
            ),
        )
    }

    /**
     * The presenter's selected pair fills two fields: its first value falls back to an empty
     * string and its second to 0 when the pair is null. The schedule id, the commitment flag and
     * the end date (the last calendar day) come from the presenter's schedule state.
     */
    override fun onSelfScheduleNeedClicked(
        id: String,
        timeText: String,
        actualTimeText: String,
        dayText: String,
        locationText: String,
        shiftCode: String,
        skill: String,
        dateFromAPI: String,
        isAdmin: Int,
        needCount: Int,
        scheduleDetailId: Int,
        username: String,
        tenantId: String,
        coid: String,
        facilityName: String,
        departmentName: String,
        departmentId: Int,
        shiftDescription: String,
        startTime: String,
        endTime: String,
        actualStartTime: String,
        actualEndTime: String,
        productiveType: String,
        payCodeId: Int,
        departmentCode: String,
    ) {
        val facilityId = presenter?.getSelectedSkill()
        navigationHost?.handleResult(
            1900,
            SelfSchedulingNeedNavigationModel(
                id,
                timeText,
                dayText,
                locationText,
                facilityId?.first ?: "",
                detailBinding?.header?.txtLastUpdated?.text?.toString() ?: "",
                "$shiftCode $actualTimeText",
                dateFromAPI,
                isAdmin,
                needCount,
                facilityId?.second ?: 0,
                username,
                tenantId,
                coid,
                facilityName,
                departmentName,
                departmentId,
                shiftDescription,
                startTime,
                endTime,
                actualStartTime,
                actualEndTime,
                productiveType,
                payCodeId,
                presenter?.getScheduleInfo()?.scheduleId ?: "",
                shiftCode,
                presenter?.getCalendarDays()?.last()?.date ?: "",
                departmentCode,
                presenter?.getScheduleInfo()?.isScheduleToCommitmentTurnedOn == true,
            ),
        )
    }

    /**
     * Adds the commitment flag and the first calendar day's date from the presenter to the row's
     * own values, with request code 1900.
     */
    override fun onPendingSelfScheduleClicked(
        id: String,
        timeText: String,
        actualTimeText: String,
        dayText: String,
        locationText: String,
        shiftCode: String,
        skill: String,
        dateFromAPI: String,
        needId: Int,
        assignmentId: String,
        managerUserId: Int,
        scheduleDetailId: Int,
        excludeRegION: Boolean,
    ) {
        navigationHost?.handleResult(
            1900,
            PendingSelfScheduleNeedNavigationModel(
                id,
                timeText,
                dayText,
                locationText,
                skill,
                detailBinding?.header?.txtLastUpdated?.text?.toString() ?: "",
                "$shiftCode $actualTimeText",
                dateFromAPI,
                needId,
                assignmentId,
                presenter?.getScheduleInfo()?.isScheduleToCommitmentTurnedOn == true,
                presenter?.getCalendarDays()?.first()?.date ?: "",
                managerUserId,
                scheduleDetailId,
                excludeRegION,
            ),
        )
    }

    /**
     * Only the OK and unavailability buttons are registered with this listener in
     * setupRecyclerViews. Any other view id throws.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.okBtn -> {
                requireActivity().onBackPressed()
            }
            // When no calendar day has the current date, or the presenter or its day list is
            // null, the navigation model's day is used.
            R.id.requestUnavailability -> {
                val currentDay =
                    presenter?.getCalendarDays()?.firstOrNull { it.date == navigationModel?.currentDay?.date }
                        ?: navigationModel?.currentDay

                // Navigation uses request code 1911 and is skipped entirely when no current day
                // can be found.
                currentDay?.let {
                    navigationHost.handleResult(
                        1911,
                        // Pass full list of days to preserve blocked dates context for single-day navigation
                        FsDayViewNavigationModel(
                            it,
                            presenter?.getCalendarDays() ?: emptyList(),
                        ),
                    )
                }
            }
            else -> throw RuntimeException(getString(R.string.inspire_on_click_error))
        }
    }
}
