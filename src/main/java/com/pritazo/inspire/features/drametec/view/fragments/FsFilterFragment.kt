/*
 * Lists the schedule filters for one view mode and passes the user's choices on through
 * resultHandler. onCreate reads the mode label from "ARG_FILTER_FOR". initView binds the layout,
 * sets up the toolbar and list, attaches the presenter with the matching ViewMode and asks it to
 * load the filters, which arrive in showFilters. Tapping a row sends code 1912 with that filter. A
 * selection made on another screen comes back as the activity-level fragment result
 * "FILTER_DATA_REQUEST_KEY", and the presenter then rebuilds the list. The action button saves the
 * selection and sends code 1913.
 */
package com.pritazo.inspire.features.drametec.view.fragments

import drametec.adapters.FsFilterAdapter
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.pritazo.inspire.R
import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.FsFilterModel
import com.pritazo.inspire.models.ui.drametec.FsSingleSelectionListItemUI
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ScreenListBinding
import errors.ErrorResolver
import app.schedule.model.FilterCategory
import app.schedule.model.ViewMode
import app.drametec.presenter.FsFilterPresenter
import app.drametec.views.FsFilterView
import javax.inject.Inject

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class FsFilterFragment : Hilt_FsFilterFragment<FsFilterPresenter>(), FsFilterView {
    override fun getLayoutId(): Int = R.layout.screen_list
    override fun getPresenterClass(): Class<FsFilterPresenter> = FsFilterPresenter::class.java
    private var presenter: FsFilterPresenter? = null
    private var binding: ScreenListBinding? = null
    @Inject
    lateinit var errorResolver: ErrorResolver
    private var filterAdapter: FsFilterAdapter? = null
    /**
     * This is filled in onCreate, which runs before initView reads it for the title, the ViewMode
     * and the empty text.
     */
    private var filterFor: String? = null

    companion object FsFilterFactory {
        fun newInstance(filterFor: String): FsFilterFragment {
            val fragment = FsFilterFragment()
            val bundle = Bundle().apply { putString("ARG_FILTER_FOR", filterFor) }
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun updateButtonState() {
        // The button is enabled only while the presenter reports its interactor running. A null
        // presenter leaves it disabled.
        binding?.actionButton?.isEnabled = presenter?.isInteractorRunning() == true
    }

    private fun onCloseClick(view: View) {
        // The selection is saved before code 1913 is handed on with no payload.
        presenter?.saveFilterSelection()
        resultHandler?.handleResult(1913, null)
    }

    private fun updateTitle() {
        // The department calendar label gets the update caption, and every other label gets the
        // reset caption.
        if (filterFor == ViewMode.DEPT_CALENDAR.label) binding?.actionButton?.text =
            getText(R.string.btn_update) else binding?.actionButton?.text =
            getText(R.string.btn_reset)
    }


    private fun setupToolbar() {
        binding?.footerBar?.apply {
            amountText.visibility = View.VISIBLE
            amountText.text = getString(R.string.filter_header)
            nameText.visibility = View.GONE
            button.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_navigation_back
                )
            )
            button.setOnClickListener {
                onBackClick(it)
            }
        }
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun setupFilterList() {
        val decoration =
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                ContextCompat.getDrawable(requireContext(), R.drawable.divider_list)?.let {
                    setDrawable(it)
                }
            }
        filterAdapter = FsFilterAdapter()
        binding?.list?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = filterAdapter
            addItemDecoration(decoration)
        }

        // Row taps go straight to onFilterItemSelected through a function reference.
        filterAdapter?.filterListener = ::onFilterItemSelected
        // The listener is registered on the activity's fragment manager rather than the parent's,
        // and is tied to the view lifecycle, so it is removed when the view is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "FILTER_DATA_REQUEST_KEY", viewLifecycleOwner
        ) { requestCode, result ->
            onFilterResult(requestCode, result)
        }
    }

    private fun onFilterItemSelected(filter: FsFilterModel) {
        resultHandler?.handleResult(1912, filter)
    }

    private fun onFilterResult(requestCode: String, result: Bundle) {
        when (requestCode) {
            "FILTER_DATA_REQUEST_KEY" -> {
                val filter =
                    result.getParcelable<FsSingleSelectionListItemUI>("RESULT_ARG_SELECTED_DATA")
                val key = result.getString("RESULT_ARG_SELECTED_TYPE")
                // Refresh the filter list with the selection returned for its category
                val selectedFilter = when (key) {
                    // A missing or unknown type gives a null category, which is still passed to
                    // the presenter with the returned item.
                    FilterCategory.SHIFT.label -> FilterCategory.SHIFT
                    FilterCategory.FACILITY.label -> FilterCategory.FACILITY
                    FilterCategory.DEPARTMENT.label -> FilterCategory.DEPARTMENT
                    FilterCategory.SKILL.label -> FilterCategory.SKILL
                    else -> null
                }
                filterAdapter?.submitList(
                    presenter?.getFiltersAfterSelection(
                        selectedFilter,
                        filter
                    )
                )
                // The button state is checked again after every selection, because the presenter's
                // state may have changed.
                updateButtonState()
            }
        }
    }

    override fun initView(
        view: View?, savedInstanceState: Bundle?, extra: FsFilterPresenter?
    ) {
        view?.let { binding = ScreenListBinding.bind(view) }
        setupToolbar()
        setupFilterList()
        updateTitle()
        // The presenter is assigned only after the list and listener are set up, so earlier calls
        // in initView see no presenter.
        presenter = extra
        presenter?.apply {
            attachView(this@FsFilterFragment)
            // A null or unrecognised label falls back to SELF_SCHEDULE.
            setFilterType(when (filterFor) {
                ViewMode.OPEN_NEEDS.label -> ViewMode.OPEN_NEEDS
                ViewMode.DEPT_CALENDAR.label -> ViewMode.DEPT_CALENDAR
                else -> ViewMode.SELF_SCHEDULE
            })
            loadFilters()
        }
        // The raw mode label is shown as the empty-state text.
        binding?.emptyText?.text = filterFor
        binding?.actionButton?.setOnClickListener {
            onCloseClick(it)
        }
    }


    override fun showFilters(data: Resource<List<FsFilterModel>>) {
        when (data) {
            is Resource.Failure -> showMessage(errorResolver.resolve(data.throwable))
            is Resource.Progress -> showLoading()
            is Resource.Success -> {
                filterAdapter?.let { adapter ->
                    var filtered = data.data.orEmpty()
                    // Each item is replaced by a copy, so the adapter receives new instances
                    // rather than the presenter's objects.
                    filtered = filtered.map { it.copy() }
                    adapter.submitList(filtered)
                }
                updateButtonState()
            }
        }
    }

    override fun showError(error: String?) {
        // A null error shows an empty message.
        showMessage(error ?: "")
    }

    /**
     * This is left empty, so Progress results have no visible effect.
     */
    override fun showLoading() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            filterFor = getString("ARG_FILTER_FOR")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is detached only when the presenter still reports it as attached.
        if (presenter?.isAttached(this@FsFilterFragment) == true)
            presenter?.detachView(this@FsFilterFragment)
    }
}
