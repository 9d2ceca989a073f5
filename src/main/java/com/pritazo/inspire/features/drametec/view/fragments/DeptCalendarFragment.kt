/*
 * Shows a department's schedule as horizontally paged periods in a ViewPager2, driven by a
 * presenter that pushes Resource states into showDeptSchedule. initView stores the presenter,
 * wires the views and then attaches, and each Success result goes through bindDetails. bindDetails
 * copies the schedule inputs, hands them to a freshly built pager adapter and picks the page to
 * show: either the input flagged isCurrent or the last page the user viewed. Page changes update
 * the header and pass any updated date cached from child results to the parent fragment. A filter
 * activity result reapplies the presenter's filters.
 */
package com.pritazo.inspire.features.drametec.view.fragments

import drametec.adapters.DeptSchedulePagerAdapter
import app.analytics2.ScheduleTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.pritazo.inspire.R
import com.pritazo.inspire.features.drametec.view.activities.FsFilterActivity
import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.DeptScheduleDetails
import com.pritazo.inspire.models.ui.drametec.DeptScheduleInput
import com.pritazo.inspire.support.dialogs.LoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.TabPagerBinding
import errors.ErrorResolver
import javax.inject.Inject
import app.drametec.presenter.DeptCalendarPresenter
import app.schedule.model.ScheduleView
import app.schedule.model.ViewMode
import app.drametec.views.DeptScheduleView

@AndroidEntryPoint
class DeptCalendarFragment : Hilt_DeptCalendarFragment<DeptCalendarPresenter>(), DeptScheduleView {

    companion object {
        fun create(): DeptCalendarFragment = DeptCalendarFragment()
    }

    private lateinit var binding: TabPagerBinding

