package app.drametec.presenter

import mvp.ViewPresenter
import app.base.BaseView
import app.drametec.views.FsFilterView
import app.json.Converter
import app.schedule.model.FilterCategory
import app.schedule.model.ViewMode
import com.pritazo.inspire.models.ui.InteractorResult
import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.FsFilterDataModel
import com.pritazo.inspire.models.ui.drametec.FsFilterModel
import com.pritazo.inspire.models.ui.drametec.FsSingleSelectionListItemUI
import drametec.FilterDataInteractor
import drametec.mapper.FsFilterState
import drametec.mapper.FsFilterStateFactory

/**
 * Presenter for the facility scheduler filter dialog. Builds the filter state from the interactor's
 * data and saves the selected filters.
 */
class FsFilterPresenter(
    private val interactor: FilterDataInteractor,
    private val uiMapper: Converter<FsFilterDataModel, FsSingleSelectionListItemUI>
) : ViewPresenter<FsFilterView>(), BaseView {

    private var filterState: FsFilterState? = null
    private var filterType: ViewMode? = null

    override fun onAttach() {
        baseFsInteractor(interactor, this)
    }

    fun isInteractorRunning(): Boolean {
        // No filter state yet returns false.
        val filters = filterState?.getDefaultFilters() ?: return false
        filters.forEach {
            // The result is true only when every non-optional default filter has a selection. An
            // empty filter list gives true.
            if (it.selectedItem == null && !it.isOptional) {
                return false
            }
        }
        return true
    }


    fun loadFilters() {
        // Does nothing until setFilterType has been called.
        filterType?.let { interactor.loadFilterData(it)
        }
    }

    /**
     * Reacts to a filters result emitted by the interactor.
     * On Success: builds the filter state for the current filter type and shows its filters.
     * On Failure: shows an error in the view.
     */
    fun handleFiltersResult(data: InteractorResult<Map<FilterCategory, List<FsFilterDataModel>>>) {
        when (data) {
            is InteractorResult.Success -> {
                // A null filterType keeps the earlier state, which may be null, and the view then
                // gets an empty list.
                filterType?.let {
                    // Persisted selections for this type are passed in so the new state can start
                    // from them.
                    val persisted = interactor.getFilterData(it)
                    filterState = FsFilterStateFactory.createFilterState(it, data.data.orEmpty(), persisted, uiMapper)
                }
                getView()?.showFilters(Resource.Success(filterState?.getAllFilters() ?: emptyList()))
            }
            is InteractorResult.Failure -> getView()?.showFilters(Resource.Failure(data.throwable))
        }
    }

    /**
     * Saves the selected item of each filter for the current filter type (OPEN_NEEDS when none is set).
     */
    fun saveFilterSelection() {
        val filtersMap: MutableMap<FilterCategory, FsFilterDataModel> = mutableMapOf()
        filterState?.getDefaultFilters()?.forEach { model ->
            val selectedItem = model.selectedItem
            // Filters without a selection are left out of the saved map.
            if(selectedItem != null) {
                // The id is stored via toString, which matches the string comparison in
                // FsDayViewPresenter.getFilteredNeeds.
                filtersMap[model.type] =
                    FsFilterDataModel(selectedItem.id.toString(), selectedItem.name)
            }
        }
        // A null filterType saves under OPEN_NEEDS, although loadFilters does nothing in that
        // case.
        interactor.saveFilterData(filterType ?: ViewMode.OPEN_NEEDS, filtersMap)
    }

    fun setFilterType(type: ViewMode?) {
        filterType = type
    }

    fun getFiltersAfterSelection(category: FilterCategory?, ui: FsSingleSelectionListItemUI?
    ): List<FsFilterModel> {
        // A null category or ui, or no filter state yet, gives an empty list.
        if(category != null && ui != null) {
            return filterState?.filtersFor(category, ui).orEmpty()
        }
        return emptyList()
    }

    override fun onError(e: Throwable?) {
        // A null message is shown as "".
        getView()?.showError(e?.message ?: "")
    }

}
