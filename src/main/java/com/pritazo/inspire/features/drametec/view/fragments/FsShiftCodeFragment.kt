/*
 * Lists selectable shift codes for the schedule period in a ShiftCodeRequestNavigationModel and
 * passes the user's pick to the hosting activity. onCreate reads the model from arguments.
 * onViewReady then binds the layout, builds the header and list, attaches the presenter and
 * requests codes for the model's start and end dates. The presenter answers through
 * showSingleSelectionItems, which drives the loading dialog and fills the adapter with the current
 * shift preselected. The adapter is given this fragment as its responder, and onSelectionChanged
 * forwards the chosen item to the activity with code 1910.
 */
package com.pritazo.inspire.features.drametec.view.fragments

import drametec.adapters.SingleSelectionAdapter
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ShiftCodeBinding
import com.pritazo.inspire.R
import com.pritazo.inspire.features.ResultHandler
import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.FsSingleSelectionListItemUI
import com.pritazo.inspire.models.ui.drametec.ShiftCodeRequestNavigationModel
import com.pritazo.inspire.support.dialogs.LoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import drametec.mapper.ItemDividerDecoration
import errors.ErrorResolver
import javax.inject.Inject
import app.drametec.responder.SingleSelectionResponder
import app.drametec.presenter.ShiftCodePresenter
import app.drametec.views.SingleSelectionView

@AndroidEntryPoint
class FsShiftCodeFragment : Hilt_FsShiftCodeFragment<ShiftCodePresenter>(), SingleSelectionView,
	SingleSelectionResponder {

	@Inject
	lateinit var errorResolver: ErrorResolver

	private var binding : ShiftCodeBinding? = null
	private var loadingDialog : LoadingDialog? = null
	private var adapter : SingleSelectionAdapter? = null
	/**
	 * Null when no argument was supplied. The load then runs with null dates, and nothing is
	 * preselected.
	 */
	private var navigationModel: ShiftCodeRequestNavigationModel? = null
	private var presenter: ShiftCodePresenter? = null

	/**
	 * The adapter is created before the binding check, so showSingleSelectionItems can still
	 * submit data when the binding is missing.
	 */
	private fun setupViews() {
		val decorator = ItemDividerDecoration(context, R.drawable.dotted_single_selection_divider)
		adapter = SingleSelectionAdapter(this)
		if (binding == null) return
		binding?.header?.apply {
			group.visibility = View.INVISIBLE
			tvTitleCenter.visibility = View.VISIBLE
			tvAction.visibility = View.GONE
			tvTitleCenter.text = getString(R.string.fs_shift_code)
			button.setOnClickListener { requireActivity().onBackPressed() }
		}
		binding?.list?.apply {
			layoutManager =  LinearLayoutManager(context)
			adapter = this@FsShiftCodeFragment.adapter
			addItemDecoration(decorator)
			// With no item animator, changing the selection redraws rows without change
			// animations.
			itemAnimator = null
		}
	}

	/**
	 * The dialog and adapter are created before loadShiftCodes, so the Progress and Success
	 * callbacks have something to act on.
	 */
	override fun onViewReady(
		view: View?,
		savedInstanceState: Bundle?,
		presenter: ShiftCodePresenter?
	) {
		view?.let { binding = ShiftCodeBinding.bind(it) }
		loadingDialog = LoadingDialog(requireContext())
		setupViews()
		presenter?.apply {
			attachView(this@FsShiftCodeFragment)
			loadShiftCodes(navigationModel?.scheduleStartDate, navigationModel?.scheduleEndDate)
		}
		this.presenter = presenter
	}

	override fun getPresenterClass(): Class<ShiftCodePresenter> = ShiftCodePresenter::class.java

	override fun getLayoutId(): Int = R.layout.shift_code

	override fun showLoading() {
		loadingDialog?.show()
	}

	override fun hideLoading() {
		loadingDialog?.dismiss()
	}

	/**
	 * Progress shows the dialog, and Success and Failure both hide it before acting.
	 */
	override fun showSingleSelectionItems(shiftCode: Resource<List<FsSingleSelectionListItemUI>>) {
		when (shiftCode) {
			is Resource.Progress -> {
				showLoading()
			}
			is Resource.Success -> {
				hideLoading()
				// The current shift is preselected only when both its code and id are known
				this.adapter?.submitWithSelection(navigationModel?.let { model ->
					val code = model.shiftCode
					val id = model.shiftId
					if (code != null && id != null) FsSingleSelectionListItemUI(code, id) else null
				}, shiftCode.data ?: emptyList())
			}
			is Resource.Failure -> {
				hideLoading()
				showMessage(errorResolver.resolve(shiftCode.throwable))
			}
		}
	}

	override fun showError(errorMessage: String?) {
		// A null message is shown as an empty string.
		showMessage(errorMessage ?: "")
	}

	/**
	 * The model is read here, before onViewReady uses its dates. An argument of any other type
	 * leaves it null.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		arguments?.let {
			navigationModel = it.getParcelable<Parcelable>("SHIFT_CODE") as? ShiftCodeRequestNavigationModel
		}
	}

	/**
	 * The item, including null, is forwarded as is, and the result is dropped when the activity is
	 * not a ResultHandler.
	 */
	override fun onSelectionChanged(fsSingleSelectionListItemUI: FsSingleSelectionListItemUI?) {
		(requireActivity() as? ResultHandler)?.handleResult(1910, fsSingleSelectionListItemUI)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		loadingDialog?.dismiss()
		presenter?.let {
			// Detaches only while this fragment is the attached view.
			if (presenter?.isViewAttached(this) == true) {
				presenter?.detachView(this)
			}
		}
	}

	companion object {

		/**
		 * A null model leaves the fragment without an arguments bundle, so onCreate finds nothing
		 * to read.
		 */
		fun newInstance(shiftCodeRequestNavigationModel: ShiftCodeRequestNavigationModel?) = FsShiftCodeFragment().also {
			shiftCodeRequestNavigationModel?.let { model ->
				val bundle = Bundle()
				bundle.putParcelable("SHIFT_CODE", model)
				it.arguments = bundle
			}
		}
	}
}
