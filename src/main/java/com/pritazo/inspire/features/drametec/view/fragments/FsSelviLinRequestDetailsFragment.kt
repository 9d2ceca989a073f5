/*
 * Shows one incoming shift swap offer and lets the user accept or reject it, reporting outcomes to
 * the enclosing swap screen and to the day view. After the view is bound, setup reads the offer id
 * and notification flag, builds the loading dialog, and wires the row clicks and a fragment-result
 * listener. The offer itself is requested only when onFsBaseUrlReady runs. The presenter answers
 * through showShiftTradeOffer and showShiftTradeResult with Progress, Success or Failure
 * resources. The fields status and shiftTradeOffer hold the working state: accept and reject write
 * the chosen status into the offer before submitting, and a failed submit restores both to
 * OFFERED.
 */
package com.pritazo.inspire.features.drametec.view.fragments

import android.os.Bundle
import android.view.View
import app.ui.binding.TitleRowBinding
import com.pritazo.inspire.R
import com.pritazo.inspire.models.api.response.drametec.ShiftTradeOffer
import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.ShiftRequesteeNavigationModel
import com.pritazo.inspire.support.dialogs.LoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import app.json.DateHelper
import errors.ErrorResolver
import java.net.HttpURLConnection
import javax.inject.Inject
import listeners.ShiftSwapListener
import app.schedule.model.RequestAction
import app.schedule.model.SelviLinStatus
import app.drametec.presenter.SelviLinRequestPresenter
import retrofit2.HttpException
import app.drametec.views.ShiftTradeView

