/*
 * Hosts the schedule screen: a toolbar plus a child container that shows either FsFragment or
 * DeptCalendarFragment, depending on calendarMode. The mode is read from arguments, restored from
 * saved state and switched from a bottom sheet; each switch updates the title, clears the
 * subtitle, logs analytics and replaces the child. The child is first shown only when the
 * UserDetailsPresenter, attached in initView, delivers the avatar through showSelection. Sync
 * failures go out as a fragment result on the activity's manager, and child fragments send back a
 * date string that becomes the subtitle.
 */
package com.pritazo.inspire.features.drametec.view.fragments

import app.analytics2.ScheduleTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pritazo.inspire.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.CalendarBinding
import databinding.ViewModeSheetBinding
import errors.ErrorResolver
import javax.inject.Inject
import listeners.UnavailabilityResultListener
import app.schedule.model.ScheduleTab
import app.drametec.presenter.UserDetailsPresenter
import app.json.FragmentTransactions
import app.drametec.views.StringPairView

@AndroidEntryPoint
class CalendarViewFragment : Hilt_CalendarViewFragment<UserDetailsPresenter>(), StringPairView,
    UnavailabilityResultListener {

    /**
     * One-shot values taken from arguments and passed to FsFragment.newInstance; they are not
     * written to the saved state.
     */
    private var selectedDate: String? = null
    private var navigateToDayView = false

    /**
     * Set in initView and nulled in onDestroyView, so every use goes through a safe call.
     */
    private var binding: CalendarBinding? = null
    private var presenter: UserDetailsPresenter? = null
    /**
     * Defaults to MY_SCHEDULE and survives recreation through PARAM_CALENDAR_MODE in the saved
     * state.
     */
    private var calendarMode: ScheduleTab = ScheduleTab.MY_SCHEDULE

    @Inject
    lateinit var errorResolver: ErrorResolver

    @Inject
    lateinit var fsAnalyticsWrapper: ScheduleTracker

    override fun getLayoutId(): Int = R.layout.fragment_fs_main
    override fun getPresenterClass(): Class<UserDetailsPresenter> = UserDetailsPresenter::class.java

    override fun onSyncFailed(
        itemCount: Int,
        successCount: Int,
        isUpdating: Boolean,
        e: Throwable?
    ) {
        val errorMessage = errorResolver.getMessageForThrowable(e)
        sendUnavailabilityResult(itemCount, successCount, isUpdating, errorMessage)
    }

    private fun sendUnavailabilityResult(
        itemCount: Int,
        successCount: Int,
        isUpdating: Boolean,
        errorMessage: String,
    ) {
        // Only the MY_SCHEDULE mode reports; in department view the failure is dropped.
        if (calendarMode != ScheduleTab.MY_SCHEDULE) return

        // Posted on the activity's manager, not childFragmentManager, so it reaches a listener
        // registered there for REQUEST_UNAVAILABILITY.
        val manager = requireActivity().supportFragmentManager
        val bundle = Bundle().apply {
            putInt("REQUEST_ITEM_COUNT", itemCount)
            putInt("REQUEST_SUCCESS_COUNT", successCount)
            putBoolean("REQUEST_IS_UPDATING", isUpdating)
            putString("UNAVAILABILITY_ERROR_MESSAGE", errorMessage)
        }
        manager.setFragmentResult("REQUEST_UNAVAILABILITY", bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Parse calendar mode parameter
        arguments?.let {
            // The key is removed after reading, so a recreated fragment does not reapply the
            // initial mode over the one the user picked.
            if (it.containsKey("PARAM_CALENDAR_MODE")) {
                // A missing value or one that is not a ScheduleTab falls back to MY_SCHEDULE.
                calendarMode = it.get("PARAM_CALENDAR_MODE") as? ScheduleTab ?: ScheduleTab.MY_SCHEDULE
                it.remove("PARAM_CALENDAR_MODE")
            }
        }
        savedInstanceState?.let {
            // Saved state overrides arguments; without a ScheduleTab there, the current mode is
            // kept.
            calendarMode = it.getSerializable("PARAM_CALENDAR_MODE") as? ScheduleTab ?: calendarMode
        }

        arguments?.let {
            // Also removed after reading, so after recreation selectedDate is null and
            // navigateToDayView is false.
            if (it.containsKey("PARAM_DATE")) {
                selectedDate = arguments?.getString("PARAM_DATE");
                it.remove("PARAM_DATE")
            } else {
                selectedDate = null
            }
        }

        arguments?.let {
            if (it.containsKey("PARAM_NAV_TO_DAY_VIEW")) {
                navigateToDayView = arguments?.getBoolean("PARAM_NAV_TO_DAY_VIEW") == true;
                it.remove("PARAM_NAV_TO_DAY_VIEW")
            } else {
                navigateToDayView = false
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the mode is saved; the date and the day-view flag are not.
        outState.putSerializable("PARAM_CALENDAR_MODE", calendarMode)
    }

    private fun setupListeners() {
        updateTitle()
        binding?.toolbar?.dateText?.setOnClickListener { showViewModeSheet() }
        // The avatar and title act as previous and next controls by sending codes to
        // resultHandler; with no resultHandler nothing happens.
        binding?.toolbar?.avatar?.setOnClickListener { requestPreviousDay() }
        binding?.toolbar?.titleText?.setOnClickListener { requestNextDay() }

        // Listen for results from child fragments
        childFragmentManager.setFragmentResultListener("REQUEST_CALENDAR_FRAGMENT", this) { _, bundle ->
            val dateString = bundle.getString("KEY_UPDATED_DATE")
            binding?.toolbar?.subtitleText?.text = dateString
        }
    }

    private fun showCalendarFragment() {
        // FsFragment gets the one-shot date and day-view flag; the department view takes no
        // arguments.
        val calendarFragment: Fragment = if (calendarMode == ScheduleTab.MY_SCHEDULE) {
            FsFragment.newInstance(selectedDate, navigateToDayView)
        } else {
            DeptCalendarFragment.create()
        }

        // Replace the fragment in the calendar container
        FragmentTransactions.replaceFragment(
            2131362254,
            childFragmentManager,
            calendarFragment
        )
    }

    private fun requestPreviousDay() {
        resultHandler?.handleResult(1924, null)
    }

    private fun requestNextDay() {
        resultHandler?.handleResult(1905, null)
    }

    private fun showViewModeSheet() {
        // With no context the sheet is not shown.
        context?.let {
            val sheetDialog = BottomSheetDialog(it)
            val sheetBinding = ViewModeSheetBinding.inflate(layoutInflater)

            sheetBinding.departmentOption.setOnClickListener { view -> onDepartmentViewSelected(sheetDialog, this, view) }
            sheetBinding.myScheduleOption.setOnClickListener { view -> onMyScheduleSelected(sheetDialog, this, view) }

            // Toggle visibility of check icons based on current mode
            if (calendarMode == ScheduleTab.MY_SCHEDULE) {
                sheetBinding.departmentCheck.visibility = View.GONE
                sheetBinding.myScheduleCheck.visibility = View.VISIBLE
            } else {
                sheetBinding.departmentCheck.visibility = View.VISIBLE
                sheetBinding.myScheduleCheck.visibility = View.GONE
            }

            sheetBinding.closeButton.setOnClickListener { view -> dismissSheet(sheetDialog, view) }

            sheetDialog.setCancelable(true)
            sheetDialog.setContentView(sheetBinding.root)
            sheetDialog.show()
        }
    }

    private fun updateTitle() {
        // dateText shows the mode name, while subtitleText shows the date reported by the child.
        if (calendarMode == ScheduleTab.MY_SCHEDULE) {
            binding?.toolbar?.dateText?.text = getString(R.string.title_my_schedule)
        } else {
            binding?.toolbar?.dateText?.text = getString(R.string.title_department_schedule)
        }
    }

    companion object {
        fun newInstance(): CalendarViewFragment = CalendarViewFragment()

        private fun onDepartmentViewSelected(
            sheetDialog: BottomSheetDialog,
            fragment: CalendarViewFragment,
            view: View
        ) {
            sheetDialog.dismiss()
            // Choosing the mode already active only closes the sheet; the child is not rebuilt and
            // no analytics is sent.
            if (fragment.calendarMode != ScheduleTab.DEPARTMENT_VIEW) {
                fragment.calendarMode = ScheduleTab.DEPARTMENT_VIEW
                fragment.updateTitle()
                // Cleared so the previous mode's date is not shown over the new child.
                fragment.binding?.toolbar?.subtitleText?.text = ""
                fragment.fsAnalyticsWrapper.trackViewSelection("Department Calendar")
                fragment.showCalendarFragment()
            }
        }

        private fun onMyScheduleSelected(
            sheetDialog: BottomSheetDialog,
            fragment: CalendarViewFragment,
            view: View
        ) {
            sheetDialog.dismiss()
            // FsFragment is rebuilt with the selectedDate and navigateToDayView values read in
            // onCreate.
            if (fragment.calendarMode != ScheduleTab.MY_SCHEDULE) {
                fragment.calendarMode = ScheduleTab.MY_SCHEDULE
                fragment.updateTitle()
                fragment.binding?.toolbar?.subtitleText?.text = ""
                fragment.fsAnalyticsWrapper.trackViewSelection("My Schedule")
                fragment.showCalendarFragment()
            }
        }

        private fun dismissSheet(dialog: BottomSheetDialog, view: View) {
            dialog.dismiss()
        }
    }

    override fun initView(
        view: View?,
        savedInstanceState: Bundle?,
        presenter: UserDetailsPresenter?
    ) {
        // Binding must be set before setupListeners, which reaches the toolbar through it.
        binding = view?.let { CalendarBinding.bind(it) }
        setupListeners()

        // The view is attached before loadUserProfile so that the profile result can reach
        // showSelection.
        this.presenter = presenter?.apply {
            attachView(this@CalendarViewFragment)
            loadUserProfile()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.apply {
            // Detaches only if still attached, so a presenter that has already let go of this view
            // is left alone.
            if (isViewAttached(this@CalendarViewFragment)) {
                detachView(this@CalendarViewFragment)
            }
        }
        // Dropped so the destroyed view hierarchy is not kept alive.
        binding = null
    }

    override fun showSelection(
        imageUrl: String?,
        title: String?,
    ) {
        // The child calendar is created only once profile data arrives, and again on every call to
        // showSelection.
        binding?.toolbar?.avatar?.loadImage(imageUrl, title)
        showCalendarFragment()
    }

}
