/*
 * Builds the filter choices for a profile response, keyed by category. Facility and department are
 * always filled in, with missing ids written as "0" and missing names as empty text. A skill entry
 * is added only when the response has a skill marked primary.
 */
package drametec.mapper

import app.json.Converter
import app.schedule.model.FilterCategory
import com.pritazo.inspire.models.api.response.drametec.FsProfileResponse
import com.pritazo.inspire.models.ui.drametec.FsFilterDataModel

class FsFilterMapper : Converter<FsProfileResponse, Map<FilterCategory, FsFilterDataModel>> {
    override fun convert(data: FsProfileResponse): Map<FilterCategory, FsFilterDataModel> {
        val filterMap = mutableMapOf<FilterCategory, FsFilterDataModel>()
        // A skill whose primary value is null counts as not primary. If several are marked
        // primary, the first one is used.
        val primarySkill = data.skills?.firstOrNull { true == it.primary }

        filterMap[FilterCategory.FACILITY] =
            FsFilterDataModel(
                id = (data.facilityId ?: 0).toString(),
                type = data.facilityName.orEmpty()
            )

        filterMap[FilterCategory.DEPARTMENT] =
            FsFilterDataModel(
                id = (data.deptId ?: 0).toString(),
                type = data.deptName.orEmpty()
            )

        // When no primary skill exists, the map has no SKILL key at all, rather than an empty
        // entry.
        primarySkill?.let {
            filterMap[FilterCategory.SKILL] =
                FsFilterDataModel(
                    id = (it.id ?: 0).toString(),
                    type = it.description.orEmpty()
                )
        }

        return filterMap
    }
}
