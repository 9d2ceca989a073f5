/*
 * Shows a paged list of potential trades for one assignment and sends the user's picks to a
 * presenter, which calls back into this view with Resource results. The four values given to
 * newInstance travel as fragment arguments and are handed to the presenter in initView, which then
 * builds the list and after it the pagination listener. showPotentialTrades replaces the rows with
 * a first page, showTradeOptions appends later pages, and both reset the pagination listener's
 * flags from the presenter. Ticking or unticking a row adds or removes an offer in the presenter,
 * and a successful offer result passes a navigation model to the result handler.
 */
package com.pritazo.inspire.features.drametec.view.fragments

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import drametec.adapters.PotentialTradesAdapter
import com.pritazo.inspire.R
import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.FsSelviLinNavigationModel
import com.pritazo.inspire.models.ui.drametec.PotentialTradesUi
import com.pritazo.inspire.support.dialogs.LoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RecyclerListBinding
import errors.ErrorResolver
import javax.inject.Inject
import scroll.EndlessScrollListener
import app.drametec.presenter.PotentialTradesPresenter
import app.schedule.model.SwapState
import drametec.mapper.ItemDividerDecoration
import drametec.mapper.hideKeyboard
import app.drametec.views.PotentialTradesView

@AndroidEntryPoint
class FsPotentialTradeFragment : Hilt_FsPotentialTradeFragment<PotentialTradesPresenter>(), PotentialTradesView {

    @Inject
    lateinit var errorResolver: ErrorResolver

    private var binding: RecyclerListBinding? = null
    /**
     * Created in setupRecyclerView and cleared in onDestroyView, so every use goes through a
     * null-checked call and does nothing once the view is gone.
     */
    private var adapter: PotentialTradesAdapter? = null

    /**
     * Holds the presenter passed to initView and is null until then, so filterByName,
     * setSearchQuery and updateFilters do nothing if called earlier.
     */
    private var presenter: PotentialTradesPresenter? = null

    private var loadingDialog: LoadingDialog? = null
    /**
     * Kept so the response branches can set its hasMore and loading flags and so onDestroyView can
     * remove it from the RecyclerView.
     */
    private var paginationListener: EndlessScrollListener? = null

    private fun navigateSwapRequested() {

        // The model is built only when the presenter is set and returns a requester id; otherwise
        // null is handed on with code 1915.
        val swapNavData: FsSelviLinNavigationModel? =
            presenter?.getRequesterId()?.let { requesterId ->
                FsSelviLinNavigationModel(
                    screenType = SwapState.SWAP_REQUESTED,
                    assignmentId = requesterId,
                    isFromRequestScreen = true
                )
            }

        getResultHandler().handleResult(
            1915,
            swapNavData
        )
    }


    companion object {
        /**
         * Null name or date values are stored as null under their keys and read back as null in
         * initView, while assignmentId and isRecommended are always written.
         */
        fun newInstance(
            assignmentId: String,
            isRecommended: Boolean,
            nameToSearch: String?,
            dateToFilter: String?
        ): FsPotentialTradeFragment =
            FsPotentialTradeFragment().apply {
                arguments = Bundle().apply {
                    putString("ASSIGNMENT_ID", assignmentId)
                    putBoolean("IS_RECOMMENDED", isRecommended)
                    putString("NAME_TO_SEARCH", nameToSearch)
                    putString("DATE_TO_FILTER", dateToFilter)
                }
            }
    }

    private fun applyTopInsets(root: View, v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // From API 30 the status-bar top inset comes from the insets passed in; older releases use
        // the root view's system window top inset, or 0 when the root has no insets yet.
        val statusTop = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            insets.getInsets(WindowInsets.Type.statusBars()).top
        } else {
            @Suppress("DEPRECATION")
            ViewCompat.getRootWindowInsets(root)?.systemWindowInsetTop ?: 0
        }

