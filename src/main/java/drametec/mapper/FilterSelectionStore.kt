/*
 * Keeps three maps per ViewMode: the filter lists, the current selection and the default
 * selection. setSelectedFilters stores defaults and makes them the current selection.
 * setFilterLists reads those defaults at the moment it runs, so it must come after them for the
 * defaults to be merged into the lists. clearFilters and clearAll treat DEPT_CALENDAR differently
 * from every other mode.
 */
package drametec.mapper

import app.schedule.model.FilterCategory
import app.schedule.model.ViewMode
import com.pritazo.inspire.models.ui.drametec.FsDependentFilterDataModel
import com.pritazo.inspire.models.ui.drametec.FsFilterDataModel

class FilterSelectionStore : FsFilterStore {
    private val filterLists = mutableMapOf<ViewMode, Map<FilterCategory, List<FsFilterDataModel>>>()
    private val selectedData = mutableMapOf<ViewMode, Map<FilterCategory, FsFilterDataModel>>()
    private val defaultData = mutableMapOf<ViewMode, Map<FilterCategory, FsFilterDataModel>>()

    override fun getFilters(filterForType: ViewMode): Map<FilterCategory, List<FsFilterDataModel>> =
        filterLists[filterForType] ?: emptyMap()

    override fun clearFilters(filterForType: ViewMode) {
        // The department calendar is cleared completely; other modes fall back to their defaults
        when (filterForType) {
            ViewMode.DEPT_CALENDAR -> {
                selectedData[filterForType] = emptyMap()
            }

            else -> {
                // A mode with no stored defaults ends up with an empty selection.
                selectedData[filterForType] = defaultData[filterForType] ?: emptyMap()
            }
        }
    }

    override fun setFilters(
        filterForType: ViewMode,
        selectedData: Map<FilterCategory, FsFilterDataModel>
    ) {
        this.selectedData[filterForType] = selectedData
    }

    /**
     * Resets only the DEPT_CALENDAR entry in each of the three maps; state for other modes stays.
     */
    override fun clearAll() {
        filterLists[ViewMode.DEPT_CALENDAR] = emptyMap()
        selectedData[ViewMode.DEPT_CALENDAR] = emptyMap()
        defaultData[ViewMode.DEPT_CALENDAR] = emptyMap()
    }

    override fun getSelectedFilters(filterForType: ViewMode): Map<FilterCategory, FsFilterDataModel> =
        selectedData[filterForType] ?: emptyMap()

    override fun setSelectedFilters(
        filterForType: ViewMode,
        defaultData: Map<FilterCategory, FsFilterDataModel>
    ) {
        // Both maps get the same map instance, so the defaults act as the starting selection until
        // setFilters replaces it.
        this.defaultData[filterForType] = defaultData
        selectedData[filterForType] = defaultData
    }

    /**
     * Counts categories that have a selection, not items; a mode never set gives 0.
     */
    override fun getFilterCount(filterForType: ViewMode): Int =
        selectedData[filterForType]?.size ?: 0

    override fun setFilterLists(
        filterForType: ViewMode,
        data: Map<FilterCategory, List<FsFilterDataModel>>
    ) {
        // sets data source for filter operations
        val facilityList = data[FilterCategory.FACILITY]?.toMutableSet() ?: mutableSetOf()
        // Sets make adding a default that is already listed do nothing, as judged by the models'
        // equality.
        val departmentList = data[FilterCategory.DEPARTMENT]?.toMutableSet() ?: mutableSetOf()
        val skillList = data[FilterCategory.SKILL]?.toMutableSet() ?: mutableSetOf()
        // default selections are added to the lists
        val defaultPreset = defaultData[filterForType] ?: emptyMap()
        val defaultFacility = defaultPreset[FilterCategory.FACILITY]
        // The default department is added only together with a default facility. It is rebuilt as
        // a dependent of that facility, so filtering departments by facility id finds it.
        if (defaultFacility != null) {
            facilityList.add(defaultFacility)
            defaultPreset[FilterCategory.DEPARTMENT]?.let {
                departmentList.add(FsDependentFilterDataModel(it.id, it.type, defaultFacility.id))
            }
        }
        defaultPreset[FilterCategory.SKILL]?.let {
            skillList.add(it)
        }

        val preparedList = mutableMapOf<FilterCategory, List<FsFilterDataModel>>().apply {
            put(FilterCategory.FACILITY, facilityList.toList())
            put(FilterCategory.DEPARTMENT, departmentList.toList())
            put(FilterCategory.SKILL, skillList.toList())
            // SHIFT data passes through unchanged, with no default shift merged in.
            when (filterForType) {
                ViewMode.DEPT_CALENDAR -> {
                    // the department calendar gets no shift list
                }

                else -> {
                    // other modes also get the shift list
                    put(FilterCategory.SHIFT, data[FilterCategory.SHIFT] ?: emptyList())
                }
            }
        }
        // Replaces any earlier lists for this mode.
        filterLists[filterForType] = preparedList
    }
}
