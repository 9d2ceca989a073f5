/*
 * Unit tests of the schedule filter and request rules, run on the plain JVM with no runner and no
 * app. openNeedsFilter stores the home selection and the day's lists for OPEN_NEEDS, then builds
 * the filter state from what the store returns. The tests read or change that state. The validator
 * is driven through validate, which turns its two callbacks into one value.
 */
package com.pritazo.inspire.features.drametec

import app.schedule.model.FilterCategory.DEPARTMENT
import app.schedule.model.FilterCategory.FACILITY
import app.schedule.model.FilterCategory.SHIFT
import app.schedule.model.FilterCategory.SKILL
import app.schedule.model.ValidationError
import app.schedule.model.ViewMode
import com.pritazo.inspire.models.api.request.SubmitRequest
import com.pritazo.inspire.models.api.request.SubmitRequestShift
import com.pritazo.inspire.models.ui.drametec.FsDependentFilterDataModel
import com.pritazo.inspire.models.ui.drametec.FsFilterDataModel
import com.pritazo.inspire.models.ui.drametec.FsSingleSelectionListItemUI
import drametec.mapper.FilterSelectionStore
import drametec.mapper.FsFilterDataToSingleSelectionMapper
import drametec.mapper.FsFilterStateFactory
import drametec.mapper.SubmitRequestValidator
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The rules the Schedule tab's filter and schedule request rest on: the filter store and filter
 * state as the day view and FsFilterPresenter use them, and the request validator that enables
 * the request screen's submit.
 */
class FsScheduleRulesTest {
    /**
     * The profile's selection is facility 21 and department 41. The lists below refer to these
     * ids.
     */
    private val home = mapOf(FACILITY to FsFilterDataModel("21", "Riverside"), DEPARTMENT to FsFilterDataModel("41", "4 West"))

    /** The open-needs filter of a day with needs in the home department (D12) and in another facility's (N12). */
    private fun openNeedsFilter(store: FilterSelectionStore = FilterSelectionStore()) = store.run {
        setSelectedFilters(ViewMode.OPEN_NEEDS, home)
        setFilterLists(ViewMode.OPEN_NEEDS, mapOf(FACILITY to listOf(FsFilterDataModel("22", "Lakeside")),
            DEPARTMENT to listOf(FsDependentFilterDataModel("42", "5 East", "22")),
            SHIFT to listOf(FsDependentFilterDataModel("7", "D12", "41"), FsDependentFilterDataModel("8", "N12", "42")), SKILL to emptyList()))
        // The factory is fed the store's lists and selection as read back, so it sees what the
        // store keeps rather than the maps passed above.
        FsFilterStateFactory.createFilterState(ViewMode.OPEN_NEEDS, getFilters(ViewMode.OPEN_NEEDS), getSelectedFilters(ViewMode.OPEN_NEEDS),
            FsFilterDataToSingleSelectionMapper())
    }

    @Test
    fun theProfilesFacilityJoinsTheDaysChoicesAndOnlyItsDepartmentsAndShiftsAreOffered() {
        val filters = openNeedsFilter().getAllFilters().associateBy { it.type }
        // Riverside is not in the facility list given, yet it is offered, because the selected
        // facility joins the choices. The names are sorted because their order is not part of the
        // rule.
        assertEquals(listOf("Lakeside", "Riverside"), filters[FACILITY]!!.itemList.map { it.name }.sorted())
        assertEquals(listOf("4 West"), filters[DEPARTMENT]!!.itemList.map { it.name })
        // The department's only shift is chosen for the user.
        assertEquals("D12", filters[SHIFT]!!.selectedItem?.name)
    }

    @Test
    fun choosingAnotherFacilityOffersItsDepartmentAndShiftInstead() {
        // getAllFilters runs once before filtersFor, so the state is built before the facility
        // changes.
        val state = openNeedsFilter().apply { getAllFilters() }
        // Lakeside with id 22 matches facility "22". Its only department, 5 East, is selected, and
        // that department's only shift, N12, is offered.
        val filters = state.filtersFor(FACILITY, FsSingleSelectionListItemUI("Lakeside", 22)).associateBy { it.type }
        assertEquals("5 East", filters[DEPARTMENT]!!.selectedItem?.name)
        assertEquals(listOf("N12"), filters[SHIFT]!!.itemList.map { it.name })
    }

    @Test
    fun clearingTheOpenNeedsFilterGoesBackToTheProfilesChoiceWhileTheDepartmentCalendarsEmpties() {
        val store = FilterSelectionStore()
        openNeedsFilter(store)
        store.setFilters(ViewMode.OPEN_NEEDS, mapOf(SHIFT to FsFilterDataModel("8", "N12")))
        store.setFilters(ViewMode.DEPT_CALENDAR, home)
        store.clearFilters(ViewMode.OPEN_NEEDS)
        store.clearFilters(ViewMode.DEPT_CALENDAR)
        // OPEN_NEEDS goes back to the home selection and drops N12. DEPT_CALENDAR keeps nothing,
        // so its count is zero.
        assertEquals(home, store.getSelectedFilters(ViewMode.OPEN_NEEDS))
        assertEquals(0, store.getFilterCount(ViewMode.DEPT_CALENDAR))
    }

    /**
     * Returns -1 if submit calls its success callback, the error's int if it calls the error
     * callback, and null if neither runs.
     */
    private fun validate(request: SubmitRequest): Int? {
        var error: Int? = null
        SubmitRequestValidator().submit(request, { error = -1 }) { error = it }
        return error
    }

    @Test
    fun aScheduleRequestIsRefusedForTheFirstMissingPartInTheValidatorsOrder() {
        // A complete day. Each case below copies it and nulls one field.
        val day = SubmitRequestShift(301, "2025-02-05T07:00:00", 12, 0)
        // An empty shift list is refused even though the code and email are set.
        assertEquals(ValidationError.SHIFTS_EMPTY.ordinal, validate(SubmitRequest("T1", null, null, "PTO", "a@b.test", emptyList())))
        // A day without a shift code outranks an earlier day without a start time.
        assertEquals(ValidationError.SHIFT_CODE_EMPTY.ordinal,
            validate(SubmitRequest("T1", null, null, null, "a@b.test", listOf(day.copy(startDateTime = null), day.copy(departmentShiftId = null)))))
        // An empty email string, not null, is refused with EMAIL_EMPTY.
        assertEquals(ValidationError.EMAIL_EMPTY.ordinal, validate(SubmitRequest("T1", null, null, "PTO", "", listOf(day))))
        // Everything present gives -1 from the success callback.
        assertEquals(-1, validate(SubmitRequest("T1", null, null, "PTO", "a@b.test", listOf(day))))
    }
}
