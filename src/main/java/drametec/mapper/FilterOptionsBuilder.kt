/*
 * Builds facility, department and skill filter options from secondary department records and
 * skills. Each department record yields one facility option and one department option. Missing ids
 * become "0" and missing names become empty strings. All three categories are always present, and
 * a category gets an empty list when there is no input for it.
 */
package drametec.mapper

import app.schedule.model.FilterCategory
import com.pritazo.inspire.models.api.response.drametec.Skill
import com.pritazo.inspire.models.ui.drametec.FsDependentFilterDataModel
import com.pritazo.inspire.models.ui.drametec.FsFilterDataModel
import com.pritazo.inspire.models.ui.drametec.SecondaryDeptsFilterData

class FilterOptionsBuilder : FilterMapper<Pair<List<SecondaryDeptsFilterData>, List<Skill>>> {

    override fun createFilters(
        data: Pair<List<SecondaryDeptsFilterData>, List<Skill>>
    ): Map<FilterCategory, List<FsFilterDataModel>> {

        val resultMap = mutableMapOf<FilterCategory, List<FsFilterDataModel>>()

        // These are insertion-ordered sets, so an option equal to one already added is kept once,
        // in first-seen order.
        val facilities = mutableSetOf<FsFilterDataModel>()
        val departments = mutableSetOf<FsDependentFilterDataModel>()
        val skills = mutableSetOf<FsFilterDataModel>()

        data.first.forEach { dept ->
            facilities.add(
                FsFilterDataModel(
                    id = (dept.facilityId ?: 0).toString(),
                    type = dept.facilityName ?: ""
                )
            )

            // dependentId ties each department to its facility's id, with the same "0" default.
            departments.add(
                FsDependentFilterDataModel(
                    id = (dept.deptId ?: 0).toString(),
                    type = dept.deptName ?: "",
                    dependentId = (dept.facilityId ?: 0).toString()
                )
            )
        }

        data.second.forEach { skill ->
            skills.add(
                FsFilterDataModel(
                    id = (skill.id ?: 0).toString(),
                    type = skill.description ?: ""
                )
            )
        }

        resultMap[FilterCategory.FACILITY] = facilities.toList()
        resultMap[FilterCategory.DEPARTMENT] = departments.toList()
        resultMap[FilterCategory.SKILL] = skills.toList()

        return resultMap
    }
}
