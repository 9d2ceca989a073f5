/*
 * Drives a screen where the user picks one or more days in a day view, picks a shift code in a
 * separate activity, and submits the request through the presenter. The navigation model is read
 * from the arguments in onCreate and seeds the date range, the unavailable days and the initially
 * selected date. Each selection or row change is sent to the presenter through pushSelection, and
 * the presenter's save, cancel, reset and delete flags decide whether back leaves at once or asks
 * to discard. The presenter reports back through showHoursTotal and showSaveResult, and a
 * completed save publishes a fragment result and pops the screen.
 */
package com.pritazo.inspire.features.drametec.view.fragments

import app.drametec.responder.DayRequestListener
import app.drametec.presenter.FsSubmitRequestPresenter
import app.drametec.views.ScheduleFlagsView
import app.analytics2.AnalyticsTracker
import app.json.DateHelper
import app.schedule.model.RequestAction
import app.ui.binding.DayRequestBinding
import com.pritazo.inspire.R
import com.pritazo.inspire.features.drametec.view.DayRequestView
import com.pritazo.inspire.features.drametec.view.activities.FsShiftCodeActivity
import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.FsSubmitRequestNavigationModel
import com.pritazo.inspire.models.ui.drametec.RequestDayInfoUi
import com.pritazo.inspire.models.ui.drametec.ShiftCodeRequestNavigationModel
import com.pritazo.inspire.models.ui.drametec.ShiftCodeResultNavigationModel
import com.pritazo.inspire.support.dialogs.DialogProgressLoader
import errors.ErrorMessageMapper
import errors.ErrorResolver
import drametec.adapters.RequestDayListAdapter
import drametec.mapper.PartialSubmitException
import drametec.mapper.ValidationException
import android.app.Activity.RESULT_OK
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowInsets
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

/**
 * Serves as the presenter's view (ScheduleFlagsView) and as the row listener for the day list,
 * since the adapter is built with this fragment.
 */
