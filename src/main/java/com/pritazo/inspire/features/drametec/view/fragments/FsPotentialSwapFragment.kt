/*
 * Shows one shift's details above tabbed lists of potential trades hosted in a child fragment
 * tagged "FsPotentialTradeFragment". The tabs, the search box and the calendar day picker each
 * feed that child: tab index selects the recommended list, the search text sets a query and the
 * picked day sets a date filter. Tab changes rebuild the child, passing along the current query
 * and selectedDate so filters survive. Between onResume and onPause a global layout listener
 * tracks keyboard visibility, hiding the calendar and the detail rows while the keyboard is up.
 * shiftModel, read from arguments in onCreate, drives the header rows, the calendar date range and
 * the swap filter values.
 */
package com.pritazo.inspire.features.drametec.view.fragments

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.pritazo.inspire.R
import com.pritazo.inspire.features.drametec.view.DayRequestView
import com.pritazo.inspire.models.ui.drametec.FsSwapShiftNavigationModel
import com.pritazo.inspire.models.ui.drametec.RequestDayInfoUi
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.DrameTecBinding
import app.ui.binding.ContactCardBinding
import app.ui.binding.DetailBinding
import drametec.mapper.PotentialTradesCache
import drametec.mapper.hideKeyboard
import drametec.mapper.isKeyboardVisible
import app.json.FragmentTransactions.replaceFragmentStateLoss

/**
 * Implements the tab and global layout listeners itself, so the fragment instance is what gets
 * registered and later removed.
 */
