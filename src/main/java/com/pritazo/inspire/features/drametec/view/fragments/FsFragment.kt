/*
 * Shows a horizontally paged set of facility schedules under a header whose title, status label
 * and arrows follow the selected page. The presenter passed to onBindView loads schedule lists and
 * calls back into the show* methods. Those methods prepend, append or replace pages in the pager
 * adapter and drive a progress dialog. Swiping asks the presenter for more pages at either end.
 * Fragment results on the activity's fragment manager ask this screen to refresh or reload the
 * current page, or report the outcome of an availability update. Every change of the last-updated
 * text is forwarded to a parent through another fragment result.
 */
package com.pritazo.inspire.features.drametec.view.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import app.analytics2.ScheduleTracker
import app.drametec.presenter.FacilitySchedulePresenter
import app.drametec.views.DrameTecView
import dates.isSameDay
import app.schedule.model.ScheduleMessage
import app.schedule.model.ScheduleView
import app.ui.SnackbarType
import app.ui.binding.PagerBinding
import com.pritazo.inspire.R
import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.DrameTecScheduleUi
import com.pritazo.inspire.models.ui.drametec.DrameTecScheduleUiWithIndex
import com.pritazo.inspire.support.dialogs.DialogProgressLoader
import dagger.hilt.android.AndroidEntryPoint
import errors.ErrorResolver
import drametec.adapters.SchedulePagerAdapter
import drametec.mapper.ScheduleWindow
import javax.inject.Inject
import kotlin.properties.Delegates
import listeners.ScheduleListener

/**
 * This one instance serves as the presenter's view, as the listener handed to child page
 * fragments, and as the click handler of every header button.
 */
