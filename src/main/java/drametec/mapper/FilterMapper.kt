/*
 * Contract for turning a source value of type T into filter lists per category.
 */
package drametec.mapper

import app.schedule.model.FilterCategory
import com.pritazo.inspire.models.ui.drametec.FsFilterDataModel

interface FilterMapper<T> {
    fun createFilters(data: T): Map<FilterCategory, List<FsFilterDataModel>>
}