@AndroidEntryPoint
class FsPotentialSwapFragment : Hilt_FsPotentialSwapFragment(), TabLayout.OnTabSelectedListener,
    ViewTreeObserver.OnGlobalLayoutListener {

    private var binding: DrameTecBinding? = null
    /**
     * Null when the argument is missing or of another type; then no date range is set, no child
     * list is loaded and the detail rows stay unbound.
     */
    private var shiftModel: FsSwapShiftNavigationModel? = null
    /**
     * Kept here so that a child fragment recreated on a tab change starts with the same date
     * filter.
     */
    private var selectedDate: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shiftModel = arguments?.get("PARAM_SHIFT_DETAIL_NAV_MODEL") as? FsSwapShiftNavigationModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DrameTecBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the shared potential trades cache whenever this view goes away.
        PotentialTradesCache.clearPotentialTrades()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val topInsetPx = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insets.getInsets(WindowInsets.Type.statusBars()).top
            } else {
                ViewCompat.getRootWindowInsets(view)?.systemWindowInsetTop ?: 0
            }
            v.setPadding(0, topInsetPx, 0, v.paddingBottom)
            insets
        }
        setupViewListeners()
    }

    override fun onResume() {
        super.onResume()
        // Added here and removed in onPause, so keyboard tracking runs only while the fragment is
        // resumed.
        binding?.root?.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    override fun onPause() {
        super.onPause()
        binding?.root?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        // Defaults to false once the binding is gone.
        val isKeyboardVisible = binding?.root?.isKeyboardVisible() ?: false
        // The calendar stays shown only while it is open and the keyboard is hidden
        binding?.dropDownView?.let { daySelector ->
            daySelector.visibility = when {
                daySelector.isVisible && !isKeyboardVisible -> View.VISIBLE
                else -> View.GONE
            }
        }

        // Returns early while the calendar is open and the keyboard hidden; `!= false` also treats
        // a missing dropDownView as open.
        if (binding?.dropDownView?.isVisible != false && !isKeyboardVisible) {
            return
        }

        // Trace: keyboard shown gives true, hiding the detail rows; keyboard hidden with the
        // calendar closed gives false, showing them again.
        setSwapSectionsVisible(isKeyboardVisible)
    }

    private fun toggleCalendar(calendarLayout: DayRequestView) {
        // Closes the keyboard and drops search focus first, so the calendar is not shown under the
        // keyboard.
        calendarLayout.binding.root.let {
            it.hideKeyboard()
            binding?.searchInput?.clearFocus()
        }
        // Toggle between hidden and shown
        calendarLayout.visibility = when {
            calendarLayout.isVisible -> View.GONE
            else -> View.VISIBLE
        }

        // An open calendar hides the detail rows and a closed one restores them.
        setSwapSectionsVisible(calendarLayout.isVisible)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViewListeners() {
        val startDate = shiftModel?.startDate
        val endDate = shiftModel?.endDate

        binding?.let {
            // The day picker is wired only when the shift has both a start and an end date.
            if (startDate != null && endDate != null) {
                it.dropDownView.onRequestDaySelection =
                    object : DayRequestView.OnRequestDaySelectionListener {
                        override fun onDaysSelected(selectedDates: List<RequestDayInfoUi>) {
                            // Only the first picked day is used; an empty selection stores and
                            // passes null.
                            val date = selectedDates.firstOrNull()?.date
                            this@FsPotentialSwapFragment.selectedDate = date
                            val potentialTradeFragment =
                                childFragmentManager.findFragmentByTag("FsPotentialTradeFragment")
                            (potentialTradeFragment as? FsPotentialTradeFragment)
                                ?.filterByName(selectedDate)
                        }
                    }
                // Both dates are parsed with this pattern, so they must carry a time part such as
                // "2024-01-01T00:00:00".
                it.dropDownView.setDateRange(
                    fromDate = startDate,
                    toDate = endDate,
                    format = "yyyy-MM-dd'T'HH:mm:ss"
                )
            }
            it.dateButton.setOnClickListener { view -> onCalendarButtonClick(view) }

            it.tabs.apply {
                // Calling onTabSelected directly loads the first child fragment at once instead of
                // waiting for a tab event.
                addOnTabSelectedListener(this@FsPotentialSwapFragment)
                // Default to potential trades tab
                onTabSelected(getTabAt(0))
            }

            it.searchInput.setOnEditorActionListener { view, actionId, event ->
                this@FsPotentialSwapFragment.onSearchEditorAction(it, view, actionId, event)
            }
            // Both touch handlers return false, so the touch is not consumed and still reaches the
            // views.
            it.coordinator.setOnTouchListener { view, event ->
                hideKeyboardOnCoordinatorTouch(view, event)
            }
            it.root.setOnTouchListener { view, event -> hideKeyboardOnTouch(view, event) }
            // Expands the app bar so the search field stays in view while typing.
            it.searchInput.setOnClickListener { _ -> expandAppBar(it) }
            bindSwapDetails(it)
        }
    }

    private fun expandAppBar(binding: DrameTecBinding) {
        binding.appBar.setExpanded(true)
    }

    private fun hideKeyboardOnTouch(view: View, event: MotionEvent): Boolean {
        view.hideKeyboard()
        return false
    }

    private fun hideKeyboardOnCoordinatorTouch(view: View, event: MotionEvent): Boolean {
        view.hideKeyboard()
        return false
    }

    private fun bindSwapDetails(binding: DrameTecBinding) {
        shiftModel?.let {
            // details is the header card and detail the shift info row; neither is bound without a
            // shift model.
            binding.details.actionRow(it)
            binding.detail.topRow(it)
        }
    }

    private fun DetailBinding.topRow(
        model: FsSwapShiftNavigationModel
    ) {
        textOne.text = model.timeText
        textTwo.text = model.dayText
        textThree.text = model.locationText
        textFour.text = model.description
        textFive.text = model.skill
        imageThree.isVisible = false
    }

    private fun ContactCardBinding.actionRow(
        model: FsSwapShiftNavigationModel
    ) {
        button.setOnClickListener(this@FsPotentialSwapFragment::onBackClick)

        nameText.apply {
            isVisible = true
            setText(R.string.swap_action_label)
            // Disabled until setActionEnabled(true) is called, so taps do nothing before then.
            isEnabled = false
            setOnClickListener(this@FsPotentialSwapFragment::applySwapFilters)
        }
        dateText.text = model.lastUpdatedTime
        statusText.setText(R.string.potential_trades)
    }

    private fun applySwapFilters(view: View) {
        val fragment =
            childFragmentManager.findFragmentByTag("FsPotentialTradeFragment") as? FsPotentialTradeFragment
        val shift = shiftModel
        // Does nothing if the shift model or the child fragment is missing.
        if (shift == null || fragment == null) return
        // Each filter argument takes the shift field named beside it, exactly as listed.
        fragment.updateFilters(
            username = shift.username,
            firstName = shift.firstName,
            lastName = shift.lastName,
            tenantId = shift.tenantId,
            requesterPersonnelNumber = shift.facilityId,
            coid = shift.coid,
            facilityName = shift.facilityName,
            locationPosition = shift.departmentId,
            departmentName = shift.departmentName,
            departmentCode = shift.departmentCode,
            selectedSkillPosition = shift.departmentShiftId,
            shiftCode = shift.shiftCode,
            shiftDescription = shift.shiftDescription,
            date = shift.date,
            startTime = shift.startTime,
            endTime = shift.endTime,
            actualStartTime = shift.actualStartTime,
            actualEndTime = shift.actualEndTime,
            potentialScheduleStartTime = shift.hours,
            potentialScheduleEndTime = shift.minutes,
            productiveType = shift.productiveType,
            id = shift.id,
            skill = shift.skill
        )
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onCalendarButtonClick(view: View) {
        binding?.dropDownView?.let {
            // With the keyboard up, the layout listener is removed so the layout passes while the
            // keyboard closes cannot hide the calendar that toggleCalendar just opened.
            if (it.binding.root.isKeyboardVisible()) {
                val viewTreeObserver = it.binding.root.viewTreeObserver
                viewTreeObserver?.removeOnGlobalLayoutListener(this)
                toggleCalendar(it)
                // Re-registers the listener after 50 ms, once those layout passes have run.
                Handler(Looper.getMainLooper()).postDelayed(
                    /* r = */
                    { attachLayoutListener(it) },
                    /* delayMillis = */
                    50
                )
            } else {
                toggleCalendar(it)
            }
        }
    }

    private fun attachLayoutListener(view: DayRequestView) {
        val viewTreeObserver = view.binding.root.viewTreeObserver
        viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    private fun onSearchEditorAction(
        binding: DrameTecBinding,
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Handle queries on keyboard search input
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val potentialTradeFragment =
                childFragmentManager.findFragmentByTag("FsPotentialTradeFragment")
            (potentialTradeFragment as? FsPotentialTradeFragment)
                ?.setSearchQuery(binding.searchInput.text.toString())
        }
        // Returns false so the editor action is not consumed and the default handling still runs.
        return false
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            val id = shiftModel?.id
            // Without a shift id no child fragment is created.
            if (id == null) {
                return
            }
            // Tab 0 loads the recommended trades and any other tab loads the full list.
            val isPotentialTradeFragment = tab.position == 0
            // An empty search box is passed as null rather than as an empty query.
            val query = binding?.searchInput?.text?.toString()?.takeIf { it.isNotEmpty() }
            // Replaces the child under the fixed tag that the search, date and filter handlers
            // look up.
            replaceFragmentStateLoss(
                R.id.fragment_container,
                childFragmentManager,
                FsPotentialTradeFragment.newInstance(
                    assignmentId = id,
                    isRecommended = isPotentialTradeFragment,
                    nameToSearch = query,
                    dateToFilter = selectedDate
                ),
                "FsPotentialTradeFragment"
            )
        }
    }

    /**
     * Reselecting a tab does not reload the child fragment.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    /**
     * Passing true hides the three detail sections and false shows them.
     */
    fun setSwapSectionsVisible(isVisible: Boolean) {
        binding?.apply {
            detail.root.visibility = if (isVisible) View.GONE else View.VISIBLE
            detailsRow3.root.visibility = if (isVisible) View.GONE else View.VISIBLE
            detailsRow4.root.visibility = if (isVisible) View.GONE else View.VISIBLE
        }
    }

    /**
     * Enables or disables the swap action label that triggers applySwapFilters.
     */
    fun setActionEnabled(isEnabled: Boolean) {
        binding?.details?.nameText?.isEnabled = isEnabled
    }

    companion object {
        /**
         * Stores the model under the key that onCreate reads back.
         */
        fun newInstance(fsSwapShiftNavigationModel: FsSwapShiftNavigationModel): FsPotentialSwapFragment {
            return FsPotentialSwapFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("PARAM_SHIFT_DETAIL_NAV_MODEL", fsSwapShiftNavigationModel)
                }
            }
        }
    }
}
