/*
 * Shows one schedule as a seven-column day grid under a row of weekday labels, with a footer that
 * compares requested and required commitment hours and holds a submit button. onCreate reads the
 * schedule id from the arguments, and onBindView attaches this fragment to the presenter and asks
 * it to load that id. The presenter pushes results back through showScheduleItem and
 * showResourceId, which fill the day adapter, the footer and the list of commitment weeks.
 * Reloads, submits and navigation read the current schedule back from presenter.getSchedule(). A
 * touch listener is set on the activity in onResume and removed in onPause, and it collapses the
 * week list when the user touches elsewhere.
 */
package com.pritazo.inspire.features.drametec.view.fragments

import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.analytics2.ScheduleTracker
import app.schedule.model.ScheduleMessage
import app.schedule.model.ScheduleTab
import app.ui.SnackbarType
import app.ui.binding.ButtonRecyclerBinding
import app.ui.binding.ListBinding
import app.drametec.presenter.FsIndividualSchedulePresenter
import responders.CalendarDayResponder
import listeners.ScheduleListener
import app.drametec.views.FsScheduleItemView
import drametec.adapters.CalendarDayAdapter
import drametec.adapters.CommitmentWeekAdapter
import drametec.adapters.WeekLabelAdapter
import drametec.mapper.GridDividerDecoration
import errors.ErrorResolver
import com.pritazo.inspire.R
import com.pritazo.inspire.features.TouchAwareActivity
import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.DrameTecCalendarDayUi
import com.pritazo.inspire.models.ui.drametec.DrameTecScheduleUi
import com.pritazo.inspire.models.ui.drametec.FsDayViewNavigationModel
import com.pritazo.inspire.models.ui.drametec.FsDayViewScheduleInfo
import com.pritazo.inspire.models.ui.drametec.FsScheduleToCommitmentUi
import com.pritazo.inspire.support.ColumnDividerDecoration
import com.pritazo.inspire.support.dialogs.LoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import numbers.NumberFormatUtils

/**
 * This fragment is both the view the presenter reports to and the responder for day taps, so it
 * passes itself to attachView and to CalendarDayAdapter.
 */
@AndroidEntryPoint
class FsScheduleFragment : Hilt_FsScheduleFragment<FsIndividualSchedulePresenter>(), CalendarDayResponder, FsScheduleItemView {

    /**
     * Hilt injects this tracker, and only the submit click handler uses it.
     */
    @Inject
    internal lateinit var fsAnalyticsWrapper: ScheduleTracker

    private var _binding: ButtonRecyclerBinding? = null
    /**
     * The schedule id taken from the arguments; while it is null, onBindView and reloadSchedule
     * request no load.
     */
    private var scheduleUiModel: String? = null
    /**
     * Set at the end of onBindView; until then every call made through it is skipped.
     */
    private var presenter: FsIndividualSchedulePresenter? = null
    private var progressDialog: LoadingDialog? = null
    private var dayAdapter: CalendarDayAdapter? = null
    private var weekAdapter: CommitmentWeekAdapter? = null
    /**
     * After each successful load it receives openMatchingDay; onPause clears it, so callers must
     * set it again after resuming.
     */
    private var listener: ScheduleListener? = null
    @Inject lateinit var errorResolver: ErrorResolver
    /**
     * Each commitment model replaces this value, and a value of 2 adds a column divider to the
     * week list.
     */
    private var numberOfWeeksPerRow = 3