        // Only the top padding takes the inset: left and right become 0 and the bottom keeps its
        // current value. The insets are returned unconsumed, so child views still receive them.
        v.setPadding(0, statusTop, 0, v.paddingBottom)
        return insets
    }



    /**
     * Enables the parent's action only when at least one trade is shown; if the parent is not an
     * FsPotentialSwapFragment nothing happens.
     */
    override fun showTradeList(potentialTradesList: List<PotentialTradesUi>) {
        (parentFragment as? FsPotentialSwapFragment)?.setActionEnabled(!potentialTradesList.isNullOrEmpty())
    }


    /**
     * The name is forwarded as the department code, while setSearchQuery forwards its text as the
     * shift code.
     */
    fun filterByName(name: String?) {
        presenter?.onDepartmentCodeChanged(name)
    }

    override fun getLayoutId(): Int = R.layout.recycler_list

    override fun getPresenterClass(): Class<PotentialTradesPresenter> =
        PotentialTradesPresenter::class.java

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(
        root: View?,
        savedInstanceState: Bundle?,
        presenter: PotentialTradesPresenter?
    ) {
        loadingDialog = LoadingDialog(requireContext())

        root?.let {
            binding = RecyclerListBinding.bind(it)
            ViewCompat.setOnApplyWindowInsetsListener(it) { v, insets ->
                applyTopInsets(it, v, insets)
            }
        }
        this.presenter = presenter

        presenter?.apply {
            attachView(this@FsPotentialTradeFragment)
            // Missing arguments give null ids and codes, and a missing recommended flag becomes
            // false.
            setRequesterId(arguments?.getString("ASSIGNMENT_ID"))
            setRecommendableOnly(arguments?.getBoolean("IS_RECOMMENDED") ?: false)
            // NAME_TO_SEARCH is given to setShiftCode and DATE_TO_FILTER to setDepartmentCode.
            setShiftCode(arguments?.getString("NAME_TO_SEARCH"))
            setDepartmentCode(arguments?.getString("DATE_TO_FILTER"))
        }

        // Returning false leaves the touch unconsumed, so the list still scrolls while any touch
        // on it hides the keyboard.
        binding?.recyclerView?.setOnTouchListener { view, _ ->
            root?.let { it.hideKeyboard() }; false
        }

        setupRecyclerView()
        // Must run after setupRecyclerView: the listener takes the RecyclerView's layout manager,
        // which would still be null before that call and leave the listener without one.
        setupScrollListener()

        super.initView(root, savedInstanceState, presenter)
    }

    fun updateFilters(
        username: String, firstName: String, lastName: String,
        tenantId: String, requesterPersonnelNumber: Int, coid: String,
        facilityName: String, locationPosition: Int, departmentName: String,
        departmentCode: String, selectedSkillPosition: Int,
        shiftCode: String, shiftDescription: String, date: String,
        startTime: String, endTime: String, actualStartTime: String,
        actualEndTime: String, potentialScheduleStartTime: Int,
        potentialScheduleEndTime: Int, productiveType: String, id: String,
        skill: String
    ) {
        // All 23 values are passed through unchanged and in the same order.
        presenter?.submitTradeOffers(
            username, firstName, lastName, tenantId,
            requesterPersonnelNumber, coid, facilityName, locationPosition, departmentName,
            departmentCode, selectedSkillPosition, shiftCode, shiftDescription,
            date, startTime, endTime, actualStartTime,
            actualEndTime, potentialScheduleStartTime, potentialScheduleEndTime,
            productiveType, id, skill
        )
    }

    fun setSearchQuery(nameText: String?) {
        presenter?.onShiftCodeChanged(nameText)
    }

    fun showLoading() {
        loadingDialog?.show()
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showError(message: String?) {
        showMessage(message.orEmpty())
    }

    /**
     * Progress clears the shown rows before the loading dialog appears, so a new first page is
     * never mixed with old rows.
     */
    override fun showPotentialTrades(tradesResult: Resource<List<PotentialTradesUi>>) {
        when (tradesResult) {
            is Resource.Progress -> {
                adapter?.submitList(emptyList())
                showLoading()
            }

            is Resource.Success -> {
                hideLoading()
                paginationListener?.apply {
                    // hasMore falls back to false when the presenter is missing, which stops
                    // further page requests.
                    setHasMore(presenter?.hasMoreResults() ?: false)
                    setLoading(false)
                }
                val displayData = tradesResult.data
                adapter?.submitList(displayData)
            }
            is Resource.Failure -> {
                hideLoading()
                showMessage(errorResolver.resolve(tradesResult.throwable))
            }
        }
    }

    override fun showTradeOptions(tradesUi: Resource<List<PotentialTradesUi>>) {
        when (tradesUi) {
            is Resource.Progress -> showLoading()

            is Resource.Success -> {

                hideLoading()

                paginationListener?.apply {
                    setHasMore((presenter?.hasMoreResults()) ?: false)
                    setLoading(false)
                }

                // Appends the next page to the items already shown
                adapter?.run {
                    // The current rows are copied, the page data (empty if null) is appended and
                    // the new list is submitted; for example 20 shown rows plus a 20-row page give
                    // 40 rows. If currentList is null nothing is submitted.
                    currentList
                        ?.toMutableList()
                        ?.apply { addAll(tradesUi.data.orEmpty()) }
                        ?.let { submitList(it.toList()) }
                }


            }

            is Resource.Failure -> {
                hideLoading()
                // Clearing the loading flag lets a later scroll request the same page again.
                paginationListener?.setLoading(false)
                showMessage(errorResolver.resolve(tradesUi.throwable))
            }
        }
    }

    /**
     * Only Success moves on; Failure hides the dialog and shows the resolved error, leaving the
     * user on this list.
     */
    override fun showPotentialTradeResult(offerResult: Resource<Unit>) {
        when (offerResult) {
            is Resource.Success -> {
                hideLoading()
                navigateSwapRequested()

            }

            is Resource.Progress -> {
                showLoading()
            }

            is Resource.Failure -> {
                hideLoading()
                showMessage(errorResolver.resolve(offerResult.throwable))
            }
        }
    }

    /**
     * true from the adapter submits the trade as an offer, and false removes it.
     */
    private fun handleTradeSelection(isSelect: Boolean, tradeUi: PotentialTradesUi) {
        if (isSelect) presenter?.submitTradeOffer(tradeUi)
        else presenter?.removeTradeOffer(tradeUi)
    }





    private fun setupRecyclerView() {
        val divider =
            ItemDividerDecoration(context, R.drawable.item_divider_search_filter_horizontal)
        adapter = PotentialTradesAdapter()

        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FsPotentialTradeFragment.adapter
            addItemDecoration(divider)
            // With no item animator, resubmitted lists update without change animations.
            itemAnimator = null
            overScrollMode = View.OVER_SCROLL_NEVER
        }

        adapter?.setSelectionListener { isSelected, item ->
            handleTradeSelection(isSelected, item)
        }

    }

    private fun setupScrollListener() {
        binding?.recyclerView?.let { rv ->
            val lm = rv.layoutManager as? LinearLayoutManager
            val scrollIndex = EndlessScrollListener(lm).apply {
                setOnLoadMore { loadNextPage() }
            }
            rv.addOnScrollListener(scrollIndex)
            paginationListener = scrollIndex
        }
    }

    private fun EndlessScrollListener.loadNextPage() {
        // The loading flag is set before the request so later scroll events don't fetch the same
        // page again. The Success branches at 188 and 210 and the next-page Failure branch clear it.
        setLoading(true)
        presenter?.loadNextPage()
    }


    /**
     * The trade list is reloaded each time the base URL becomes ready.
     */
    override fun onFsBaseUrlReady() {
        presenter?.refreshTrades()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog?.dismiss()
        // Detaches only when this fragment is the attached view, so a presenter already detached
        // or attached to another view is left alone.
        presenter?.takeIf { it.isViewAttached(this) }?.detachView(this)
        // The listener is removed before its reference is dropped and the adapter is unset from
        // the RecyclerView, so neither keeps the destroyed view reachable.
        paginationListener?.let { binding?.recyclerView?.removeOnScrollListener(it) }
        binding?.recyclerView?.adapter = null
        paginationListener = null
        adapter = null
        binding = null
    }

}