@AndroidEntryPoint
class FsFragment : DrameTecView, ScheduleListener,
    AbstractFsFragment<FacilitySchedulePresenter>(), View.OnClickListener {

    /**
     * Assigned in onBindView only when a view is passed; the page callback, both observable
     * properties and the show methods all read it, so they must not run before that.
     */
    private lateinit var binding: PagerBinding

    @Inject
    lateinit var fsAnalyticsWrapper: ScheduleTracker

    @Inject
    lateinit var errorResolver: ErrorResolver

    /**
     * Created in setupPager; every use goes through a safe call, so calls made before the pager
     * exists do nothing.
     */
    private var pagerAdapter: SchedulePagerAdapter? = null

    /**
     * Kept from onBindView so that callbacks arriving later can reach the same presenter.
     */
    private var presenter: FacilitySchedulePresenter? = null

    private var progressDialog: DialogProgressLoader? = null

    /**
     * Keeps the header in step with the selected page and asks the presenter for more pages when
     * the user nears either end.
     */
    private inner class PageChangeCallback : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            binding.apply {
                // Header values are read only for a position inside the presenter's schedule
                // count. The title is set before statusText, because statusText's observer checks
                // the title when it decides whether the status label is visible.
                if (position < presenter?.getScheduleCount().orZero()) {
                    header.headerText.text = presenter?.getHeaderText(position)
                    statusText = presenter?.getStatusTextRes(position)
                    lastTimeStamp = presenter?.getLastUpdatedTime(position).orEmpty()
                }

                // The previous arrow is hidden on page 0 and the next arrow on the last page; with
                // 5 schedules, the next arrow is hidden at position 4.
                header.previousButton.toggleVisibility(position != 0, View.INVISIBLE)
                presenter?.let {
                    header.nextButton.toggleVisibility(
                        position != it.getScheduleCount() - 1,
                        View.INVISIBLE
                    )
                }

                presenter?.run {

                    // The two ends are checked independently, so one selection can request both
                    // earlier and later pages. A load starts only while isInteractorRunning is
                    // true; otherwise a failure toast is shown.
                    if (canLoadPrevious(position)) {
                        if (isInteractorRunning()) {
                            loadPrevious(position)
                        } else {
                            showFailureToast()
                        }
                    }

                    if (canLoadNext(position)) {
                        if (isInteractorRunning()) {
                            loadNext(position)
                        } else {
                            showFailureToast()
                        }
                    }
                }
            }
        }
    }

    private val pageChangeCallback = PageChangeCallback()

    /**
     * Each assignment, even of an unchanged value, formats the update-date string with the new
     * value and sends it as KEY_UPDATED_DATE under REQUEST_CALENDAR_FRAGMENT. It uses
     * requireContext, so it must only be set while the fragment is attached.
     */
    var lastTimeStamp: String by Delegates.observable("") { _, _, newValue ->
        val stringUpdatedDate = requireContext().getString(R.string.schedule_update_date)
        val formattedStringDate = String.format(stringUpdatedDate, newValue)
        parentFragmentManager.setFragmentResult(
            "REQUEST_CALENDAR_FRAGMENT",
            bundleOf("KEY_UPDATED_DATE" to formattedStringDate)
        )
    }

    /**
     * Holds a string resource id. Null leaves the old text in place but hides the label, and a
     * non-null id shows the label only when the header title is non-empty.
     */
    var statusText: Int? by Delegates.observable(null) { _, _, newValue ->
        binding.apply {
            newValue?.let { header.tvScheduleStatus.text = getString(it) }
            header.tvScheduleStatus.isVisible = newValue != null &&
                    header.headerText.text.isNotEmpty()
        }
    }

    override fun getLayoutId(): Int = R.layout.pager_binding

    override fun getPresenterClass() = FacilitySchedulePresenter::class.java

    override fun onBindView(
        view: View?,
        savedInstanceState: Bundle?,
        presenter: FacilitySchedulePresenter?
    ) {

        // Binding is created first because setupClickListeners and everything after it reads it.
        view?.let { binding = PagerBinding.bind(it) }

        // Also builds the pager and its adapter, so adapter calls made later in this method
        // already have a target.
        setupClickListeners()

        progressDialog = DialogProgressLoader(requireContext())

        this.presenter = presenter

        // The view is attached before the date and the filtered flag are copied from the
        // arguments. When the navigate-to-day flag is set, the result handler receives code 1907
        // with no payload.
        presenter?.run {
            attachView(this@FsFragment)
            setDate(arguments?.getString(ARG_DATE))
            setFiltered(arguments?.getBoolean(ARG_NAVIGATE_TO_DAY_VIEW).orFalse())
            if (getFiltered()) {
                resultHandler?.handleResult(
                    1907,
                    null
                )
            }
        }

        // Both listeners are bound to viewLifecycleOwner, so the fragment manager drops them when
        // this view is destroyed and a recreated view registers fresh ones.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "REQUEST_FS_FRAGMENT", viewLifecycleOwner
        ) { requestKey, result ->
            handleFsFragmentResult(requestKey, result)
        }

        requireActivity().supportFragmentManager.setFragmentResultListener(
            "REQUEST_UNAVAILABILITY", viewLifecycleOwner
        ) { requestKey, result ->
            handleUnavailabilityResult(requestKey, result)
        }
    }

    /**
     * Loads the schedules with the date and filtered flag stored in onBindView; only in filtered
     * mode is the date also validated, with a null date sent as an empty string.
     */
    override fun onFsBaseUrlReady() {
        presenter?.run {
            loadSchedules(getDate(), getFiltered())

            if (getFiltered()) {
                validateDate(getDate().orEmpty())
            }
        }
    }

    /**
     * Past windows are ignored. The first day matching the presenter's date under the given
     * pattern is pushed to the current page, and that page's listener is then cleared, which
     * undoes the setListener(this) made in showScheduleWithIndex.
     */
    override fun openMatchingDay(drameTecScheduleUi: DrameTecScheduleUi) {
        if (drameTecScheduleUi.isCurrent == ScheduleWindow.PAST) return

        val selectedDay = drameTecScheduleUi.dayUI.find {
            (presenter?.getDate() ?: "").isSameDay(it.date, "yyyy-MM-dd'T'HH:mm:ss")
        }

        selectedDay ?: return

        val pagerCurrentItem = binding.pager.currentItem
        pagerAdapter?.let { adapter ->
            adapter.getFragmentAt(pagerCurrentItem)?.let { scheduleFragment ->
                scheduleFragment.updateDayView(selectedDay)
                scheduleFragment.setListener(null)
            }
        }
    }

    /**
     * Only Success updates the header, and only when the current pager index falls inside the
     * list; with the pager at 2 and two schedules, nothing changes.
     */
    override fun showSchedules(resource: Resource<List<DrameTecScheduleUi>>) {
        if (resource is Resource.Success) {
            binding.run {
                if (pager.currentItem < resource.data.orEmpty().size) {
                    val schedule = resource.data.orEmpty()[pager.currentItem]
                    lastTimeStamp = schedule.lastUpdatedTimeStamp
                    statusText = presenter?.getStatusTextRes(pager.currentItem)
                }
            }
        }
    }

    override fun showProgress() {
        progressDialog?.show()
    }

    override fun hideProgress() {
        progressDialog?.cancel()
    }

    override fun showError(error: String?) {
        showMessage(getString(R.string.fs_unable_to_load_schedule))
    }

    /**
     * Next and previous move the pager by one page; ViewPager2 clamps the index, so pressing
     * previous on page 0 stays on page 0.
     */
    override fun onClick(v: View?) {
        v?.let {
            when (v.id) {
                R.id.next_button -> {
                    binding.pager.currentItem = binding.pager.currentItem + 1
                }

                R.id.previous_button -> {
                    binding.pager.currentItem = binding.pager.currentItem - 1
                }

                R.id.refresh_button -> {
                    refreshCurrentPage(withProgress = true)
                }

                // Logs the help event before handing result code 1916 with MY_SCHEDULE to the
                // result handler.
                R.id.my_schedule_button -> {
                    fsAnalyticsWrapper.trackViewHelp("MySchedule")
                    resultHandler?.handleResult(
                        1916,
                        ScheduleView.MY_SCHEDULE
                    )
                }

                else -> throw RuntimeException(getString(R.string.exception_undefined_branch))
            }
        }
    }

    /**
     * Receives earlier pages: on success they are prepended in front of the current pages.
     */
    override fun showScheduleList(resource: Resource<List<DrameTecScheduleUi>>) {
        when (resource) {
            is Resource.Progress -> showProgress()
            is Resource.Success -> {
                hideProgress()
                pagerAdapter?.prependSchedules(resource.data.orEmpty())
            }

            is Resource.Failure -> {
                hideProgress()
                // Prompt error message
                showMessage(errorResolver.resolve(resource.throwable))
            }
        }
    }

    /**
     * Receives later pages. An empty batch hides the next arrow before the (empty) append, so the
     * user cannot page past the end.
     */
    override fun showScheduleListResult(resource: Resource<List<DrameTecScheduleUi>>) {
        when (resource) {
            is Resource.Progress -> showProgress()
            is Resource.Success -> {
                hideProgress()
                binding.header.nextButton.toggleVisibility(
                    resource.data.orEmpty().isNotEmpty(),
                    View.INVISIBLE
                )
                pagerAdapter?.appendSchedules(resource.data.orEmpty())
            }

            is Resource.Failure -> {
                hideProgress()
                // Prompt error message
                showMessage(errorResolver.resolve(resource.throwable))
            }
        }
    }

    /**
     * Replaces all pages, then selects the page whose index matches the one sent with the data; if
     * none matches (-1), the pager stays where it is.
     */
    override fun showScheduleWithIndex(resource: Resource<DrameTecScheduleUiWithIndex>) {
        when (resource) {
            is Resource.Progress -> showProgress()
            is Resource.Success -> {
                pagerAdapter?.replaceSchedules(resource.data?.fsScheduleUiList.orEmpty())
                if (resource.data?.fsScheduleUiList.orEmpty().isNotEmpty()) {
                    val pagerCurrentItem = resource.data?.fsScheduleUiList.orEmpty().indexOfFirst {
                        it.index == resource.data?.index
                    }
                    if (pagerCurrentItem != -1) {
                        binding.pager.currentItem = pagerCurrentItem
                    }
                }
                // In filtered mode the work waits for pager.post so the page fragment can exist. A
                // visible page gets this screen as listener, and progress is hidden only when no
                // fragment exists at that position. The filtered flag is cleared in either case.
                if (presenter?.getFiltered().orFalse()) {
                    binding.pager.post {
                        pagerAdapter?.getFragmentAt(binding.pager.currentItem)?.let { currentFragment ->
                            if (currentFragment.isVisible) {
                                currentFragment.setListener(this)
                            }
                        } ?: run {
                            hideProgress()
                        }
                        presenter?.setFiltered(false)
                    }
                } else {
                    hideProgress()
                }
            }

            is Resource.Failure -> {
                // A failure in filtered mode also pops the activity's back stack before the error
                // message is shown.
                hideProgress()
                if (presenter?.getFiltered().orFalse()) {
                    requireActivity().supportFragmentManager.popBackStack()
                }
                // Prompt error message
                showMessage(errorResolver.resolve(resource.throwable))
            }
        }
    }

    /**
     * Wires the four header buttons to onClick, then builds the pager; any other clicked id
     * reaches the else branch of onClick.
     */
    private fun setupClickListeners() = binding.apply {
        val header = header
        header.nextButton.setOnClickListener(this@FsFragment)
        header.previousButton.setOnClickListener(this@FsFragment)
        header.refreshButton.setOnClickListener(this@FsFragment)
        header.myScheduleButton.setOnClickListener(this@FsFragment)

        setupPager()
    }

    /**
     * One page on each side is kept alive offscreen. With state saving off, the pager does not
     * restore its own page state, and pages come only from what the presenter delivers.
     */
    private fun setupPager() = binding.pager.apply {
        pagerAdapter = SchedulePagerAdapter(this@FsFragment)
        adapter = pagerAdapter
        orientation = ViewPager2.ORIENTATION_HORIZONTAL
        registerOnPageChangeCallback(pageChangeCallback)
        offscreenPageLimit = 1
        setSaveEnabled(false)
        setSaveFromParentEnabled(false)
    }

    /**
     * Nothing happens while loading is true. When it turns false, the filter is cleared and the
     * back stack is popped, and progress is shown again if the presenter reports it is still
     * loading more.
     */
    override fun setScheduleLoading(isLoading: Boolean) {
        if (isLoading.not()) {
            presenter?.setFiltered(false)
            requireActivity().supportFragmentManager.popBackStack()
            presenter?.getLoadingMore()?.let {
                if (it) showProgress()
            }
        }
    }

    /**
     * A visible current page reloads its own schedule. Only when no fragment exists at that
     * position does the presenter's argument-less loadSchedules run, and an existing but invisible
     * page is left untouched.
     */
    private fun reloadCurrentPage() {

        val pagerCurrentItem = binding.pager.currentItem

        pagerAdapter?.getFragmentAt(pagerCurrentItem)?.let { currentFragment ->
            if (currentFragment.isVisible) {
                currentFragment.reloadSchedule()
            }
        } ?: run {
            presenter?.loadSchedules()
        }
    }

    /**
     * Works like reloadCurrentPage but calls loadSchedulePage with the progress choice, for
     * results that need fresh data.
     */
    private fun refreshCurrentPage(withProgress: Boolean = true) {
        val pagerCurrentItem = binding.pager.currentItem

        pagerAdapter?.getFragmentAt(pagerCurrentItem)?.let { currentFragment ->
            if (currentFragment.isVisible) {
                currentFragment.loadSchedulePage(withProgress)
            }
        } ?: run {
            presenter?.loadSchedules()
        }
    }

    /**
     * Missing keys default to false, so a bare result reloads the page, while
     * RESULT_REMOTE_REFRESH refreshes it with progress unless DONT_SHOW_PROGRESS is set.
     */
    private fun handleFsFragmentResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            "REQUEST_FS_FRAGMENT" -> {
                val isRemoteRefresh = result.getBoolean("RESULT_REMOTE_REFRESH", false)
                val dontShowProgress = result.getBoolean("DONT_SHOW_PROGRESS", false)
                if (isRemoteRefresh) {
                    refreshCurrentPage(withProgress = !dontShowProgress)
                } else {
                    reloadCurrentPage()
                }
            }
        }
    }

    /**
     * Missing counts default to 0 and a missing message to null before they are passed on.
     */
    private fun handleUnavailabilityResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            "REQUEST_UNAVAILABILITY" -> {
                val totalScheduleCount = result.getInt("REQUEST_ITEM_COUNT", 0)
                val totalSuccessCount = result.getInt("REQUEST_SUCCESS_COUNT", 0)
                val isUpdating = result.getBoolean("REQUEST_IS_UPDATING", false)
                val errorMessage = result.getString("UNAVAILABILITY_ERROR_MESSAGE")
                showAvailabilityResult(
                    totalScheduleCount,
                    totalSuccessCount,
                    isUpdating,
                    errorMessage
                )
            }
        }
    }

    /**
     * The page is refreshed with progress before any message. Equal counts, including 0 of 0, give
     * a success whose wording depends on isUpdating. For 3 of 5 the partial-success message is
     * shown. For 0 of 5 the impersonation warning appears if the error text matches that string,
     * and otherwise the raw error, empty when null.
     */
    private fun showAvailabilityResult(
        totalScheduleCount: Int,
        totalSuccessCount: Int,
        isUpdating: Boolean,
        errorMessage: String?
    ) {
        refreshCurrentPage(withProgress = true)
        if (totalSuccessCount == totalScheduleCount) {
            showFsToast(
                true,
                if (isUpdating) {
                    ScheduleMessage.AVAILABILITY_SUCCESS
                } else {
                    ScheduleMessage.UNAVAILABILITY_SUCCESS
                },
                SnackbarType.SUCCESS
            )
        } else if (totalSuccessCount in 1..<totalScheduleCount) {
            showFsToast(
                true,
                ScheduleMessage.AVAILABILITY_PARTLY_SUCCESS,
                SnackbarType.SUCCESS
            )
        } else if (errorMessage == getString(R.string.impersonated_user_error_message)) {
            showFsToast(
                true,
                ScheduleMessage.IMPERSONATION_WARN,
                SnackbarType.WARN
            )
        } else {
            showToastMessage(
                true,
                errorMessage.orEmpty(),
                SnackbarType.ERROR
            )
        }
    }

    /**
     * Unregisters the page callback and dismisses the dialog, then detaches from the presenter
     * only if this fragment is still its attached view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        progressDialog?.dismiss()
        presenter?.run {
            if (isViewAttached(this@FsFragment)) {
                detachView(this@FsFragment)
            }
        }
    }

    companion object {
        private const val ARG_DATE = "ARG_DATE"
        private const val ARG_NAVIGATE_TO_DAY_VIEW = "ARG_NAVIGATE_TO_DAY_VIEW"

        /**
         * Stores the date, which may be null, and the navigate-to-day flag, which onBindView reads
         * back as the presenter's filtered flag (false when absent).
         */
        fun newInstance(date: String?, navigationToDayView: Boolean): FsFragment {
            val fragment = FsFragment()
            val args = Bundle().apply {
                putString(ARG_DATE, date)
                putBoolean(ARG_NAVIGATE_TO_DAY_VIEW, navigationToDayView)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
