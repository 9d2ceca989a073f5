/*
 * Shows one department's schedule for a date range as a seven-column grid of weekday headers and
 * dates, with a vertical list of shifts below it. onBindView binds the layout, attaches the
 * presenter, reads the parcel arguments and builds the dialog and both lists. onFsBaseUrlReady or
 * forceReload then asks the presenter to load, and the answer comes back through
 * showDeptScheduleList as Progress, Success or Failure. The date inputs are built once during
 * setup and passed to the shift adapter with each successful result. Successes, and failures that
 * were not forced, are reported to the parent under "REQUEST_CALENDAR_FRAGMENT".
 */
package com.pritazo.inspire.features.drametec.view.fragments

import drametec.adapters.DeptScheduleListAdapter
import drametec.adapters.DeptScheduleDateAdapter
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.pritazo.inspire.R
import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.DeptIndividualSchedule
import com.pritazo.inspire.models.ui.drametec.DeptScheduleDateInput
import com.pritazo.inspire.models.ui.drametec.DeptScheduleUI
import com.pritazo.inspire.support.dialogs.LoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.DeptScheduleWeekBinding
import drametec.mapper.GridDividerDecoration
import errors.ErrorResolver
import javax.inject.Inject
import app.schedule.model.ScheduleTab
import app.drametec.presenter.DeptSchedulePresenter
import app.json.DateHelper
import app.drametec.views.DeptScheduleListView

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class DeptScheduleFragment : Hilt_DeptScheduleFragment<DeptSchedulePresenter>(), DeptScheduleListView {
    override fun getLayoutId(): Int = R.layout.dept_schedule_week
    override fun getPresenterClass(): Class<DeptSchedulePresenter> = DeptSchedulePresenter::class.java
    private var weekBinding: DeptScheduleWeekBinding? = null
    private var presenter: DeptSchedulePresenter? = null
    private var headerAdapter: DeptScheduleDateAdapter? = null
    private var shiftAdapter: DeptScheduleListAdapter? = null
    private var loadingDialog: LoadingDialog? = null
    private var dateInputs = arrayListOf<DeptScheduleDateInput>()
    /**
     * Set to true only by forceReload and reset by onFsBaseUrlReady. It decides whether a failure
     * is reported to the parent and whether the parent is told an update is required.
     */
    private var forceUpdate = false

    @Inject
    lateinit var errorResolver: ErrorResolver

    /**
     * These defaults are replaced by readArguments. An empty or missing date, or a department id
     * of zero, makes loadSchedule return without loading.
     */
    private var startDate: String? = ""
    private var endDate: String? = ""
    private var deptId: Int? = 0
    private var current: Boolean? = false
    private var filtered: Boolean? = false

    companion object DeptScheduleFactory {
        /**
         * The schedule is stored under "param_schedule_data", the key readArguments reads it back
         * from.
         */
        fun newInstance(deptIndividualSchedule: DeptIndividualSchedule): DeptScheduleFragment {
            val fragment = DeptScheduleFragment()
            val bundle = Bundle().apply {
                putParcelable("param_schedule_data", deptIndividualSchedule)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    // The first and last column of each week take one extra span: 2 * 11 + 5 * 10 = 72
    class DaySpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        /**
         * The column comes from the adapter position modulo 7. For example, position 13 gives 6
         * and a span of 11, while position 9 gives 2 and a span of 10.
         */
        override fun getSpanSize(position: Int): Int {
            return if ((position % 7) == 0 || (position % 7) == 6) {
                11
            } else {
                10
            }
        }
    }


    /**
     * When true, the message header is shown and the shift list is made INVISIBLE, so it keeps its
     * space. When false, the header is removed from layout with GONE.
     */
    private fun showEmpty(flag: Boolean) {
        if (flag) {
            weekBinding?.headerBinding?.root?.visibility = View.VISIBLE
            weekBinding?.secondaryList?.visibility = View.INVISIBLE
            weekBinding?.headerBinding?.secondText?.text = getString(R.string.empty_schedules)
        } else {
            weekBinding?.headerBinding?.root?.visibility = View.GONE
            weekBinding?.secondaryList?.visibility = View.VISIBLE
        }
    }

    private fun readArguments() {
        val schedule = arguments?.getParcelable<DeptIndividualSchedule?>("param_schedule_data")
        startDate = schedule?.startDate
        endDate = schedule?.endDate
        deptId = schedule?.deptId
        current = schedule?.isCurrent
        filtered = schedule?.isFiltered
    }

    private fun loadSchedule() {
        if (startDate.isNullOrEmpty() || endDate.isNullOrEmpty() || deptId == 0)
            return
        // The comparison turns a null filtered flag into false.
        presenter?.loadSchedule(deptId!!, startDate!!, endDate!!, filtered == true)
    }

    private fun createLayoutManager(): GridLayoutManager {
        // The 72 spans match the widths returned by DaySpanSizeLookup, so each row of seven cells
        // fills the width exactly.
        return GridLayoutManager(requireContext(), 72, LinearLayoutManager.VERTICAL, false).apply {
            spanSizeLookup = DaySpanSizeLookup()
        }
    }

    private fun setupViews() {
        // Arguments must be read first because setupHeaderGrid builds the dates from startDate and
        // endDate.
        readArguments()
        initDialog()
        setupHeaderGrid()
        setupShiftList()
    }

    private fun sendResult(status: Boolean) {
        // A success banner is the formatted message with the current time. Otherwise the banner is
        // a single space.
        val banner = if (status) String.format(
            requireContext().getString(R.string.alert_schedule_updated_at),
            DateHelper.currentTime()
        ) else " "
        parentFragmentManager.setFragmentResult(
            "REQUEST_CALENDAR_FRAGMENT", bundleOf(
                "KEY_UPDATED_DATE" to banner,
                "REQUEST_KEY_SCHEDULE_DATE" to startDate,
                "REQUEST_KEY_FORCE_UPDATE_REQUIRED" to if (current == true || forceUpdate) true else false
            )
        )
    }


    private fun addDivider() {
        val ownDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.drawable_grid)
        ownDrawable?.let { drawable ->
            weekBinding?.primaryList?.addItemDecoration(
                GridDividerDecoration(
                    drawable,
                    drawable,
                    7,
                    ScheduleTab.DEPARTMENT_VIEW
                )
            )
        }
    }


    private fun initDialog() {
        loadingDialog = LoadingDialog(requireContext())
    }

    private fun setupShiftList() {
        shiftAdapter = DeptScheduleListAdapter()
        weekBinding?.secondaryList?.adapter = shiftAdapter
        weekBinding?.secondaryList?.layoutManager = LinearLayoutManager(context)
    }

    private fun setupHeaderGrid() {
        //header
        val headerArray = resources.getStringArray(R.array.week_day_names)
        headerAdapter = DeptScheduleDateAdapter(headerArray)
        weekBinding?.primaryList?.adapter = headerAdapter
        //days
        dateInputs.clear()
        // The presenter's list replaces dateInputs. Without a presenter the list stays cleared, so
        // the header grid and the later shift data get no dates.
        presenter?.let { dateInputs = it.buildDateInputs(startDate, endDate) }
        headerAdapter?.setDates(dateInputs)
        weekBinding?.primaryList?.layoutManager = createLayoutManager()
        addDivider()
    }

    override fun onFsBaseUrlReady() {
        // A normal load clears any earlier forced state, so its failure is still reported to the
        // parent.
        forceUpdate = false
        loadSchedule()
    }

    fun forceReload() {
        forceUpdate = true
        loadSchedule()
    }

    override fun onBindView(view: View?, savedInstanceState: Bundle?, extra: DeptSchedulePresenter?) {
        weekBinding = view?.let { root ->
            DeptScheduleWeekBinding.bind(root)
        }
        // apply returns extra even when it is null, so presenter mirrors whatever was passed in.
        presenter = extra.apply {
            this?.attachView(this@DeptScheduleFragment)
        }
        setupViews()
    }

    override fun showDeptScheduleList(deptShifts: Resource<List<DeptScheduleUI>>) {
        when (deptShifts) {
            is Resource.Progress -> showLoading()
            is Resource.Success -> {
                hideLoading()
                sendResult(true)
                deptShifts.data.run {
                    // A null or empty list shows the empty message. Otherwise the shifts are laid
                    // out against the same dateInputs as the grid.
                    if (deptShifts.data.isNullOrEmpty()) {
                        showEmpty(true)
                    } else {
                        showEmpty(false)
                        shiftAdapter?.setData(deptShifts.data, dateInputs)
                    }
                }
            }

            is Resource.Failure -> {
                hideLoading()
                showMessage(errorResolver.resolve(deptShifts.throwable))
                // A failed forced reload shows the error but sends the parent nothing.
                if (!forceUpdate) sendResult(false)
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog?.dismiss()
        // The view is detached only when the presenter reports it as attached.
        if (presenter?.isAttached(this) == true) presenter?.detachView(this)
    }

    override fun showError(error: String?) {
        hideLoading()
        // The passed error text is ignored and the general error string is shown instead.
        showMessage(getString(R.string.error_general))
    }

    fun showLoading() {
        loadingDialog?.show()
    }

    fun hideLoading() {
        loadingDialog?.cancel()
    }
}