    private var presenter: DeptCalendarPresenter? = null
    private var pagerAdapter: DeptSchedulePagerAdapter? = null
    private var deptId: Int = 0
    private var scheduleInputs: MutableList<DeptScheduleInput> = mutableListOf()
    private var progressDialog: LoadingDialog? = null
    /**
     * Cache of updated dates keyed by a page's start date. Child pages fill it through the
     * fragment result listener, and onPageSelected replays the entry for the selected page. Keys
     * and values may be null because Bundle.getString can return null.
     */
    private val updatedDates = HashMap<String?, String?>()
    private var scheduleDate: String = ""
    /**
     * -1 means no page has been selected yet, so bindDetails falls back to the input flagged
     * isCurrent instead of restoring a position.
     */
    private var currentPosition = -1
    /**
     * This is a field initializer, so the launcher is registered before the fragment is created,
     * as the Activity Result API requires.
     */
    private val filterLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                val filterKey = it.getStringExtra("EXTRA_KEY_FILTER_FOR")
                // Results carrying a missing or different filter key are ignored, so only this
                // calendar's filter screen triggers applyFilters.
                if (filterKey != null && filterKey == ViewMode.DEPT_CALENDAR.label)
                    presenter?.applyFilters()
            }
        }
    }

    @Inject
    lateinit var errorResolver: ErrorResolver

    @Inject
    lateinit var fsAnalyticsWrapper: ScheduleTracker

    /**
     * Runs from initView, after onCreateView has inflated the binding, because every step uses
     * binding or requireContext.
     */
    private fun setupViews() {
        initDialog()
        setupPager()
        setupNavigationButtons()
        registerResultListener()
        setupFilterButton()
    }

    private fun registerResultListener() {
        // The listener is tied to this fragment's lifecycle, so the fragment manager removes it
        // when the fragment is destroyed.
        childFragmentManager.setFragmentResultListener("REQUEST_CALENDAR_FRAGMENT", this)
        { _, result ->
            val updatedDate = result.getString("KEY_UPDATED_DATE")
            val scheduleDate = result.getString("REQUEST_KEY_SCHEDULE_DATE")
            // The date is cached even when no forced update is requested, so it is still published
            // later when the user selects the page starting on that date.
            updatedDates[scheduleDate] = updatedDate
            if (result.getBoolean("REQUEST_KEY_FORCE_UPDATE_REQUIRED"))
                publishUpdatedDate(updatedDate)
        }
    }

    /**
     * Wired to the refresh button. When the adapter holds no pages and there is either no
     * department or no inputs, it reloads everything through the presenter. Otherwise it reloads
     * only the visible page, and a null entry at that index is skipped.
     */
    private fun handleBackNavigation() {
        if (pagerAdapter?.getFragments()?.size() == 0
            && (deptId == 0 || scheduleInputs.isEmpty())
        ) {
            presenter?.refreshSchedule()
            presenter?.loadSchedule(false)
        } else {
            pagerAdapter?.getFragments()?.let {
                val fragment = it[binding.viewPager.currentItem]
                fragment?.forceReload()
            }
        }
    }

    private fun bindDetails(details: DeptScheduleDetails) {
        with(binding) {
            countText.text = details.facilityName
            subtitleText.text = details.deptName

            if (details.scheduleInput != null)
                showFilterCount()

            deptId = details.deptId

            // A deptId of 0 is treated as "no data", and no inputs are bound.
            if (deptId != 0) {
                var index: Int? = null
                // Move the "current" marker to the page that was last shown
                if (currentPosition != -1) {
                    // Rebuilds the adapter so the pages are recreated with the new data. Then the
                    // isCurrent flag moves to the page the user last viewed. Example: the flag was
                    // on index 2 and the user was on 4, so index 2 becomes false and index 4 true.
                    // If currentPosition is out of range, getOrNull leaves no page flagged.
                    setupPager()
                    index = details.scheduleInput?.indexOfFirst { it.isCurrent }
                    if (index != null && index != -1)
                        details.scheduleInput?.get(index)?.isCurrent = false
                    details.scheduleInput?.getOrNull(currentPosition)?.isCurrent = true
                }

                // The isCurrent edits above were made on the same input objects, so the copied
                // list sees them.
                populateScheduleInputs(details)
                pagerAdapter?.setInputs(scheduleInputs, deptId, details.isFiltered)
                // On the first bind the flagged page is opened. Later binds restore the last
                // position without animation.
                if (currentPosition == -1) {
                    val position = scheduleInputs.indexOfFirst(DeptScheduleInput::isCurrent)
                    if (position != -1)
                        viewPager.setCurrentItem(position, false)
                } else
                    viewPager.setCurrentItem(currentPosition, false)
            } else
                showMessage(getString(R.string.no_data_msg))
        }
    }

    private fun setupFilterButton() {
        binding.titleText.setOnClickListener {
            filterLauncher.launch(FsFilterActivity.createIntent(requireContext(), ViewMode.DEPT_CALENDAR.label))
        }
    }

    private fun showFilterCount() {
        with(binding.titleText) {
            visibility = View.VISIBLE
            text = String.format("%s (%d)", getString(R.string.filter), presenter?.getDayCount())
        }
    }

    private fun populateScheduleInputs(details: DeptScheduleDetails) {
        // The old list is cleared before being replaced. The new list holds the same
        // DeptScheduleInput objects as details, not copies of them.
        scheduleInputs.clear()
        val data = details.scheduleInput
        if (data != null)
            scheduleInputs = mutableListOf<DeptScheduleInput>().apply {
                addAll(data as MutableList<DeptScheduleInput>)
            }
        else showMessage(getString(R.string.no_data_msg))
    }

    private fun updateDateRangeLabel(startDate: String?, endDate: String?) {
        val start = presenter?.formatHeaderDate(startDate)
        val end = presenter?.formatHeaderDate(endDate)
        // The header reads "start - end" using the presenter's date formatting.
        val formatted = "$start - $end"
        binding.toolbarBinding.headerText.text = formatted
    }

    private fun initDialog() {
        progressDialog = LoadingDialog(requireContext())
    }

    private fun setupNavigationButtons() =
        with(binding) {
            toolbarBinding.apply {
                // Both navigation buttons only move the pager by one page. onPageSelected hides
                // each button at its end of the list.
                nextButton.setOnClickListener { viewPager.currentItem = viewPager.currentItem + 1 }
                previousButton.setOnClickListener { viewPager.currentItem = viewPager.currentItem - 1 }
                refreshButton.setOnClickListener { handleBackNavigation() }
                myScheduleButton.setOnClickListener {
                    fsAnalyticsWrapper.trackViewHelp("DeptCal")
                    // The click is tracked first, and then the department view is handed to
                    // resultHandler with this request code.
                    resultHandler?.handleResult(1916, ScheduleView.DEPARTMENT_VIEW)
                }

                tvScheduleStatus.visibility = View.GONE
            }
        }

    private fun setupPager() {
        // A new adapter is created on every call. The callback is unregistered first so a second
        // call from bindDetails cannot register it twice.
        pagerAdapter = DeptSchedulePagerAdapter(this)
        binding.viewPager.apply {
            adapter = pagerAdapter
            unregisterOnPageChangeCallback(pageChangeCallback)
            registerOnPageChangeCallback(pageChangeCallback)
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            offscreenPageLimit = 1
            // State saving is disabled, so the pager's pages are not restored from saved state and
            // come only from bindDetails.
            isSaveEnabled = false
            isSaveFromParentEnabled = false
        }
    }

    private fun publishUpdatedDate(date: String?) {
        // Null and empty strings are dropped. A blank " " passes this check.
        if (date?.isNotEmpty() == true) {
            parentFragmentManager.setFragmentResult(
                    "REQUEST_CALENDAR_FRAGMENT",
                    bundleOf(
                            "KEY_UPDATED_DATE" to date,
                    )
            )
        }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // A single space is sent first, so the parent receives a value on every page change.
            // When the new page has a cached date, that date is then sent in its place.
            publishUpdatedDate(" ")
            currentPosition = position
            // The start date, or "" if it is missing, becomes the key for looking up updatedDates.
            scheduleDate = scheduleInputs[position].startDate.orEmpty()
            updateDateRangeLabel(scheduleDate, scheduleInputs[position].endDate)
            if (updatedDates.containsKey(scheduleDate))
                publishUpdatedDate(updatedDates[scheduleDate])
            with(binding) {
                toolbarBinding.apply {
                    previousButton.visibility =
                            if (position == 0) View.INVISIBLE else View.VISIBLE
                    nextButton.visibility =
                            if (position == scheduleInputs.size - 1) View.INVISIBLE else View.VISIBLE
                }
            }
        }
    }

    override fun onFsBaseUrlReady() {
        // A refresh is requested before loadSchedule, which is the same sequence the empty-pager
        // branch of handleBackNavigation uses.
        presenter?.refreshSchedule()
        presenter?.loadSchedule(false)
    }

    /**
     * The elvis to Unit keeps the return type Unit when the dialog was never created.
     */
    fun hideLoading() = progressDialog?.cancel() ?: Unit

    fun showLoading() = progressDialog?.show() ?: Unit

    fun onFailure(message: String?) = hideLoading()

    override fun showDeptSchedule(deptScheduleDetails: Resource<DeptScheduleDetails>) {
        // Progress shows the dialog, and Success and Failure both hide it before binding data or
        // showing the resolved error. A Success without data binds nothing.
        when (deptScheduleDetails) {
            is Resource.Progress -> showLoading()
            is Resource.Success -> {
                hideLoading()
                deptScheduleDetails.data?.let { bindDetails(it) }
            }
            is Resource.Failure -> {
                hideLoading()
                showMessage(errorResolver.resolveMessage(deptScheduleDetails.throwable))
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.tab_pager

    override fun getPresenterClass(): Class<DeptCalendarPresenter> =
        DeptCalendarPresenter::class.java

    override fun initView(view: View?, bundle: Bundle?, presenter: DeptCalendarPresenter?) {
        // The presenter is stored and the views are built before attachView, so anything the
        // presenter pushes after attaching finds the pager and dialog ready.
        this.presenter = presenter
        setupViews()
        presenter?.attachView(this)
        super.initView(view, bundle, presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TabPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.loadCalendar()
        // The page callback and the dialog are released with the view. The presenter is detached
        // only if it still holds this view.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        progressDialog?.dismiss()
        if (presenter?.isAttached(this) == true)
            presenter?.detachView(this)
    }
}
