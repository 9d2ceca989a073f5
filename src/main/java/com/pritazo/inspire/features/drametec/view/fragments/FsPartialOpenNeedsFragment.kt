/*
 * Shows a list of open needs passed in as fragment arguments and forwards a tapped entry to the
 * host activity. The navigation models are read from the arguments in onCreate, before any view
 * exists. In onViewCreated they fill the header and are mapped one by one into PartialOpenNeedsUI
 * rows for OpenNeedsAdapter. The adapter calls back into onOpenNeedClick with a row position,
 * which is looked up again in the same navModels list. Binding and adapter are released in
 * onDestroyView, while navModels and resultHandler live as long as the fragment.
 */
package com.pritazo.inspire.features.drametec.view.fragments

import drametec.adapters.OpenNeedsAdapter
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.pritazo.inspire.R
import com.pritazo.inspire.features.ResultHandler
import com.pritazo.inspire.models.ui.drametec.OpenNeedDayViewUi
import com.pritazo.inspire.models.ui.drametec.OpenNeedNavigationModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentPartialOpenNeedsBinding
import app.drametec.responder.OpenNeedsResponder

@AndroidEntryPoint
class FsPartialOpenNeedsFragment : Fragment(), OpenNeedsResponder {

    /**
     * The fragment is its own click responder, so the adapter's row clicks arrive at
     * onOpenNeedClick below.
     */
    private val responder: OpenNeedsResponder = this
    private var binding: FragmentPartialOpenNeedsBinding? = null

    private var adapter: OpenNeedsAdapter? = null
    /**
     * Null when no list was passed under the argument key; the header and list then stay empty.
     */
    private var navModels: ArrayList<OpenNeedNavigationModel>? = null

    private var resultHandler: ResultHandler? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the host activity does not implement ResultHandler, and row clicks then have
        // no effect.
        resultHandler = context as? ResultHandler
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navModels = arguments?.getParcelableArrayList("PARAM_SHIFT_DETAIL_NAV_MODEL")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPartialOpenNeedsBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the root by the status bar height so content starts below it, keeping the existing
        // bottom padding; the insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val topInsetPx = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insets.getInsets(WindowInsets.Type.statusBars()).top
            } else {
                ViewCompat.getRootWindowInsets(view)?.systemWindowInsetTop ?: 0
            }
            v.setPadding(0, topInsetPx, 0, v.paddingBottom)
            insets
        }
        setupHeader()
        setupRecyclerView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        binding = null
    }

    private fun setupRecyclerView() {
        adapter = OpenNeedsAdapter(responder)

        val dividerDrawable =
            ContextCompat.getDrawable(requireContext(), R.drawable.divider_thin_h)
        // If the divider drawable cannot be loaded, no decoration is added and rows are drawn
        // without separators.
        val dividerItemDecoration = dividerDrawable?.let { drawable ->
            DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL).apply {
                setDrawable(drawable)
            }
        }

        // Stays null when navModels is null, and submitList(null) then shows an empty list.
        val openNeeds = navModels?.map { model ->
            model.toPartialUi()
        }

        binding?.recyclerView?.apply {
            this.adapter = this@FsPartialOpenNeedsFragment.adapter
            layoutManager = LinearLayoutManager(context)
            dividerItemDecoration?.let { addItemDecoration(it) }
        }
        adapter?.submitList(openNeeds)
    }

    private fun OpenNeedNavigationModel.toPartialUi(): OpenNeedDayViewUi.PartialOpenNeedsUI {
        // The first word of the description is kept as the description, the next three form the name.
        val namePatterns = description.split(" ")
        val userName = namePatterns.getOrNull(1) ?: ""
        val firstName = namePatterns.getOrNull(2) ?: ""
        val lastName = namePatterns.getOrNull(3) ?: ""
        val name = "$userName $firstName $lastName"
        val description = namePatterns.getOrNull(0) ?: ""
        // The two unnamed zero arguments fill positional parameters; null optional fields fall
        // back to "" or 0.
        return OpenNeedDayViewUi.PartialOpenNeedsUI(
            id = id,
            timeText = timeText,
            locationText = locationText,
            skillText = skill,
            dateText = dayText,
            actualTimeText = name,
            shiftCodeText = description,
            dateFromApi = originalDateFromAPI ?: "",
            deptShiftId = deptShiftId ?: 0,
            0,
            departmentId = deptId ?: 0,
            0,
            tenantId = tenantId,
            staffId = staffId ?: 0,
            scheduleStartDate = scheduleStartDate ?: "",
            scheduleEndDate = scheduleEndDate ?: ""
        )
    }

    private fun setupHeader() {
        binding?.contactCard?.apply {
            nameText.isVisible = false
            statusText.setText(R.string.TXT_AVAILABLE_SHIFTS)
            // Uses only the first model's timestamp, so an empty list leaves the date text null.
            dateText.text = navModels?.firstOrNull()?.lastUpdatedTime
            button.setOnClickListener { onBackClick(it) }
        }
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    override fun onOpenNeedClick(position: Int) {
        // A position outside the list yields null, and that null is still passed to the handler.
        val model = navModels?.getOrNull(position)
        resultHandler?.handleResult(1900, model)
    }

    companion object {
        /**
         * Stores the list under the same key that onCreate reads.
         */
        fun newInstance(openNeedNavigationModelList: ArrayList<OpenNeedNavigationModel>): FsPartialOpenNeedsFragment {
            return FsPartialOpenNeedsFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(
                        "PARAM_SHIFT_DETAIL_NAV_MODEL",
                        openNeedNavigationModelList
                    )
                }
            }
        }
    }
}