@AndroidEntryPoint
class FsSubmitRequestFragment :
    Hilt_FsSubmitRequestFragment<FsSubmitRequestPresenter>(),
    ScheduleFlagsView,
    DayRequestListener {

    @Inject lateinit var errorResolver: ErrorResolver
    @Inject lateinit var errorMessageMapper: ErrorMessageMapper
    @Inject lateinit var analyticsTracker: AnalyticsTracker
    /**
     * Set in initView; every UI access goes through a safe call, so any call made before initView
     * or after the view is gone does nothing.
     */
    private var binding: DayRequestBinding? = null

    /**
     * Assigned at the end of initView, after the presenter is attached; until then pushSelection
     * and the flag updates are no-ops.
     */
    private var presenter: FsSubmitRequestPresenter? = null
    private var navigationModel: FsSubmitRequestNavigationModel? = null
    private var loadingDialog: DialogProgressLoader? = null

    /**
     * Runs on the main looper; the posted runnable is removed in onDestroyView so it cannot reach
     * a destroyed view.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val dateRefreshRunnable = Runnable { refreshRequestDate() }
    /**
     * Lets back through only when none of the four presenter flags is true, and a null presenter
     * counts as all false; otherwise it asks before discarding.
     */
    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (presenter?.isSaveEnabled != true
                    && presenter?.isCancelEnabled != true
                    && presenter?.isResetEnabled != true
                    && presenter?.isDeleteEnabled != true
                ) {
                    // The callback disables itself first, so the dispatcher does not route the
                    // re-sent back event to it again and loop.
                    isEnabled = false
                    requireActivity().onBackPressed()
                } else {
                    showDiscardConfirmation()
                }
            }
        }
    /**
     * Null until the picker returns RESULT_OK; its code and id go with every validation and submit
     * call.
     */
    private var selectedShiftCode: ShiftCodeResultNavigationModel? = null
    private var requestDayAdapter: RequestDayListAdapter? = null

    override fun getLayoutId(): Int = R.layout.day_request

    override fun getPresenterClass(): Class<FsSubmitRequestPresenter> = FsSubmitRequestPresenter::class.java

    override fun initView(view: View?, savedInstanceState: Bundle?, presenter: FsSubmitRequestPresenter?) {
        super.initView(view, savedInstanceState, presenter)
        // Bound to viewLifecycleOwner, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        view?.let {
            binding = DayRequestBinding.bind(it)
            ViewCompat.setOnApplyWindowInsetsListener(it) { v, insets ->
                applyTopInset(it, v, insets)
            }
        }

        loadingDialog = DialogProgressLoader(requireContext())

        setupButtons()
        setupDayRequestView()
        setupRequestDayList()

        binding?.linearSecond?.setOnClickListener { view -> openShiftCodePicker(view) }

        // The presenter is attached and loads its data before the field is set, so callbacks fired
        // during these calls do not reach this.presenter.
        presenter?.let { presenter ->
            presenter.attachView(this)
            presenter.reloadData()
            presenter.loadProfileData()
            showScheduleRange()
        }
        this.presenter = presenter
        // Selects the request date in the day view 100 ms after setup, by way of
        // refreshRequestDate.
        handler.postDelayed(dateRefreshRunnable, 100)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigation model is read here so it is available to setup code in initView.
        // The key must match the one written in newInstance.
        navigationModel = arguments?.get("FS_SUBMIT_REQUEST_NAV_MODEL") as? FsSubmitRequestNavigationModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog?.dismiss()
        handler.removeCallbacks(dateRefreshRunnable)
        // Detaches only when this fragment is the attached view, so a presenter already attached
        // to another view is left alone.
        if (presenter?.isViewAttached(this) == true) {
            presenter?.detachView(this)
        }
    }

    private fun setupDayRequestView() {
        binding?.dayRequestView?.apply {
            onRequestDaySelection = (
                object : DayRequestView.OnRequestDaySelectionListener {
                    override fun onDaysSelected(selectedDates: List<RequestDayInfoUi>) {
                        requestDayAdapter?.submitList(selectedDates)
                        pushSelection(selectedDates)

                        // Cancel is enabled for any non-empty selection other than the original
                        // request date alone: [reqDate] gives false, [reqDate, other] gives true,
                        // and [] gives false.
                        this@FsSubmitRequestFragment.presenter?.let { presenter ->
                            presenter.isCancelEnabled =
                                selectedDates.isNotEmpty() &&
                                    (
                                        selectedDates.size != 1 ||
                                            selectedDates[0].date != navigationModel?.reqDate
                                    )
                        }

                        // Both flags are cleared on an empty selection, set from the single row
                        // when only reqDate is selected, and left unchanged for any other
                        // selection.
                        if (selectedDates.isEmpty()) {
                            presenter?.isDeleteEnabled = false
                            presenter?.isResetEnabled = false
                        } else if (selectedDates.size == 1 && selectedDates[0].date == navigationModel?.reqDate) {
                            // Delete is enabled unless the row's hours value is the string "12".
                            presenter?.isDeleteEnabled = selectedDates[0].hours != "12"
                            presenter?.isResetEnabled = selectedDates[0].startTime.isNotEmpty()
                        }
                    }

                }
            )
            setTitle(
                this.context.getString(R.string.dd_anotherday))
            // Copied into a mutable list for the view; skipped when the model or its list is null.
            navigationModel?.let { navigationModel ->
                navigationModel.unavailableDays?.let { unavailableDays ->
                    setUnavailableDays(
                        unavailableDays.toMutableList(),
                        "yyyy-MM-dd'T'HH:mm:ss"
                    )
                }
            }
            // toString on a null date passes the text "null" to the view.
            setDateRange(
                navigationModel?.schStartDate.toString(),
                navigationModel?.schEndDate.toString(),
                "yyyy-MM-dd'T'HH:mm:ss"
            )
        }
    }

    private fun showTotalHours(hours: Double) {
        // The inner format uses the device's default locale and the outer one uses Locale.US, so
        // with a US default 7.5 becomes "7.50" before it goes into the template.
        val hoursText =
            context?.resources?.getString(
                R.string.request_total_hours_text
            )?.let {
                String.format(Locale.US, it, String.format("%.2f", hours))
            }
        binding?.emptyPanel?.dateText?.text = hoursText
    }

    private fun showScheduleRange() {
        // Both ends are reformatted from the ISO-like input pattern to "MMM dd", an abbreviated
        // month and a two-digit day, and joined with " - ".
        val range =
            "${DateHelper.reformatDate(
                navigationModel?.schStartDate,
                "yyyy-MM-dd'T'HH:mm:ss",
                "MMM dd"
            )} - ${DateHelper.reformatDate(
                navigationModel?.schEndDate,
                "yyyy-MM-dd'T'HH:mm:ss",
                "MMM dd"
            )}"
        binding?.textThree?.text = range
    }

    private fun refreshRequestDate() {
        // A missing request date falls back to an empty string.
        val reqDate = navigationModel?.reqDate ?: ""
        setSelectedDate(reqDate)
    }

    private fun setSelectedDate(reqDate: String) {
        binding?.dayRequestView?.selectDate(reqDate, "yyyy-MM-dd'T'HH:mm:ss")
    }

    private fun setupRequestDayList() {
        requestDayAdapter = RequestDayListAdapter(this)
        binding?.recyclerDays?.apply {
            layoutManager = LinearLayoutManager(this@FsSubmitRequestFragment.context)
            adapter = requestDayAdapter
        }
        // Tapping a row moves the day view's selection to that row's date.
        requestDayAdapter?.setDayClickListener { dayInfo: RequestDayInfoUi ->
            onDayInfoClicked(dayInfo)
        }
    }

    private fun onDayInfoClicked(dayInfo: RequestDayInfoUi) {
        setSelectedDate(dayInfo.date)
    }

    /**
     * The panel button closes the page, while nameText is the submit action; it starts disabled
     * and only setLoading changes that.
     */
    private fun setupButtons() {
        binding?.emptyPanel?.apply {
            statusText.text = getString(R.string.cancel)
            button.setOnClickListener { view -> onCloseClicked(view) }
            nameText.text = getString(R.string.submit_action)
            nameText.isEnabled = false
            nameText.setOnClickListener { view -> onSubmitClicked(view) }
        }
    }

    /**
     * Registered as a field initializer, so it happens while the fragment is constructed, which
     * the Activity Result API requires before the fragment reaches STARTED.
     */
    private val shiftCodeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onShiftCodeResult(result)
        }

    /**
     * Results other than RESULT_OK keep the previous shift code, while an OK result with no bundle
     * sets it to null, disables save and clears the label.
     */
    private fun onShiftCodeResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val bundle = result.data?.getBundleExtra("RESULT_SHIFT_CODE_BUNDLE")
            val shiftCode = bundle?.getParcelable<ShiftCodeResultNavigationModel>("RESULT_SHIFT_CODE")
            selectedShiftCode = shiftCode
            presenter?.isSaveEnabled = selectedShiftCode != null
            binding?.textFour?.text = selectedShiftCode?.shiftCode ?: ""
            // Revalidates the current rows with the new code and id.
            pushSelection(null)
        }
    }

    /**
     * Sends the current code, id and schedule range so the picker gets the existing choice and the
     * allowed period.
     */
    private fun openShiftCodePicker(v: View) {
        shiftCodeLauncher.launch(
            Intent(requireContext(), FsShiftCodeActivity::class.java).putExtra(
                "SHIFT_CODE_ACTIVITY_NAV_BUNDLE_MODEL",
                Bundle().apply {
                    putParcelable(
                        "SHIFT_CODE_ACTIVITY_NAV_MODEL",
                        ShiftCodeRequestNavigationModel(
                            selectedShiftCode?.shiftCode,
                            selectedShiftCode?.shiftId,
                            navigationModel?.schStartDate,
                            navigationModel?.schEndDate
                        )
                    )
                }
            )
        )
    }

    private fun applyTopInset(
        rootView: View,
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // API 30 and above reads the status-bar inset, and older versions read the root window's
        // top system inset, or 0 when it is unavailable.
        val topInset =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insets.getInsets(WindowInsets.Type.statusBars()).top
            } else {
                // Fallback for older versions
                ViewCompat.getRootWindowInsets(rootView)?.systemWindowInsetTop ?: 0
            }
        // Only the top padding changes; the left and right padding become 0 and the bottom is
        // kept.
        v.setPadding(0, topInset, 0, v.paddingBottom)

        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    private fun onCloseClicked(view: View) {
        requireActivity().onBackPressed()
    }

    /**
     * The submit goes to the presenter with the adapter's current rows and the selected code and
     * id; analytics is tracked on every tap, whichever branch runs.
     */
    private fun onSubmitClicked(view: View) {
        if (presenter?.isInteractorRunning() == true) {
            presenter?.submitRequests(
                selectedShiftCode?.shiftCode,
                selectedShiftCode?.shiftId,
                requestDayAdapter?.currentList
            )
        } else {
            showFailureToast()
        }
        analyticsTracker.trackScreenInternal("Schedule", "_TimeOff_Submit")
    }

    /**
     * Not cancelable, so only the OK button closes the dialog, and the page closes only when
     * shouldClosePage is true.
     */
    private fun showErrorDialog(
        errorMessage: String,
        shouldClosePage: Boolean
    ) {
        val dialog =
            AlertDialog.Builder(requireContext(), R.style.AlertDialogTranslucent)
                .setPositiveButton(R.string.button_ok) { di, i ->
                    onErrorDialogConfirmed(shouldClosePage, di, i)
                }.setTitle(getString(R.string.popup_title_error))
                .setMessage(errorMessage)
                .create()
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun onErrorDialogConfirmed(shouldClosePage: Boolean, dialog: DialogInterface, which: Int) {
        if (shouldClosePage) {
            finishWithRefresh()
            dialog.dismiss()
        }
    }

    /**
     * Cancel just closes the dialog, while Discard disables the back callback before sending back
     * so the page leaves without asking again.
     */
    private fun showDiscardConfirmation() {
        val builder =
            AlertDialog.Builder(requireContext(), R.style.AlertDialogTranslucentConfirm)
        with(builder) {
            setTitle(resources.getString(R.string.title_sorry))
            setMessage(resources.getString(R.string.description_sorry_discard_changes))
            setNegativeButton(resources.getString(R.string.title_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            setPositiveButton(resources.getString(R.string.button_discard)) { dialog, _ ->
                dialog.dismiss()
                backPressedCallback.isEnabled = false
                requireActivity().onBackPressed()
            }
            show()
        }
    }

    /**
     * A null argument means the adapter's current list is used; onDaysSelected passes its new list
     * directly instead of reading currentList right after submitList.
     */
    private fun pushSelection(out: List<RequestDayInfoUi>?) {
        presenter?.submitWithValidation(
            selectedShiftCode?.shiftCode,
            selectedShiftCode?.shiftId,
            out ?: requestDayAdapter?.currentList
        )
    }

    fun showLoading() {
        loadingDialog?.show()
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * The submit control's enabled state is set directly from the flag.
     */
    override fun setLoading(busy: Boolean) {
        binding?.emptyPanel?.nameText?.isEnabled = busy
    }

    override fun showError(msg: String?) {
        showMessage(msg ?: "")
    }

    companion object {
        /**
         * The argument key must match the one read in onCreate.
         */
        fun newInstance(fsSubmitRequestNavigationModel: FsSubmitRequestNavigationModel): FsSubmitRequestFragment {
            val fragment = FsSubmitRequestFragment()
            val bundle = Bundle()
            bundle.putParcelable("FS_SUBMIT_REQUEST_NAV_MODEL", fsSubmitRequestNavigationModel)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Only the first row of the list is consulted for the reset flag, and the change is then
     * revalidated.
     */
    override fun onStartTimeSelected() {
        presenter?.isResetEnabled =
            requestDayAdapter?.currentList?.get(0)?.startTime != null &&
            (requestDayAdapter?.currentList?.get(0)?.startTime?.isNotEmpty() ?: false)
        pushSelection(null)
    }

    override fun onHoursSelected() {
        // Delete is enabled unless the first row's hours value is the string "12".
        presenter?.isDeleteEnabled = requestDayAdapter?.currentList?.get(0)?.hours != "12"
        pushSelection(null)
    }

    /**
     * Progress shows the blocking loader, success shows the total (0.0 when no data is given), and
     * failure shows the resolved message; both end states hide the loader.
     */
    override fun showHoursTotal(state: Resource<Double>) {
        when (state) {
            is Resource.Progress -> {
                showLoading()
            }

            is Resource.Success -> {
                showTotalHours(state.data ?: 0.0)
                hideLoading()
            }

            is Resource.Failure -> {
                showMessage(errorResolver.resolve(state.throwable))
                hideLoading()
            }
        }
    }

    /**
     * A success publishes the refresh result and leaves the page.
     */
    override fun showSaveResult(state: Resource<Boolean>) {
        when (state) {
            is Resource.Progress -> {
                showLoading()
            }

            is Resource.Success -> {
                hideLoading()
                finishWithRefresh()
            }

            is Resource.Failure -> {
                hideLoading()
                val error = state.throwable
                when (error) {
                    is PartialSubmitException -> {
                        binding?.dayRequestView?.selectDates(
                            error.successfulDates.toMutableList(),
                            "yyyy-MM-dd'T'HH:mm:ss"
                        )
                        val errorMessage =
                            String.format(
                                getString(R.string.time_off_save_partial),
                                error.errorMessage
                            )
                        showErrorDialog(errorMessage, true)
                    }

                    is ValidationException -> {
                        val errorMessage =
                            String.format(
                                getString(R.string.time_off_invalid_day), error.errorMessage
                            )
                        showErrorDialog(errorMessage, false)
                    }

                    else -> {
                        showMessage(
                            errorMessageMapper.localize(error)
                        )
                    }
                }
            }
        }
    }

    /**
     * Sends the ordinal of REQUEST_NON_PRODUCTIVE under "RESULT_REFRESH_TYPE" to the
     * "REQUEST_DAY_VIEW" result key on the activity's fragment manager, then disables the back
     * callback so the pop skips the discard prompt; with no activity, nothing is sent and nothing
     * pops.
     */
    private fun finishWithRefresh() {
        activity?.supportFragmentManager?.let { fragmentManager ->
            val result =
                Bundle().apply {
                    putInt(
                        "RESULT_REFRESH_TYPE", RequestAction.REQUEST_NON_PRODUCTIVE.ordinal
                    )
                }
            fragmentManager.setFragmentResult("REQUEST_DAY_VIEW", result)
        }
        backPressedCallback.isEnabled = false
        activity?.onBackPressed()
    }
}
