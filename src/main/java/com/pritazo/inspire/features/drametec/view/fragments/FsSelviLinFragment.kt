/*
 * Shows the detail screen for a shift swap: a header panel describing one shift, plus a child
 * fragment that lists either the user's own swap requests or another person's request. Navigation
 * arguments arrive as a parcelable model in onCreate, and onBindView then wires the view binding,
 * the loading dialog, the presenter and the back handling. When the base URL is ready, the screen
 * either asks the presenter for the trade offer or, when opened from a notification, goes straight
 * to the child fragment. Presenter results come back through showShiftDayView and
 * showShiftDetailView, and a flag shared with the back-press callback decides where Back leads.
 */
package com.pritazo.inspire.features.drametec.view.fragments

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowInsets
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.drametec.presenter.SelviLinDetailPresenter
import app.drametec.views.ShiftDayView
import app.json.DateHelper
import app.json.FragmentTransactions
import app.notifications.NotificationType
import listeners.ShiftSwapListener
import app.schedule.model.RequestAction
import app.schedule.model.ScheduleMessage
import app.schedule.model.SelviLinStatus
import app.schedule.model.SwapState
import app.ui.SnackbarType
import app.ui.binding.FragmentHostBinding
import com.pritazo.inspire.R
import com.pritazo.inspire.features.home.activities.HomeActivity
import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.FsSelviLinNavigationModel
import com.pritazo.inspire.models.ui.drametec.ShiftDayViewUi
import com.pritazo.inspire.models.ui.drametec.ShiftRequestedNavigationModel
import com.pritazo.inspire.models.ui.drametec.ShiftRequesteeNavigationModel
import com.pritazo.inspire.support.dialogs.LoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import errors.ErrorResolver
import java.net.HttpURLConnection
import javax.inject.Inject
import retrofit2.HttpException

/**
 * Hilt injection is driven by the annotation plus the generated Hilt_ base class, so errorResolver
 * is only usable once the fragment is attached.
 */
