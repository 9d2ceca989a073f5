/*
 * Picks the FsFilterState implementation for a view mode. OPEN_NEEDS, SELF_SCHEDULE and
 * DEPT_CALENDAR all get a FilterListBuilder built from the per-category data, the defaults and the
 * mapper. Any other mode throws a RuntimeException, so callers must only pass those three.
 */
package drametec.mapper

import app.json.Converter
import app.schedule.model.FilterCategory
import app.schedule.model.ViewMode
import com.pritazo.inspire.models.ui.drametec.FsFilterDataModel
import com.pritazo.inspire.models.ui.drametec.FsSingleSelectionListItemUI

class FsFilterStateFactory {

    companion object {
        fun createFilterState(
            filterForType: ViewMode,
            data: Map<FilterCategory, List<FsFilterDataModel>>,
            defaultData: Map<FilterCategory, FsFilterDataModel>,
            fsFilterDataToFsSingleSelectionUIMapper: Converter<FsFilterDataModel, FsSingleSelectionListItemUI>
        ): FsFilterState {
            return when (filterForType) {
                ViewMode.OPEN_NEEDS,
                ViewMode.SELF_SCHEDULE,
                ViewMode.DEPT_CALENDAR-> FilterListBuilder(
                    data,
                    defaultData,
                    fsFilterDataToFsSingleSelectionUIMapper
                )
                else -> throw RuntimeException("Unsupported FilterForType: $filterForType")
            }
        }
    }
}