@AndroidEntryPoint
class FsSelviLinRequestDetailsFragment : Hilt_FsSelviLinRequestDetailsFragment<SelviLinRequestPresenter>(), ShiftTradeView,
	ShiftSwapListener {

	@Inject
	lateinit var errorResolver: ErrorResolver

	/**
	 * Stays null when the arguments carry no id, and then onFsBaseUrlReady requests nothing.
	 */
	private var offerId: String? = null
	/**
	 * When true, the loading dialog is skipped during the initial load and no refresh result is
	 * sent to the day view.
	 */
	private var fromNotifications: Boolean = false
	/**
	 * Located by tag in the activity's fragment manager, and receives the header time, status,
	 * expiry and back navigation from this screen.
	 */
	private var swapFragment: FsSelviLinFragment? = null
	private var shiftTradeOffer: ShiftTradeOffer? = null
	/**
	 * Starts as OFFERED and drives updateButtonVisibility. It is changed by accept or reject,
	 * reset on a failed submit, and replaced by the result bundle.
	 */
	private var status: SelviLinStatus = SelviLinStatus.OFFERED
	/**
	 * Empty until updateSubtitle first runs, and passed unchanged into the navigation model when
	 * the row is tapped.
	 */
	private var dateRangeText: String = ""

	private var titleRowBinding: TitleRowBinding? = null
	private var loadingDialog: LoadingDialog? = null
	private var presenter: SelviLinRequestPresenter? = null

	/**
	 * The binding and presenter are set before setup runs, because setup attaches click listeners
	 * to the binding's views.
	 */
	public override fun onBindView(
		view: View?,
		savedInstanceState: Bundle?,
		presenter: SelviLinRequestPresenter?
	) {
		// If view is null the binding stays null, and every later view access is null-safe, so
		// nothing is shown.
		titleRowBinding = view?.let {
			TitleRowBinding.bind(it)
		}
		this.presenter = presenter
		this.presenter?.attachView(this)
		swapFragment = activity?.supportFragmentManager?.findFragmentByTag("FsSelviLinFragment") as FsSelviLinFragment
		setup()
	}

	override fun getPresenterClass(): Class<SelviLinRequestPresenter> = SelviLinRequestPresenter::class.java

	override fun getLayoutId(): Int = R.layout.details_title_row

	fun showLoading() {
		loadingDialog?.show()
	}

	fun hideLoading() {
		loadingDialog?.cancel()
	}

	/**
	 * On Success the subtitle timestamp is refreshed even when data is null, but only non-null
	 * data is rendered.
	 */
	override fun showShiftTradeOffer(shiftTradeModel: Resource<ShiftTradeOffer>) {
		when (shiftTradeModel) {
			is Resource.Success -> {
				hideLoading()
				shiftTradeModel.data?.let { showOffer(it) }
				updateSubtitle()
			}
			is Resource.Failure -> {
				hideLoading()
				val throwable = shiftTradeModel.throwable
				// An empty (204) response is handed over to the swap screen
				if (throwable is HttpException && throwable.code() == HttpURLConnection.HTTP_NO_CONTENT) swapFragment?.handleExpiredSwap()
				else {
					swapFragment?.hideLoading()
					showMessage(errorResolver.resolve(throwable))
					swapFragment?.handleNotificationBack()
				}
			}
			is Resource.Progress -> if (!fromNotifications) showLoading()
		}
	}

	/**
	 * Handles the outcome of acceptOffer or rejectOffer. Success runs onOfferUpdated(true), so the
	 * swap screen is also told the new status.
	 */
	override fun showShiftTradeResult(response: Resource<Unit>) {
		when (response) {
			is Resource.Progress -> showLoading()
			is Resource.Success -> {
				hideLoading()
				onOfferUpdated(true)
			}
			is Resource.Failure -> {
				hideLoading()
				showMessage(errorResolver.resolve(response.throwable))
				// acceptOffer and rejectOffer wrote the new label into this object before
				// submitting, so both the label and the field are reset here. This lets the offer
				// be submitted again.
				shiftTradeOffer?.status = SelviLinStatus.OFFERED.label
				status = SelviLinStatus.OFFERED
			}
		}
	}

	override fun showError(errorMessage: String?) {
		loadingDialog?.cancel()
	}

	override fun onFsBaseUrlReady() {
		offerId?.let { presenter?.loadShiftTradeOffer(it) }
	}

	/**
	 * Only ACCEPTED and REJECTED submit anything; every other status is ignored.
	 */
	override fun handleSelviLinAction(mode: SelviLinStatus) {
		when (mode) {
			SelviLinStatus.ACCEPTED -> {
				acceptOffer()
			}
			SelviLinStatus.REJECTED -> {
				rejectOffer()
			}
			else -> {}
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		loadingDialog?.dismiss()
		presenter?.let {
			// Detaches only if this fragment is still the attached view, so a presenter already
			// detached is left alone.
			if (presenter?.isViewAttached(this) == true) {
				presenter?.detachView(this)
			}
		}
	}

	/**
	 * The loading dialog must exist before any presenter callback calls showLoading. The result
	 * listener is registered here because it binds to viewLifecycleOwner.
	 */
	private fun setup() {
		readArguments()
		createLoadingDialog()
		setupButtonClicks()
		setupRootClick()
		registerResultListener()
	}

	/**
	 * Because the listener is tied to the view lifecycle, it is removed when the view is
	 * destroyed. It acts only when the COMPLETED flag is true, and then replaces the offer with a
	 * copy of the bundled model, or null if none is bundled.
	 */
	private fun registerResultListener() {
		requireActivity().supportFragmentManager
			.setFragmentResultListener(
				"REQUEST_SHIFT_SWAP_REQUEST_DETAILS",
				viewLifecycleOwner
			) { resultKey, bundle ->
				when (resultKey) {
					"REQUEST_SHIFT_SWAP_REQUEST_DETAILS" -> {
						if (bundle.getBoolean(
								"PARAM_REQUEST_SWAP_REQUEST_COMPLETED",
								false
							)
						) {
							shiftTradeOffer =
								bundle.getParcelable<ShiftTradeOffer?>("PARAM_REQUEST_SWAP_REQUEST_MODEL")
									?.copy()
							status =
								(bundle.getSerializable("PARAM_REQUEST_SWAP_REQUEST_STATUS")!! as SelviLinStatus)
							onOfferUpdated(bundle.getBoolean("PARAM_REQUEST_SWAP_REQUEST_TOAST_REQUIRED", false))
						}
					}
				}
			}
	}

	/**
	 * Any status other than ACCEPTED gets the reject title and message. The status is also passed
	 * on as the dialog type.
	 */
	private fun showConfirmDialog(status: SelviLinStatus) {
		showFsDialog(
			title = if (status == SelviLinStatus.ACCEPTED) getString(R.string.fs_accept_shift_swap) else getString(
				R.string.fs_reject_shift_swap
			),
			message = if (status == SelviLinStatus.ACCEPTED) getString(R.string.fs_confirm_accept_swap) else getString(
				R.string.fs_confirm_reject_swap
			),
			type = status
		)
	}

	/**
	 * The status field is set even when no offer is loaded, but a submission is sent only when one
	 * is. The list holds that same object, so its label changes in place, for example from
	 * OFFERED's label to ACCEPTED's.
	 */
	private fun acceptOffer() {
		status = SelviLinStatus.ACCEPTED
		shiftTradeOffer?.let {
			val acceptedShifts: MutableList<ShiftTradeOffer> = ArrayList()
			it.status = status.label
			acceptedShifts.add(it)
			presenter?.submitShiftTrade(acceptedShifts)
		}
	}

	/**
	 * Mirrors acceptOffer with REJECTED, including the in-place label change on the stored offer.
	 */
	private fun rejectOffer() {
		status = SelviLinStatus.REJECTED
		shiftTradeOffer?.let {
			val rejectedShifts: MutableList<ShiftTradeOffer> = ArrayList()
			it.status = status.label
			rejectedShifts.add(it)
			presenter?.submitShiftTrade(rejectedShifts)
		}
	}

	private fun readArguments() {
		arguments?.let {
			offerId = it.getString("param_offer_id")
			fromNotifications =
				it["PARAM_IS_FROM_NOTIFICATIONS"] as Boolean
		}
	}

	/**
	 * The branches are checked in order, so a rejected offer hides its label, info row and title
	 * row even if it is auto-approvable. Otherwise auto-approvable offers hide both buttons and
	 * ask the swap screen to hide its other content. All remaining offers show textFour and hide
	 * both buttons.
	 */
	private fun updateButtonVisibility() {
		when {
			status == SelviLinStatus.REJECTED -> {
				titleRowBinding?.textLabel?.visibility = View.GONE
				titleRowBinding?.rowInfo?.root?.visibility = View.GONE
				titleRowBinding?.titleRow?.root?.visibility = View.GONE
			}
			shiftTradeOffer?.isAutoApprovable == true -> {
				titleRowBinding?.titleRow?.button?.visibility = View.GONE
				titleRowBinding?.titleRow?.secondButton?.visibility = View.GONE
				swapFragment?.hideOther()
			}
			else -> {
				titleRowBinding?.titleRow?.textFour?.visibility = View.VISIBLE
				titleRowBinding?.titleRow?.button?.visibility = View.GONE
				titleRowBinding?.titleRow?.secondButton?.visibility = View.GONE
			}
		}
	}

	/**
	 * Runs in this order: refresh the subtitle, update visibility, optionally push the status to
	 * the swap screen, then post the day-view refresh.
	 */
	private fun onOfferUpdated(showRefreshToastForRequestor: Boolean) {
		updateSubtitle()
		updateButtonVisibility()
		if (showRefreshToastForRequestor) notifySwapFragmentStatus()
		sendRefreshResult()
	}

	private fun notifySwapFragmentStatus() {
		swapFragment?.showSelviLinStatus(status)
	}

	/**
	 * The refresh type is sent as the enum ordinal, so the receiver depends on RequestAction's
	 * declaration order.
	 */
	private fun sendRefreshResult() {
		if (!fromNotifications) {
			requireActivity().supportFragmentManager.setFragmentResult(
				"REQUEST_DAY_VIEW",
				Bundle().apply {
					putInt(
						"RESULT_REFRESH_TYPE",
						RequestAction.REQUEST_SHIFT_SWAP.ordinal
					)
				}
			)
		}
	}

	/**
	 * The buttons only open the confirm dialog; submission happens afterwards through
	 * handleSelviLinAction.
	 */
	private fun setupButtonClicks() {
		titleRowBinding?.titleRow?.button?.setOnClickListener {
			showConfirmDialog(SelviLinStatus.ACCEPTED)
		}
		titleRowBinding?.titleRow?.secondButton?.setOnClickListener {
			showConfirmDialog(SelviLinStatus.REJECTED)
		}
	}

	/**
	 * Nothing happens until an offer is loaded. The model pairs the shift code with the actual
	 * times in 24-hour form and reuses dateRangeText from the last updateSubtitle.
	 */
	private fun setupRootClick() {
		titleRowBinding?.titleRow?.root?.setOnClickListener {
			shiftTradeOffer?.let { offer ->
				// 1900 opens the requestee assignments for this offer
				getResultHandler()?.handleResult(
					1900,
					ShiftRequesteeNavigationModel(
						offer.requestorAssignmentId.orEmpty(),
						offer.getTimeText(offer.startTime, offer.endTime),
						offer.getDateText(offer.date),
						offer.getLocationText(offer.facilityName, offer.departmentName, offer.departmentCode),
						offer.skill.orEmpty(),
						dateRangeText,
						"${offer.shiftCode} " +
								offer.getActualTimeTextIn24HoursFormat(offer.actualStartTime, offer.actualEndTime),
						offer.date,
						offer.departmentShiftId,
						offer
					)
				)
			}
		}
	}

	private fun createLoadingDialog() {
		loadingDialog = LoadingDialog(requireContext())
	}

	/**
	 * Formats the current time, not any time taken from the offer, into fs_sent, and mirrors the
	 * result into the swap screen's header.
	 */
	private fun updateSubtitle() {
		dateRangeText = String.format(requireContext().getString(R.string.fs_sent), DateHelper.currentTime())
		swapFragment?.setHeaderTime(dateRangeText)
	}

	/**
	 * Stores a copy at the end, so later in-place status edits affect this fragment's copy rather
	 * than the object inside the presenter's resource.
	 */
	private fun showOffer(offer: ShiftTradeOffer) {
		swapFragment?.reloadFromNotification()
		titleRowBinding?.textLabel?.visibility = View.VISIBLE
		titleRowBinding?.titleRow?.apply {
			root.visibility = View.VISIBLE
			val name = offer.firstName + " " + offer.lastName
			val time = offer.getTimeText(offer.startTime, offer.endTime)
			val fullTime = "${offer.getDateText(offer.date)}, $time"
			val departmentCode = offer.departmentCode
			val departmentName = offer.departmentName
			val facilityName = offer.facilityName
			textTwo.text = name
			textOne.text = facilityName
			textThree.text = offer.skill
			textFive.text = fullTime

			// This local shadows the status field. The label match ignores case, and an accepted
			// offer hides group and shows textFour.
			val status = offer.status
			if (status != null && status.equals(SelviLinStatus.ACCEPTED.label, ignoreCase = true)) {
				group.visibility = View.GONE
				textFour.visibility = View.VISIBLE
			}
		}
		shiftTradeOffer = offer.copy()
	}

	companion object {

		/**
		 * The argument keys must match those read in readArguments.
		 */
		fun newInstance(
			offerId: String?, fromNotifications: Boolean
		) = FsSelviLinRequestDetailsFragment().also {
			it.arguments = Bundle().apply {
				putString(
					"param_offer_id",
					offerId
				)
				putBoolean(
					"PARAM_IS_FROM_NOTIFICATIONS",
					fromNotifications
				)
			}
		}
	}
}
