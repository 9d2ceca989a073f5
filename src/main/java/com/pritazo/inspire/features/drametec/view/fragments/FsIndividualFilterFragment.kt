package com.pritazo.inspire.features.drametec.view.fragments

import drametec.adapters.SingleSelectionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.pritazo.inspire.R
import com.pritazo.inspire.models.ui.drametec.FsSingleSelectionListItemUI
import drametec.mapper.ItemDividerDecoration
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ListSectionBinding
import app.drametec.responder.SingleSelectionResponder

@AndroidEntryPoint
class FsIndividualFilterFragment : Hilt_FsIndividualFilterFragment(), SingleSelectionResponder {

    private var binding: ListSectionBinding? = null
    private var adapter: SingleSelectionAdapter? = null
    private var filterData: List<FsSingleSelectionListItemUI>? = null
    private var filterByType: String? = null
    private var selectedFilter: FsSingleSelectionListItemUI? = null

    companion object {
        private const val ARG_FILTER_DATA = "ARG_FILTER_DATA"
        private const val ARG_FILTER_BY_TYPE = "ARG_FILTER_BY_TYPE"
        private const val ARG_SELECTED_FILTER_DATA = "ARG_SELECTED_FILTER_DATA"

        fun newInstance(
            fsFilterByType: String,
            filterData: ArrayList<FsSingleSelectionListItemUI>,
            selectedFilterData: FsSingleSelectionListItemUI?
        ): FsIndividualFilterFragment = FsIndividualFilterFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_FILTER_BY_TYPE, fsFilterByType)
                putParcelableArrayList(ARG_FILTER_DATA, filterData)
                // The key is left out when nothing is selected, so onCreate reads the selection
                // back as null.
                selectedFilterData?.let {
                    putParcelable(ARG_SELECTED_FILTER_DATA, selectedFilterData)
                }
            }
        }
    }

    // region init
    private fun setupViews() {
        val dividerItemDecorator =
            ItemDividerDecoration(context, R.drawable.divider_bg)
        adapter = SingleSelectionAdapter(this, false)
        binding?.bottomBar?.apply {
            // INVISIBLE hides the group but keeps its space in the layout, unlike GONE.
            group.visibility = View.INVISIBLE
            amountText.visibility = View.VISIBLE
            nameText.visibility = View.GONE
            amountText.text = getString(R.string.scheduler_screen_title_filter_by, filterByType)
            button.setOnClickListener {
                requireActivity().onBackPressed()
            }
        }
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(
                this.context
            )
            adapter = this@FsIndividualFilterFragment.adapter
            addItemDecoration(dividerItemDecorator)
            // No item animations run when the list changes.
            itemAnimator = null
        }
        // Missing filter data shows an empty list rather than failing.
        adapter?.submitWithSelection(selectedFilter, filterData ?: emptyList())
    }

    override fun onSelectionChanged(filterSchedulerData: FsSingleSelectionListItemUI?) {
        // Posted on the activity's fragment manager under "FILTER_DATA_REQUEST_KEY", so the
        // listener has to register there with that key. The result carries the filter type and the
        // chosen item, which may be null.
        requireActivity().supportFragmentManager.setFragmentResult(
            "FILTER_DATA_REQUEST_KEY",
            Bundle().apply {
                putString("RESULT_ARG_SELECTED_TYPE", filterByType)
                putParcelable("RESULT_ARG_SELECTED_DATA", filterSchedulerData)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read here so that setupViews, which runs from onViewCreated, already has
        // them. They come back from the arguments when the fragment is recreated.
        arguments?.apply {
            filterByType = getString(ARG_FILTER_BY_TYPE)
            filterData = getParcelableArrayList(ARG_FILTER_DATA)
            selectedFilter = getParcelable(ARG_SELECTED_FILTER_DATA)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ListSectionBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}
