/*
 * Declares storage for filters kept separately per ViewMode: option lists per FilterCategory, one
 * selected option per category, a filter count, and clearing for a single mode or every mode.
 */
package drametec.mapper

import app.schedule.model.FilterCategory
import app.schedule.model.ViewMode
import com.pritazo.inspire.models.ui.drametec.FsFilterDataModel

interface FsFilterStore {
    fun setFilters(viewMode: ViewMode, filters: Map<FilterCategory, FsFilterDataModel>)
    fun getFilters(viewMode: ViewMode): Map<FilterCategory, List<FsFilterDataModel>>
    fun setFilterLists(viewMode: ViewMode, filterLists: Map<FilterCategory, List<FsFilterDataModel>>)
    fun getSelectedFilters(viewMode: ViewMode): Map<FilterCategory, FsFilterDataModel>
    fun setSelectedFilters(viewMode: ViewMode, selectedFilters: Map<FilterCategory, FsFilterDataModel>)
    fun clearFilters(viewMode: ViewMode)
    fun getFilterCount(viewMode: ViewMode): Int
    fun clearAll()
}
