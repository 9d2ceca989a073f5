/*
 * Collects the facility, department, shift and skill options found in open needs and assignments
 * into one map of filter lists. Each open need and each assignment adds one entry per category.
 * Through dependentId, departments are tied to their facility id and shifts to their department
 * id, which is the chain FilterListBuilder filters on. Insertion-ordered sets drop repeated
 * entries, so open-need entries come first, followed by new ones from assignments.
 */
package drametec.mapper

import app.schedule.model.FilterCategory
import com.pritazo.inspire.models.api.response.drametec.Assignment
import com.pritazo.inspire.models.api.response.drametec.OpenNeed
import com.pritazo.inspire.models.ui.drametec.FsDependentFilterDataModel
import com.pritazo.inspire.models.ui.drametec.FsFilterDataModel

class ScheduleFilterMapper : FilterMapper<Pair<List<OpenNeed>, List<Assignment>>> {

    /**
     * The result always holds all four categories, and each is empty when both input lists are
     * empty.
     */
    override fun createFilters(data: Pair<List<OpenNeed>, List<Assignment>>): Map<FilterCategory, List<FsFilterDataModel>> {
        val categories = mutableMapOf<FilterCategory, MutableList<FsFilterDataModel>>()
        val facilityList = mutableSetOf<FsFilterDataModel>()
        val departmentList = mutableSetOf<FsFilterDataModel>()
        val shiftList = mutableSetOf<FsFilterDataModel>()
        val skillList = mutableSetOf<FsFilterDataModel>()

        // A missing id becomes "0" and a missing name an empty string. For example, facilityId
        // null with facilityName null gives id "0" and an empty name.
        data.first.forEach {
            facilityList.add(
                FsFilterDataModel(
                    (it.facilityId ?: 0).toString(),
                    it.facilityName ?: ""
                )
            )

            departmentList.add(
                FsDependentFilterDataModel(
                    id = (it.departmentId ?: 0).toString(),
                    type = it.departmentName ?: "",
                    dependentId = (it.facilityId ?: 0).toString()
                )
            )

            shiftList.add(
                FsDependentFilterDataModel(
                    id = (it.departmentShiftId ?: 0).toString(),
                    type = (it.shiftCode) ?: "",
                    dependentId = (it.departmentId ?: 0).toString()
                )
            )

            skillList.add(
                FsFilterDataModel(
                    id = (it.skillId ?: 0).toString(),
                    type = it.skill ?: ""
                )
            )
        }


        data.second.forEach {
            facilityList.add(
                FsFilterDataModel(
                    (it.facilityId ?: 0).toString(),
                    it.facilityName ?: ""
                )
            )

            // Assignments label departments with departmentCode, whereas open needs use
            // departmentName.
            departmentList.add(
                FsDependentFilterDataModel(
                    id = (it.departmentId ?: 0).toString(),
                    type = it.departmentCode ?: "",
                    dependentId = (it.facilityId ?: 0).toString()
                )
            )

            shiftList.add(
                FsDependentFilterDataModel(
                    id = (it.departmentShiftId ?: 0).toString(),
                    type = it.shiftCode ?: "",
                    dependentId = (it.departmentId ?: 0).toString()
                )
            )

            skillList.add(
                FsFilterDataModel(
                    (it.skillId ?: 0).toString(),
                    it.skill ?: ""
                )
            )
        }

        categories[FilterCategory.FACILITY] = facilityList.toMutableList()
        categories[FilterCategory.DEPARTMENT] = departmentList.toMutableList()
        categories[FilterCategory.SHIFT] = shiftList.toMutableList()
        categories[FilterCategory.SKILL] = skillList.toMutableList()
        return categories
    }
}