    // Collapses the schedule period list when a touch lands outside the footer panel
    private val outsideTouchListener = object : TouchAwareActivity.TouchListener {
        override fun onTouch(ev: MotionEvent?): Boolean {
            val b = binding
            // The listener only acts while the week list is expanded.
            if (b != null && b.retailLayout?.recyclerView?.visibility == View.VISIBLE) {
                val bounds = Rect()
                // Global coordinates are used so the bounds can be compared with the screen-based
                // rawX and rawY of the event.
                b.retailLayout?.root?.getGlobalVisibleRect(bounds)
                // When the submit bar is visible, the panel sits 60dp above it (see
                // bindCommitment), so the bounds are extended down to cover the bar as well.
                if (binding?.mainLayout?.visibility == View.VISIBLE)
                    bounds.bottom += resources.getDimension(R.dimen.margin_dimen_60dp).toInt()
                if (!bounds.contains(ev!!.rawX.toInt(), ev.rawY.toInt())) {
                    // Returning true tells the activity that the touch was handled here.
                    dismissSchedulePeriod()
                    return true
                }
            }
            return false
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_schedule

    override fun getPresenterClass(): Class<FsIndividualSchedulePresenter> = FsIndividualSchedulePresenter::class.java

    companion object {
        /**
         * The id is stored under the same key that onCreate reads back, so the two strings must
         * stay equal.
         */
        fun newInstance(id: String): FsScheduleFragment {
            val simpleScheduleScreenFragment = FsScheduleFragment()
            val args = Bundle()
            args.putString("param_schedule_ui_model", id)
            simpleScheduleScreenFragment.arguments = args
            return simpleScheduleScreenFragment
        }
    }

    override fun onBindView(view: View?, savedInstanceState: Bundle?, presenter: FsIndividualSchedulePresenter?) {
        view?.let { _binding = ButtonRecyclerBinding.bind(it) }
        progressDialog = LoadingDialog(requireContext())
        // The view is attached before loading, so results from loadIndividualSchedule reach this fragment.
        presenter?.apply {
            attachView(this@FsScheduleFragment)
            scheduleUiModel?.let { loadIndividualSchedule(it) }
        }
        // Week labels and the grid divider are set up here, while the day adapter waits until
        // onResume.
        this.presenter = presenter
        binding?.let {
            setupWeekLabels(it.recycler1)
            addDividerDecoration(it.recyclerView)
        }
    }

    /**
     * When a schedule is loaded, this reloads its day index only if the interactor is running and
     * otherwise shows a failure toast; when no schedule is loaded, it does nothing.
     */
    fun loadSchedulePage(isNeeded: Boolean = true) {
        presenter?.getSchedule()?.let {
            if (presenter != null && presenter?.isInteractorRunning() == true) {
                presenter?.reloadDaySchedule(it.index, isNeeded)
            } else showFailureToast()
        }
    }

    fun reloadSchedule() {
        scheduleUiModel?.let { presenter?.loadIndividualSchedule(it) }
    }

    fun setListener(listener: ScheduleListener?) {
        this.listener = listener
    }

    private val binding get() = _binding

    /**
     * A null message is shown as an empty string.
     */
    override fun showError(message: String?) {
        showMessage(message ?: "")
    }

    override fun onCalendarDaySelected(eventUI: DrameTecCalendarDayUi, currentList: List<DrameTecCalendarDayUi>) {
        navigateToDayView(eventUI, currentList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { scheduleUiModel = it.getString("param_schedule_ui_model") }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The loading dialog is dismissed so it does not stay on screen after the view is gone,
        // and the view is detached only if it is still attached.
        progressDialog?.dismiss()
        if (presenter?.isAttached(this) == true) presenter?.detachView(this)
    }

    override fun onPause() {
        super.onPause()
        listener = null
        dismissSchedulePeriod()
        (activity as? TouchAwareActivity)?.setTouchListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding?.let {
            // The adapter is created once per view; its first contents come from the presenter's
            // cached schedule, and showScheduleItem brings later updates.
            if (it.recyclerView?.adapter == null) setupDayAdapter(it.recyclerView)
        }
        (requireActivity() as? TouchAwareActivity)?.setTouchListener(outsideTouchListener)
    }

    /**
     * Progress shows the dialog, and failure and success both hide it; success expects data to be
     * non-null and pushes it into the grid, the footer and the listener.
     */
    override fun showScheduleItem(data: Resource<DrameTecScheduleUi>) {
        when (data) {
            is Resource.Failure -> {
                dismissProgress()
                showMessage(errorResolver.resolveMessage(data.throwable))
            }
            is Resource.Progress -> showProgress()
            is Resource.Success -> {
                dismissProgress()
                dayAdapter?.setDayStatus(data.data!!.isCurrent)
                dayAdapter?.submitList(data.data!!.dayUI)
                bindCommitment(data.data!!.scheduleToCommitmentUi)
                listener?.openMatchingDay(data.data!!)
            }
        }
    }

    override fun showProgress() {
        progressDialog?.show()
    }

    fun dismissProgress() {
        progressDialog?.dismiss()
    }

    /**
     * Failure and success both reload the schedule page, so the grid shows the server state after
     * a submit attempt.
     */
    override fun showResourceId(data: Resource<Unit>) {
        when (data) {
            is Resource.Failure -> {
                dismissProgress()
                showMessage(errorResolver.resolveMessage(data.throwable))
                loadSchedulePage()
            }
            is Resource.Progress -> showProgress()
            is Resource.Success -> {
                dismissProgress()
                showFsToast(true, ScheduleMessage.SCHEDULE_TO_COMMITMENT_SUCCESS, SnackbarType.SUCCESS)
                loadSchedulePage()
            }
        }
    }

    private fun createDayLayoutManager(): GridLayoutManager {
        // The grid has 9 * 8 = 72 spans; WeekSpanSizeLookup gives 11 + 5 * 10 + 11 = 72, so each
        // run of 7 days fills exactly one row.
        return GridLayoutManager(requireContext(), 9 * 8, RecyclerView.VERTICAL, false).apply {
            spanSizeLookup = WeekSpanSizeLookup()
        }
    }

    private fun togglePeriod(retailLayout: ListBinding, view: View) {
        retailLayout.recyclerView.visibility =
            if (retailLayout.recyclerView.visibility == View.VISIBLE) {
                View.GONE
            } else {
                View.VISIBLE
            }
        // The button's activated state follows the open state of the list, so its styling can show
        // whether the list is expanded.
        view.isActivated = !view.isActivated
    }

    private fun dismissSchedulePeriod() {
        binding?.let {
            it.retailLayout?.recyclerView?.visibility = View.GONE
            // The button is reset together with the list, so a later toggle starts from the closed
            // state.
            it.retailLayout?.imageButton?.isActivated = false
        }
    }

    private fun setupDayAdapter(primaryList: RecyclerView) {
        dayAdapter = CalendarDayAdapter(this).apply {
            // If the presenter already has a schedule, the new adapter is seeded with its
            // current-day status and days.
            presenter?.getSchedule()?.apply {
                setDayStatus(isCurrent)
                submitList(dayUI)
            }
        }
        primaryList.adapter = dayAdapter
        primaryList.layoutManager = createDayLayoutManager()
    }

    private fun addDividerDecoration(primaryList: RecyclerView) {
        // Without the drawable the grid gets no divider; 7 matches the number of day columns.
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.calendar_item_divider_horizontal_transparent) ?: return
        primaryList.addItemDecoration(GridDividerDecoration(
            drawable,
            drawable,
            7,
            ScheduleTab.MY_SCHEDULE
        ))
    }

    /**
     * A null commitment model leaves the footer unchanged.
     */
    private fun bindCommitment(submitUi: FsScheduleToCommitmentUi?) =
        submitUi?.let { ui ->
            binding?.let {
                it.btnFirst.isEnabled = ui.doEnableSubmitButton
                it.btnFirst.setOnClickListener(onSubmitClicked(ui, ui))
                val doShowSubmitButton = ui.doShowSubmitButton
                it.mainLayout.visibility =
                    if (doShowSubmitButton) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                it.retailLayout.run {
                    if (ui.doShowCommitment) {
                        root.visibility = View.VISIBLE
                        (it.recyclerView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                            bottomMargin = resources.getDimension(R.dimen.margin_dimen_40dp).toInt()
                        }
                        (root.layoutParams as? FrameLayout.LayoutParams)?.apply {
                            // The panel is lifted 60dp when the submit bar shows, so the panel
                            // stays above the bar.
                            bottomMargin = if (doShowSubmitButton) requireContext().resources.getDimension(R.dimen.margin_dimen_60dp).toInt() else 0
                            root.layoutParams = this
                        }
                    } else {
                        root.visibility = View.GONE
                        (it.recyclerView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                            bottomMargin = 0
                        }
                    }
                    // Requested hours are shown in bold only when they exceed the required total;
                    // equal totals stay regular.
                    if (ui.totalRequestedHours > ui.totalRequiredCommitmentHours)
                        primaryText.typeface = Typeface.DEFAULT_BOLD
                    else
                        primaryText.typeface = Typeface.DEFAULT
                    primaryText.text = NumberFormatUtils.formatNumber(ui.totalRequestedHours).toString()
                    // The hour count follows the requested figure, producing text such as "12 / 40
                    // hours".
                    secondaryText.text = String.format(
                        " / %s hours",
                        NumberFormatUtils.formatNumber(ui.totalRequiredCommitmentHours).toString()
                    )
                    progressBar.progressTintList =
                        ColorStateList.valueOf(
                            if (ui.doShowWarningOnProgress) {
                                ContextCompat.getColor(requireContext(), R.color.red_1)
                            } else {
                                ContextCompat.getColor(requireContext(), R.color.color_rgba_gray)
                            }
                        )
                    // Progress is requested divided by required, times 100, then truncated by
                    // toInt.
                    progressBar.progress = (ui.totalRequestedHours / ui.totalRequiredCommitmentHours * 100).toInt()
                }
            }
            setupCommitmentWeeks(ui)
        }

    private fun onSubmitClicked(submitUi: FsScheduleToCommitmentUi, ui: FsScheduleToCommitmentUi) =
            View.OnClickListener {
                // When the model flags a warning, a dialog listing the commitment errors is shown
                // and nothing is submitted.
                if (submitUi.doShowWarning) {
                    showErrorDialog(buildCommitmentErrorMessage(ui))
                    return@OnClickListener
                }
                // With no loaded schedule the click does nothing; otherwise it submits through
                // loadSchedule with the schedule id, or shows a failure toast if the interactor is
                // not running.
                presenter?.getSchedule()?.let {
                    if (presenter != null && presenter?.isInteractorRunning() == true) {
                        presenter?.loadSchedule(it.id)
                        fsAnalyticsWrapper.trackSelfSchedule("_SubmitSchedule")
                    } else
                        showFailureToast()
                }
            }

    private fun setupWeekLabels(secondaryList: RecyclerView) {
        val labels = resources.getStringArray(R.array.weekDays)
        val adapter = WeekLabelAdapter(labels)
        secondaryList.adapter = adapter
        // The labels reuse the 72-span grid and span lookup, so each weekday label lines up with
        // its day column.
        secondaryList.layoutManager = createDayLayoutManager()
    }

    private fun setupCommitmentWeeks(ui: FsScheduleToCommitmentUi) {
        binding?.run {
            retailLayout?.run {
                imageButton.isActivated = false
                imageButton.setOnClickListener {
                    togglePeriod(this, it)
                }
                numberOfWeeksPerRow = ui.numberOfWeeksPerRow
                // A new adapter is made on each bind, so addAll below does not stack weeks from
                // earlier loads.
                weekAdapter = CommitmentWeekAdapter()
                recyclerView.adapter = weekAdapter
                weekAdapter?.weeks?.addAll(ui.commitmentWeekList)
                recyclerView.layoutManager = GridLayoutManager(
                    recyclerView.context,
                    numberOfWeeksPerRow,
                    GridLayoutManager.VERTICAL,
                    false
                )
                // Dividers are removed from the last index down so that each removal leaves the
                // indices still to visit unchanged; this stops repeated binds from adding more
                // than one divider.
                for (i in recyclerView.itemDecorationCount - 1 downTo 0)
                    if (recyclerView.getItemDecorationAt(i) is ColumnDividerDecoration)
                        recyclerView.removeItemDecorationAt(i)
                if (numberOfWeeksPerRow == 2)
                    recyclerView.addItemDecoration(
                        ColumnDividerDecoration(
                            requireContext(),
                            R.dimen.spacing_8dp
                        )
                    )
            }
        }
    }

    private fun navigateToDayView(dayUI: DrameTecCalendarDayUi, dateList: List<DrameTecCalendarDayUi>) {
        dismissSchedulePeriod()
        // The base model carries the tapped day and the visible list, and schedule details are
        // added only when the presenter has a schedule.
        var dayViewNavigationModel = FsDayViewNavigationModel(dayUI, dateList)
        presenter?.getSchedule()?.let { schedule ->
            val scheduleToCommitmentUi = schedule.scheduleToCommitmentUi
            val scheduleInfoModel = FsDayViewScheduleInfo(
                schedule.id,
                scheduleToCommitmentUi?.isScheduleToCommitmentTurnedOn == true,
                schedule.isSelfScheduleOpenPhase,
                schedule.status.equals("Posted", true),
                dayUI.hasNeeds
            )
            dayViewNavigationModel = dayViewNavigationModel.copy(fsDayViewScheduleInfo = scheduleInfoModel)
        }
        // The model is handed back through resultHandler under this request code; if no handler is
        // set, nothing happens.
        resultHandler?.handleResult(1907, dayViewNavigationModel)
    }

    /**
     * Each error is read as a string resource id, and the texts are joined with blank lines, so
     * two errors A and B give "A\n\nB" and an empty list gives "".
     */
    private fun buildCommitmentErrorMessage(ui: FsScheduleToCommitmentUi): String = ui.commitmentErrors.fold("") { message, error ->
        val errorResource = error.toInt()
        "${if (message.isEmpty()) "" else "$message\n\n"}${getString(errorResource)}"
    }

    /**
     * The dialog has a single "got it" button that only closes it.
     */
    private fun showErrorDialog(message: String): Unit =
        MaterialAlertDialogBuilder(requireContext(), R.style.InspireMaterialAlertStyle)
            .setPositiveButton(R.string.got_it) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .setTitle(R.string.error)
            .setMessage(message)
            .create()
            .show()

    fun updateDayView(dayUI: DrameTecCalendarDayUi) {
        presenter?.getSchedule()?.let { schedule ->
            val fragment = requireActivity().supportFragmentManager.findFragmentByTag("FsDayViewFragment")
            (fragment as? FsDayViewFragment)?.run {
                setCurrentDay(dayUI, schedule)
            }
        }
    }

    // First and last day columns take one more span than the others
    class WeekSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        /**
         * A position's column is position % 7, so positions 0, 6, 7 and 13 take 11 spans and the
         * rest take 10.
         */
        override fun getSpanSize(position: Int): Int = if (position % 7 == 0 || position % 7 == 6) 11 else 10
    }

}
