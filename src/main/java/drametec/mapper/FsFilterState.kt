/*
 * Contract for filter state: the filters for a category selection, the default filters and the
 * complete filter list.
 */
package drametec.mapper

import app.schedule.model.FilterCategory
import com.pritazo.inspire.models.ui.drametec.FsFilterModel
import com.pritazo.inspire.models.ui.drametec.FsSingleSelectionListItemUI

interface FsFilterState {
    fun filtersFor(
        category: FilterCategory,
        item: FsSingleSelectionListItemUI
    ): List<FsFilterModel>

    fun getDefaultFilters(): List<FsFilterModel>

    fun getAllFilters(): List<FsFilterModel>
}
