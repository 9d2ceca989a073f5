/*
 * Builds the option lists for a self-scheduling filter from three lists of needs plus a list of
 * skill pairs. Each need contributes one facility, one department and one shift option.
 * Departments carry their facility id as dependentId and shifts carry their department id, so a
 * chosen parent can narrow its children. Options are gathered in linked sets, which drop an option
 * equal to one already added and keep first-seen order. The returned map always holds all four
 * categories, with empty lists when there is no data.
 */
package drametec.mapper

import app.schedule.model.FilterCategory
import com.pritazo.inspire.models.api.response.drametec.Assignment
import com.pritazo.inspire.models.api.response.drametec.PendingShift
import com.pritazo.inspire.models.api.response.drametec.SelfScheduleNeed
import com.pritazo.inspire.models.ui.drametec.FsDependentFilterDataModel
import com.pritazo.inspire.models.ui.drametec.FsFilterDataModel
import com.pritazo.inspire.models.ui.drametec.FsSelfScheduleNeedFilterInput

class SelfScheduleFilterMapper :
    FilterMapper<FsSelfScheduleNeedFilterInput> {

    override fun createFilters(data: FsSelfScheduleNeedFilterInput): Map<FilterCategory, List<FsFilterDataModel>> {

        val filterMap = mutableMapOf<FilterCategory, List<FsFilterDataModel>>()

        val facilities: MutableSet<FsFilterDataModel> = linkedSetOf()
        val departments: MutableSet<FsDependentFilterDataModel> = linkedSetOf()
        val shifts: MutableSet<FsDependentFilterDataModel> = linkedSetOf()
        val skills: MutableSet<FsFilterDataModel> = linkedSetOf()


        // Options are collected from pending needs, then reserved needs, then the remaining needs,
        // which fixes their first-seen order in each list.
        data.pendingSelfScheduleNeeds.forEach {
            // Null ids become "0" and null names become an empty string. For example, a need with
            // no facility id or name yields a facility option with id "0" and an empty type. All
            // such needs collapse into one option when the models compare by value.
            facilities.add(
                FsFilterDataModel(
                    id = (it.facilityId ?: 0).toString(),
                    type = it.facilityName ?: ""
                )
            )
            // dependentId links each department to its facility id, and each shift below it to its
            // department id.
            departments.add(
                FsDependentFilterDataModel(
                    id = (it.departmentId ?: 0).toString(),
                    type = it.departmentCode ?: "",
                    dependentId = (it.facilityId ?: 0).toString()
                )
            )
            shifts.add(
                FsDependentFilterDataModel(
                    id = (it.departmentShiftId ?: 0).toString(),
                    type = it.shiftCode ?: "",
                    dependentId = (it.departmentId ?: 0).toString()
                )
            )
        }

        data.reservedSelfScheduleNeeds.forEach {
            facilities.add(
                FsFilterDataModel(
                    id = (it.facilityId ?: 0).toString(),
                    type = it.facilityName ?: ""
                )
            )
            departments.add(
                FsDependentFilterDataModel(
                    id = (it.departmentId ?: 0).toString(),
                    type = it.departmentCode ?: "",
                    dependentId = (it.facilityId ?: 0).toString()
                )
            )
            shifts.add(
                FsDependentFilterDataModel(
                    id = (it.departmentShiftId ?: 0).toString(),
                    type = it.shiftCode ?: "",
                    dependentId = (it.departmentId ?: 0).toString()
                )
            )
        }

        data.selfScheduleNeeds.forEach {
            facilities.add(
                FsFilterDataModel(
                    id = (it.facilityId ?: 0).toString(),
                    type = it.facilityName ?: ""
                )
            )
            departments.add(
                FsDependentFilterDataModel(
                    id = (it.departmentId ?: 0).toString(),
                    type = it.departmentCode ?: "",
                    dependentId = (it.facilityId ?: 0).toString()
                )
            )
            shifts.add(
                FsDependentFilterDataModel(
                    id = (it.departmentShiftId ?: 0).toString(),
                    type = it.shiftCode ?: "",
                    dependentId = (it.departmentId ?: 0).toString()
                )
            )
        }


        // Each skill pair is read as label first and id second, and the id is turned into a
        // string.
        data.skills.forEach {
            skills.add(
                FsFilterDataModel(
                    id = it.second.toString(),
                    type = it.first
                )
            )
        }


        filterMap[FilterCategory.FACILITY] = facilities.toList()
        filterMap[FilterCategory.DEPARTMENT] = departments.toList()
        filterMap[FilterCategory.SHIFT] = shifts.toList()
        filterMap[FilterCategory.SKILL] = skills.toList()


        return filterMap
    }
}
