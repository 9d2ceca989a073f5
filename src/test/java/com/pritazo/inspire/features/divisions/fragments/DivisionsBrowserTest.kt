/*
 * Checks the divisions activity in a signed-in app. Its list opens a division's details, and a
 * search typed into its bar lists hospitals that each expand to their own units. searchSide is the
 * shared way into the search results. It fills the bar, sends the keyboard's search action and
 * only then looks up the results fragment.
 */
package com.pritazo.inspire.features.divisions.fragments

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pritazo.inspire.R
import com.pritazo.inspire.features.divisions.activities.DivisionsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.SignedInApp

/** The divisions browser the feed's carousel opens (DivisionsActivity), with its search bar. */
@RunWith(RobolectricTestRunner::class)
class DivisionsBrowserTest : SignedInApp(masterData = true, stillClock = true) {
    /**
     * Each test opens a fresh activity through the base class.
     */
    private fun browser() = open(DivisionsActivity::class.java)

    /** Searches "side" in the browser's search bar; the hospitals found are listed. */
    private fun searchSide(browser: DivisionsActivity): RecyclerView {
        val field = screen(browser, "DivisionFragment").v<EditText>(R.id.edit_text_view_search_bar)
        field.setText("side")
        // The results fragment is looked up only after the keyboard's search action is sent.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        return screen(browser, "HospitalSearchFragment").v<RecyclerView>(R.id.recycler_search_results)
    }

    @Test
    fun divisionsAreListedAndOneOpensWithItsHospitals() {
        val browser = browser()
        val list = screen(browser, "DivisionFragment").v<RecyclerView>(R.id.divisions_recycler)
        assertShows(list, "Central Division", "Coastal Division")

        row(list, "Coastal Division").performClick()
        assertShows(screen(browser, "DivisionsDetailsFragment"), "Coastal Division", "Harbor General")
    }

    @Test
    fun searchShowsHospitalsAndOpensAUnit() {
        val browser = browser()
        val list = searchSide(browser)
        assertShows(list, "Riverside Medical Center", "Lakeside Hospital")

        val lakeside = row(list, "Lakeside Hospital")
        // The hospital's units are read only after its show-units button is clicked.
        lakeside.v<View>(R.id.show_units_button).performClick()
        // The container's first child is the first unit. Clicking it must open unit details naming
        // the emergency department.
        lakeside.v<ViewGroup>(R.id.hospital_container).getChildAt(0).v<View>(R.id.hospital_child_item).performClick()
        assertShows(screen(browser, "UnitDetailsFragment"), "Emergency Department")
    }

    @Test
    fun eachSearchedHospitalListsItsOwnUnits() {
        val browser = browser()
        val list = searchSide(browser)

        val riverside = row(list, "Riverside Medical Center")
        riverside.v<View>(R.id.show_units_button).performClick()
        val units = riverside.v<ViewGroup>(R.id.hospital_container)
        // List equality compares position by position, so both units must be listed in this order
        // and no others.
        assertEquals(listOf("4 West Med-Surg", "ICU"),
            (0 until units.childCount).map { units.getChildAt(it).v<TextView>(R.id.search_units_title).text.toString() })
    }
}
