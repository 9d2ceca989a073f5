/*
 * Bridges a filter store and the filter screen for each view mode. loadFilterData pushes the
 * store's filters to an attached FsFilterPresenter, while getFilterData and saveFilterData read
 * and write the selected filters synchronously.
 */
package drametec

import app.drametec.presenter.FsFilterPresenter
import app.schedule.model.FilterCategory
import app.schedule.model.ViewMode
import app.mvp.BasePresenter
import com.pritazo.inspire.models.ui.InteractorResult
import com.pritazo.inspire.models.ui.drametec.FsFilterDataModel
import drametec.mapper.FsFilterStore

class FilterDataInteractor(
    private val dataStore: FsFilterStore
) : BasePresenter<Any>() {

    /**
     * Does nothing when no view is attached or the view is of another type.
     */
    fun loadFilterData(filterFor: ViewMode) {
        (getAttachedView() as? FsFilterPresenter)?.handleFiltersResult(InteractorResult.Success(dataStore.getFilters(filterFor)))
    }

    fun getFilterData(filterFor: ViewMode): Map<FilterCategory, FsFilterDataModel> {
        return dataStore.getSelectedFilters(filterFor)
    }

    fun saveFilterData(
        filterFor: ViewMode,
        map: Map<FilterCategory, FsFilterDataModel>
    ) {
        dataStore.setFilters(filterFor, map)
    }
}