@AndroidEntryPoint
class FsSelviLinFragment : Hilt_FsSelviLinFragment<SelviLinDetailPresenter>(),
    ShiftDayView,
    View.OnClickListener,
    ShiftSwapListener {

    /**
     * Turns a throwable from a failed Resource into the text passed to showMessage.
     */
    @Inject
    lateinit var errorResolver: ErrorResolver

    private lateinit var binding: FragmentHostBinding
    /**
     * Read from arguments in onCreate, so every getter below that relies on it is null-safe and
     * treats a missing model as not from a notification or request screen.
     */
    private var navigationModel: FsSelviLinNavigationModel? = null
    /**
     * Handed in by onBindView rather than created here; it stays null until the view is bound.
     */
    private var presenter: SelviLinDetailPresenter? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Index of the child tab currently shown, passed on in ShiftRequestedNavigationModel; 0 also
     * means the bottom withdraw bar is hidden.
     */
    private var tabPosition: Int = 0
    /**
     * Seeded in onCreate from isFromNotificationDraw and cleared the first time the overriding
     * back branch runs, so that branch fires at most once per override.
     */
    private var shouldOverrideBackPress = false
    /**
     * Starts enabled, but onBindView immediately sets its enabled state from the navigation flags;
     * while it is disabled, Back falls through to the activity's default handling.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (shouldOverrideBackPress.not()) {
                // The refresh result goes out before popping, so the day view below receives it as
                // soon as it is back on screen.
                sendRefreshResult()
                val ft = activity?.supportFragmentManager
                // With flags 0 the named entry itself stays, so everything stacked above
                // "FsDayViewFragment" is removed and the day view becomes visible again.
                ft?.popBackStack("FsDayViewFragment", 0)
            } else {
                val ft = activity?.supportFragmentManager
                ft?.popBackStack()

                val activity = requireActivity() as? HomeActivity
                activity?.selectCalendarTab()
                // Disabling the callback and clearing the flag returns later Back presses to the
                // default behaviour.
                isEnabled = false
                shouldOverrideBackPress = false
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_host
    }

    override fun getPresenterClass(): Class<SelviLinDetailPresenter> {
        return SelviLinDetailPresenter::class.java
    }

    override fun onFsBaseUrlReady() {
        super.onFsBaseUrlReady()
        // Nothing happens when the model has no assignmentId, because both branches need it.
        navigationModel?.assignmentId?.let { assignmentId ->
            if (isFromNotification) {
                showChildFragment()
            } else {
                presenter?.loadShiftTradeOffer(assignmentId)
            }
        }
    }

    fun updateBackCallback() {
        // Same expression used in onBindView and onClick; call it whenever either flag may have
        // changed.
        backPressCallback.isEnabled = isFromRequestScreen || shouldOverrideBackPress
    }

    fun hideOther() {
        hideOtherView()
    }

    private fun hideOtherView() {
        hideEmptyView()
    }

    private fun hideEmptyView() {
        binding.linearTop?.hide()
    }

    fun setHeaderTime(time: String) {
        binding.emptyState?.run {
            dateText?.text = time
        }
    }

    /**
     * Choosing tab 0 hides the bottom bar, so the withdraw button only stays visible on other
     * tabs.
     */
    fun setSelectedPosition(position: Int) {
        tabPosition = position
        if (position == 0)
            hideBottom()
    }

    private fun hideBottom() {
        binding.linearBottom?.hide()
    }

    private fun sendRefreshResult() {
        // Only screens reached from the day view send a result; with no model, or when opened from
        // a notification, nothing is published.
        if (navigationModel != null && isFromNotification.not()) {
            requireActivity().supportFragmentManager.setFragmentResult(
                "REQUEST_DAY_VIEW",
                Bundle().apply {
                    // The receiver gets the ordinal rather than the enum, so reordering
                    // RequestAction changes the value it reads.
                    putInt("RESULT_REFRESH_TYPE", RequestAction.REQUEST_SHIFT_SWAP.ordinal)
                }
            )
        }
    }

    fun hideLoading() {
        dismissLoading()
    }

    fun showSelviLinStatus(status: SelviLinStatus) {
        showSelviLinResult(status)
    }

    /**
     * Any status other than the three listed, for example EXPIRED_SHIFT_SWAP, falls back to the
     * accepted message.
     */
    private fun showSelviLinResult(status: SelviLinStatus) {
        val message = when (status) {
            SelviLinStatus.ACCEPTED -> ScheduleMessage.SHIFT_SWAP_ACCEPTED
            SelviLinStatus.REJECTED -> ScheduleMessage.SHIFT_SWAP_REJECTED
            SelviLinStatus.WITHDRAW_ALL -> ScheduleMessage.SHIFT_SWAP_WITHDRAW_ALL
            else -> ScheduleMessage.SHIFT_SWAP_ACCEPTED
        }
        showFsToast(true, message, SnackbarType.SUCCESS)
    }

    /**
     * Handles the result of the withdraw-all request started from handleSelviLinAction.
     */
    override fun showShiftDetailView(response: Resource<Unit>) {
        when (response) {
            is Resource.Progress -> showLoading()
            is Resource.Success -> {
                dismissLoading()
                onWithdrawSuccess()
            }

            is Resource.Failure -> {
                dismissLoading()
                showMessage(errorResolver.resolve(response.throwable))
            }
        }
    }

    /**
     * Order matters here: the day view is told to refresh, the toast is shown, the requested list
     * is hidden and reset to tab 0, and the header time stamp is updated last.
     */
    private fun onWithdrawSuccess() {
        sendRefreshResult()
        showSelviLinResult(SelviLinStatus.WITHDRAW_ALL)
        resetRequestedFragment()

        val timeText = requireContext().getString(R.string.pattern_last_update_time)
        val updatedText = String.format(timeText, DateHelper.currentTime())
        setHeaderTime(updatedText)
    }

    private fun resetRequestedFragment() {
        // The lookup goes through the activity's fragment manager; if no fragment carries the tag,
        // only the tab reset to 0 takes effect.
        val requestedFragment =
            activity?.supportFragmentManager?.findFragmentByTag("FsRequestedSelviLinFragment")
                    as? FsRequestedSelviLinFragment
        requestedFragment?.hideContent()
        setSelectedPosition(0)
    }

    private val isFromNotification: Boolean
        get() = navigationModel?.isFromNotification == true

    private val isFromRequestScreen: Boolean
        get() = navigationModel?.isFromRequestScreen == true

    override fun showShiftDayView(data: Resource<out ShiftDayViewUi>) {
        when (data) {
            is Resource.Progress -> showLoading()
            is Resource.Success -> {
                dismissLoading()
                // A non-productive ShiftDayViewUi casts to null and is still passed on, so the
                // header is bound with empty values.
                val ui = data.data as? ShiftDayViewUi.ProductiveShiftDayViewUi
                bindShiftDetails(ui)
                // When opened from a notification, the child fragment was already added in
                // onFsBaseUrlReady, so here only the hidden root is shown again.
                if (navigationModel != null && isFromNotification.not()) {
                    showChildFragment()
                } else {
                    showContent()
                }

            }

            is Resource.Failure -> {
                dismissLoading()
                val t = data.throwable
                // A 204 from the server is treated as a swap that no longer exists rather than as
                // an error.
                if (t is HttpException && t.code() == HttpURLConnection.HTTP_NO_CONTENT)
                    handleExpiredSwap()
                else {
                    showMessage(errorResolver.resolve(t))
                    handleNotificationBack()
                }
            }
        }
    }

    /**
     * A denied-offer or denied-trade notification closes this screen and jumps to the schedule day
     * for the model's date, or shows a generic error if the date is empty; every other case shows
     * the ended-swap dialog tagged EXPIRED_SHIFT_SWAP.
     */
    fun handleExpiredSwap() {
        hideLoading()
        when {
            navigationModel?.isFromNotification == true
                    && (navigationModel?.notificationType == NotificationType.SHIFT_TRADE_OFFER_DENIED.code
                    || navigationModel?.notificationType == NotificationType.SHIFT_TRADE_DENIED.code) -> {
                activity?.supportFragmentManager?.popBackStack()
                if (TextUtils.isEmpty(navigationModel?.date).not()) {
                    (activity as? HomeActivity)?.openScheduleDayView(navigationModel?.date)
                } else {
                    (activity as? HomeActivity)?.showDefaultError()
                }
            }

            else -> {
                val message = getString(R.string.msg_shift_swap_ended)
                showFsDialog("", message, SelviLinStatus.EXPIRED_SHIFT_SWAP)
            }
        }
    }

    /**
     * Opened from a notification, there is nothing to show after a failure, so the screen leaves.
     */
    fun handleNotificationBack() {
        if (navigationModel?.isFromNotification == true)
            activity?.onBackPressed()
    }

    private fun bindShiftDetails(ui: ShiftDayViewUi.ProductiveShiftDayViewUi?) {
        with(binding) {
            panelHeader?.run {
                // Shift code and actual time code are joined with one space, for example "D" and
                // "0700" give "D 0700".
                val shiftCode = "${ui?.shiftCode} ${ui?.actualTimeCode}"
                textOne.text = ui?.timeText
                textTwo.text = ui?.dateText

                textFour.text = shiftCode
                textFive.text = ui?.skillCode

                textThree.text = ui?.locationText

                groupOne.show()
                groupTwo.show()
                imageThree.show()
            }

            emptyState?.run {
                // Stamps the header with the current time through the same pattern that
                // onWithdrawSuccess uses.
                dateText.text =
                    String.format(getString(R.string.pattern_last_update_time), DateHelper.currentTime())
            }
        }

        bindShiftClick(ui)
    }

    /**
     * Tapping the header hands a navigation model to resultHandler under code 1900; the model type
     * depends on screenType, and SwapState.NONE or a null shift does nothing.
     */
    private fun bindShiftClick(ui: ShiftDayViewUi.ProductiveShiftDayViewUi?) {
        with(binding) {
            panelHeader?.root?.setOnClickListener {
                if (navigationModel?.screenType == SwapState.OTHERS_REQUEST) {
                    ui?.let { shift ->
                        resultHandler?.handleResult(
                            1900,
                            ShiftRequesteeNavigationModel(
                                shift.id,
                                shift.timeText,
                                shift.dateText,
                                shift.locationText,
                                shift.skillCode,
                                emptyState?.dateText?.text.toString(),
                                "${shift.shiftCode} ${shift.actualTimeCode}",
                                shift.dateFromAPI,
                                shift.deptShiftId,
                                null
                            )
                        )

                    }
                } else if (navigationModel?.screenType == SwapState.SWAP_REQUESTED) {
                    ui?.let { shift ->
                        resultHandler?.handleResult(
                            1900,
                            ShiftRequestedNavigationModel(
                                shift.id,
                                shift.timeText,
                                shift.dateText,
                                shift.locationText,
                                shift.skillCode,
                                emptyState?.dateText?.text.toString(),
                                "${shift.shiftCode} ${shift.actualTimeCode}",
                                shift.dateFromAPI,
                                shift.deptShiftId,
                                tabPosition,
                                shouldOverrideBackPress,
                                presenter?.pending == true
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Resets the header to its empty state until bindShiftDetails fills it; the button and
     * nameText both route to onClick.
     */
    private fun setupHeader() {
        binding.emptyState?.run {
            statusText.setText(R.string.button_shift_swap)
            nameText.isVisible = navigationModel?.isFromNotification == true
            button.isVisible = navigationModel?.isFromNotification == true.not()
            button.setOnClickListener(this@FsSelviLinFragment)
            nameText.setOnClickListener(this@FsSelviLinFragment)
        }

        binding.panelHeader?.run {
            imageThree.hide()

            groupOne.hide()
            groupTwo.hide()
        }
    }

    /**
     * Only marks the presenter; the flag is read when the header is tapped and sent with
     * ShiftRequestedNavigationModel.
     */
    fun requestRefresh() {
        presenter?.pending = true
    }

    /**
     * Reloads the offer only for notification entries; its Success then shows the root that
     * onBindView hid.
     */
    fun reloadFromNotification() {
        if (navigationModel?.isFromNotification == true) {
            navigationModel?.assignmentId?.let { assignmentId ->
                presenter?.loadShiftTradeOffer(assignmentId)
            }
        }
    }

    private fun showChildFragment() {
        with(binding) {
            if (isFromNotification)
                // The loading dialog opens before the child is added, and showShiftDayView
                // dismisses it after the offer loads.
                showLoading()

            navigationModel?.let {
                when (it.screenType) {
                    SwapState.SWAP_REQUESTED -> {
                        val assignmentId = navigationModel?.assignmentId.orEmpty()
                        // Uses a state-loss tolerant replace in the child manager, so this call
                        // can run after state is saved without throwing; the tag is what
                        // resetRequestedFragment searches for.
                        FragmentTransactions.replaceFragmentStateLoss(
                            R.id.fragmentHost,
                            childFragmentManager,
                            FsRequestedSelviLinFragment.newInstance(
                                assignmentId,
                                navigationModel?.isFromNotification == true
                            ),
                            "FsRequestedSelviLinFragment"
                        )

                        // The withdraw-all button only exists for the user's own requests.
                        setupWithdrawButton()
                    }

                    SwapState.OTHERS_REQUEST -> {
                        val offerId = navigationModel?.offerId
                        FragmentTransactions.replaceFragmentStateLoss(
                            R.id.fragmentHost,
                            childFragmentManager,
                            FsSelviLinRequestDetailsFragment.newInstance(
                                offerId,
                                navigationModel?.isFromNotification == true
                            ),
                            "FsSelviLinRequestDetailsFragment"
                        )
                    }

                    SwapState.NONE -> Unit
                }
            }
        }
    }

    /**
     * Both are no-ops before onBindView creates the dialog.
     */
    fun showLoading() {
        loadingDialog?.show()
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    override fun showError(message: String?) {
        showMessage(message)
    }

    companion object {
        private const val PARAM_SHIFT_SWAP_NAV_MODEL = "PARAM_SHIFT_SWAP_NAV_MODEL"

        /**
         * Use this factory instead of the constructor, since onCreate reads the model from
         * arguments under this key.
         */
        fun newInstance(fsSelviLinNavigationModel: FsSelviLinNavigationModel): FsSelviLinFragment {
            return FsSelviLinFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(PARAM_SHIFT_SWAP_NAV_MODEL, fsSelviLinNavigationModel)
                }
            }
        }
    }

    /**
     * Order matters: the callback must be enabled before binding, and binding must exist before
     * hideContent, setupHeader and the presenter's first callback.
     */
    override fun onBindView(
        view: View?,
        savedInstanceState: Bundle?,
        presenter: SelviLinDetailPresenter?
    ) {
        if (view != null) {
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                val topInset: Int
                val bottomInset: Int

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Android 11+ — use non-deprecated API
                    topInset = insets.getInsets(WindowInsets.Type.statusBars()).top
                    bottomInset = insets.getInsets(WindowInsets.Type.navigationBars()).bottom
                } else {
                    // Older versions — use deprecated API safely
                    val rootInsets = ViewCompat.getRootWindowInsets(view)
                    topInset = rootInsets?.systemWindowInsetTop ?: 0
                    bottomInset = rootInsets?.systemWindowInsetBottom ?: 0
                }

                // to keep the tab controls from going off window
                v.setPadding(0, topInset, 0, bottomInset)

                // Insets are returned unconsumed, so child views still receive them.
                insets
            }
        }
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed and
        // added again on each new view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressCallback
        )
        backPressCallback.isEnabled = isFromRequestScreen || shouldOverrideBackPress
        // A null view throws here, since every later step needs the binding.
        binding = view?.let { FragmentHostBinding.bind(it) }!!
        if (isFromNotification)
            // Notification entries start hidden and show again only after the offer loads
            // successfully.
            hideContent()

        loadingDialog = LoadingDialog(requireContext())
        this.presenter = presenter
        this.presenter?.attachView(this)
        setupHeader()
        registerResultListener()
    }

    private fun hideContent() {
        with(binding.root) {
            hide()
        }
    }

    private fun setupWithdrawButton() {
        binding.linearBottom?.show()
        binding.buttonSubmit?.setOnClickListener {
            confirmWithdrawAll()
        }
    }

    private fun confirmWithdrawAll() {
        val title = getString(R.string.withdraw_all_title)
        val msg = getString(R.string.withdraw_all_msg)
        showFsDialog(title, msg, SelviLinStatus.WITHDRAW_ALL)
    }

    /**
     * Another screen can switch the back override on or off through this key; a missing boolean
     * reads as false and disables the callback.
     */
    private fun registerResultListener() {
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "REQUEST_SHIFT_SWAP_WITHDRAW_ALL", viewLifecycleOwner
        ) { requestKey, result ->
            when (requestKey) {
                "REQUEST_SHIFT_SWAP_WITHDRAW_ALL" -> {
                    backPressCallback.isEnabled =
                        result.getBoolean("PARAM_SHOULD_OVERRIDE_BACK_PRESS")
                }
            }
        }
    }

    private fun showContent() {
        with(binding.root) {
            show()
        }
    }

    /**
     * Reacts to the status a dialog was opened with: WITHDRAW_ALL sends the withdraw request for
     * the assignment, and EXPIRED_SHIFT_SWAP leaves the screen when opened from a notification.
     */
    override fun handleSelviLinAction(mode: SelviLinStatus) {
        when (mode) {
            SelviLinStatus.WITHDRAW_ALL -> {
                presenter?.submitSwapRequest(navigationModel?.assignmentId.orEmpty())
            }

            SelviLinStatus.EXPIRED_SHIFT_SWAP -> {
                if (navigationModel?.isFromNotification == true)
                    activity?.onBackPressed()
            }

            else -> Unit
        }
    }

    /**
     * Shared by the header button and nameText; refreshing the callback first makes the back press
     * below go through the correct branch.
     */
    override fun onClick(v: View?) {
        backPressCallback.isEnabled = isFromRequestScreen || shouldOverrideBackPress
        requireActivity().onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationModel = arguments?.getParcelable(PARAM_SHIFT_SWAP_NAV_MODEL)
        // Only the notification-drawer entry starts with the back override on.
        shouldOverrideBackPress = navigationModel?.isFromNotificationDraw == true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed here so the dialog does not outlive the view it was created with.
        loadingDialog?.dismiss()

        presenter?.apply {
            // Guarded so the view is only detached from the presenter if it is still attached.
            if (isAttached(this@FsSelviLinFragment))
                detachView(this@FsSelviLinFragment)
        }
    }
}
