/*
 * Turns per-category filter data and default picks into an ordered list of FsFilterModel filters,
 * then keeps that list in step as the user picks values. getAllFilters must run first. It converts
 * the defaults through the mapper, appends one model to filterModels for each category found in
 * data, and returns that same list. filtersFor then rewrites entries of filterModels in place,
 * rebuilding the department and shift lists that depend on a picked facility or department, and
 * returns copies.
 */
package drametec.mapper

import app.json.Converter
import app.schedule.model.FilterCategory
import com.pritazo.inspire.models.ui.drametec.FsDependentFilterDataModel
import com.pritazo.inspire.models.ui.drametec.FsFilterDataModel
import com.pritazo.inspire.models.ui.drametec.FsFilterModel
import com.pritazo.inspire.models.ui.drametec.FsSingleSelectionListItemUI

/**
 * Builds filter models from the filter data and the default selections
 */
internal class FilterListBuilder(
    private val data: Map<FilterCategory, List<FsFilterDataModel>>,
    private val defaultData: Map<FilterCategory, FsFilterDataModel>,
    private val fsFilterDataToFsSingleSelectionUIMapper: Converter<FsFilterDataModel, FsSingleSelectionListItemUI>
) : FsFilterState {
    /**
     * Shared by all public methods. Only getAllFilters fills it and filtersFor then changes it in
     * place, so calling filtersFor first finds nothing to update and returns an empty list.
     */
    private var filterModels = mutableListOf<FsFilterModel>()

    /**
     * The preset wins when given; otherwise a one-item list selects its only item, and anything
     * else gives null. For example, no preset with items [A] gives A, but no preset with items [A,
     * B] gives null.
     */
    private fun resolveDefaultSelection(
        preset: FsSingleSelectionListItemUI?,
        items: List<FsSingleSelectionListItemUI>?
    ): FsSingleSelectionListItemUI? = preset ?: items?.let {
        if (preset == null && items.size == 1) {
            items[0]
        } else {
            preset
        }
    }

    private fun buildDepartmentFilter(
        facility: FsSingleSelectionListItemUI,
        preset: FsSingleSelectionListItemUI? = null
    ): FsFilterModel {
        // Keeps the departments whose dependentId equals the facility id as text. For example,
        // facility id 7 keeps dependentId "7" and drops "8". Entries that are not
        // FsDependentFilterDataModel always pass, and a missing DEPARTMENT key gives an empty
        // list.
        val items = data[FilterCategory.DEPARTMENT]?.filter { model ->
            (model as? FsDependentFilterDataModel)?.let {
                it.dependentId == facility.id.toString()
            } ?: true
        }?.map { model ->
            fsFilterDataToFsSingleSelectionUIMapper.convert(model)
        } ?: emptyList()
        return FsFilterModel(
            type = FilterCategory.DEPARTMENT,
            selectedItem = resolveDefaultSelection(preset, items),
            itemList = items
        )
    }

    private fun buildFacilityFilter(preset: FsSingleSelectionListItemUI?): FsFilterModel {
        val items =
            data[FilterCategory.FACILITY]?.map { fsFilterDataToFsSingleSelectionUIMapper.convert(it) } ?: emptyList()
        return FsFilterModel(
            type = FilterCategory.FACILITY,
            selectedItem = resolveDefaultSelection(preset, items),
            itemList = items
        )
    }

    private fun buildShiftItems(department: FsSingleSelectionListItemUI): List<FsSingleSelectionListItemUI> {
        val sourceData = data[FilterCategory.SHIFT] ?: return emptyList()
        // Same rule one level down: shifts whose dependentId matches the department id as text,
        // plus any shift not tied to a department.
        return sourceData.filter { model ->
            (model as? FsDependentFilterDataModel)?.let {
                department.id.toString() == it.dependentId
            } ?: true
        }.map { model ->
            fsFilterDataToFsSingleSelectionUIMapper.convert(model)
        }
    }

    private fun buildShiftFilter(
        department: FsSingleSelectionListItemUI,
        preset: FsSingleSelectionListItemUI? = null
    ): FsFilterModel {
        val items = buildShiftItems(department)
        return FsFilterModel(
            type = FilterCategory.SHIFT,
            selectedItem = resolveDefaultSelection(preset, items),
            itemList = items
        )
    }

    /**
     * Used when only a facility is known: it joins the shifts of every department under that
     * facility, in department order.
     */
    private fun buildShiftFilterFromDepartments(
        facility: FsSingleSelectionListItemUI,
        preset: FsSingleSelectionListItemUI? = null
    ): FsFilterModel {
        val items = mutableListOf<FsSingleSelectionListItemUI>()

        val departments = data[FilterCategory.DEPARTMENT]?.filter { model ->
            (model as? FsDependentFilterDataModel)?.let {
                it.dependentId == facility.id.toString()
            } ?: true
        }?.map { model ->
            fsFilterDataToFsSingleSelectionUIMapper.convert(model)
        } ?: emptyList()

        departments.forEach { department ->
            buildShiftItems(department).takeIf { it.isNotEmpty() }?.let { items += it }
        }

        return FsFilterModel(
            type = FilterCategory.SHIFT,
            selectedItem = resolveDefaultSelection(preset, items),
            itemList = items
        )
    }

    /**
     * Inside this method, the parameter data is the picked item and hides the constructor map; the
     * build helpers still read the constructor map.
     */
    override fun filtersFor(
        type: FilterCategory,
        data: FsSingleSelectionListItemUI
    ): List<FsFilterModel> {
        when (type) {
            // A new facility resets the lower levels. Department and shift are rebuilt without
            // presets, so they are preselected only when a single option remains.
            FilterCategory.FACILITY -> {
                filterModels.forEachIndexed { index, fsFilterModel ->
                    when (fsFilterModel.type) {
                        FilterCategory.FACILITY -> filterModels[index] = buildFacilityFilter(data)
                        FilterCategory.DEPARTMENT -> filterModels[index] =
                            buildDepartmentFilter(data)

                        FilterCategory.SHIFT -> filterModels[index] =
                            buildShiftFilterFromDepartments(data)

                        else -> filterModels[index] = fsFilterModel
                    }
                }
            }

            // A new department rebuilds only the shift list below it; the department entry keeps
            // its list and takes the new selection in place.
            FilterCategory.DEPARTMENT -> {
                filterModels.forEachIndexed { index, fsFilterModel ->
                    if (fsFilterModel.type == FilterCategory.SHIFT) {
                        filterModels[index] = buildShiftFilter(data)
                    } else if (fsFilterModel.type == FilterCategory.DEPARTMENT) {
                        filterModels[index].selectedItem = data
                    }
                }
            }

            else -> filterModels.forEach { fsFilterModel ->
                if (fsFilterModel.type == type) {
                    // Other categories only record the pick on models of that type, because no
                    // other filter depends on them.
                    fsFilterModel.selectedItem = data
                }
            }
        }
        // Callers get copies rather than the entries that later calls change; copy() is shallow,
        // so the item lists are still shared.
        return filterModels.map {
            it.copy()
        }
    }

    /**
     * Returns the live list, so later filtersFor changes show through it.
     */
    override fun getDefaultFilters(): List<FsFilterModel> = filterModels

    /**
     * Appends to filterModels rather than replacing it, and models come out in the key order of
     * data.
     */
    override fun getAllFilters(): List<FsFilterModel> {
        // default selections as UI items
        val facility = defaultData[FilterCategory.FACILITY]?.let { fsFilterDataToFsSingleSelectionUIMapper.convert(it) }
        val department = defaultData[FilterCategory.DEPARTMENT]?.let {
            fsFilterDataToFsSingleSelectionUIMapper.convert(it)
        }
        val shift = defaultData[FilterCategory.SHIFT]?.let {
            fsFilterDataToFsSingleSelectionUIMapper.convert(it)
        }
        val skill = defaultData[FilterCategory.SKILL]?.let {
            fsFilterDataToFsSingleSelectionUIMapper.convert(it)
        }

        // one filter for each category present in the data
        data.keys.forEach { category ->
            when (category) {
                FilterCategory.FACILITY -> {
                    filterModels += buildFacilityFilter(facility)
                }

                FilterCategory.DEPARTMENT -> {
                    // A department filter needs a facility to filter by, so none is built without
                    // a default facility.
                    facility?.let {
                        filterModels += buildDepartmentFilter(it, department)
                    }
                }

                FilterCategory.SHIFT -> {
                    // Shifts need both a default facility and a default department, and the list
                    // comes from the default department alone.
                    if (facility != null) {
                        if (department != null) {
                            filterModels += buildShiftFilter(department, shift)
                        }
                    }
                }

                FilterCategory.SKILL -> {
                    val items =
                        data[FilterCategory.SKILL]?.map { fsFilterDataToFsSingleSelectionUIMapper.convert(it) }
                            ?: emptyList()
                    // Skill depends on nothing and is optional, and its default is used as is,
                    // with no single-item auto-selection.
                    filterModels += FsFilterModel(
                        type = FilterCategory.SKILL,
                        selectedItem = skill,
                        itemList = items,
                        isOptional = true
                    )
                }
            }
        }
        return filterModels
    }
}
