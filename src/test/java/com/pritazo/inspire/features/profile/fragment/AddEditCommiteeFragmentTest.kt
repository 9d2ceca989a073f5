package com.pritazo.inspire.features.profile.fragment

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.pritazo.inspire.R
import com.pritazo.inspire.support.views.picker.PickerWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.SignedInApp
import java.util.Locale

/**
 * Adding a committee from the committees list's add button (AddEditCommiteeFragment, opened by
 * MyProfileActivity for [316]): the dates come from the month/year picker, the server keeps the
 * entry and the list shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp") // tall enough for a whole profile list to be laid out
class AddEditCommiteeFragmentTest : SignedInApp(stillClock = true) {

    private fun serverEntries() = mine("committeeInformation")

    /** Touches a date field, moves the picker's year wheel back by [yearsBack] and confirms. */
    private fun pickDate(fragment: AddEditCommiteeFragment, field: EditText, tag: String, yearsBack: Int) {
        val now = SystemClock.uptimeMillis()
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        idle()
        val picker = fragment.childFragmentManager.findFragmentByTag(tag) as DialogFragment
        val dialogView = picker.requireView()
        val years = dialogView.findViewById<PickerWidget>(R.id.picker3)!!
        years.value = years.value - yearsBack
        dialogView.findViewById<View>(R.id.btn_done)!!.performClick()
        idle()
    }

    @Test
    fun addingACommitteeIsKeptByTheServer() {
        val before = serverEntries().size
        val host = openSection("Healthcare committees")
        waitFor { find(host.window.decorView, "Shared Governance") != null }
        host.findViewById<View>(R.id.tv_btn_add)!!.performClick()
        idle()
        val fragment = host.supportFragmentManager.fragments.filterIsInstance<AddEditCommiteeFragment>().single()

        host.findViewById<EditText>(R.id.job_title)!!.setText("Chair")
        host.findViewById<EditText>(R.id.company_name)!!.setText("Patient Safety")
        pickDate(fragment, host.findViewById(R.id.dates_of_employment)!!, "add_edit_start_date_picker", 2)
        pickDate(fragment, host.findViewById(R.id.dates_of_employment_end)!!, "add_edit_end_date_picker", 1)
        host.findViewById<View>(R.id.save_button)!!.performClick()
        assertTrue(waitFor { serverEntries().size > before })

        assertEquals("Patient Safety", serverEntries().last().get("committeeName").asString)
        assertTrue("the list shows it once saved", waitFor { find(host.window.decorView, "Patient Safety") != null })
    }

    @Test
    fun aCurrentCommitteeIsSavedOnAGermanPhone() {
        val before = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            // the seeded committee runs to "Present", its start shown in English ("January 2019")
            val host = openSection("Healthcare committees")
            assertTrue(waitFor { find(host.window.decorView, "Shared Governance") != null })
            tapWhereDrawn(host.findViewById(R.id.edit_button)!!)
            host.findViewById<EditText>(R.id.company_name)!!.setText("Shared Governance Council")
            host.findViewById<View>(R.id.save_button)!!.performClick()
            assertTrue(waitFor { serverEntries().any { it.get("committeeName").asString == "Shared Governance Council" } })
        } finally {
            Locale.setDefault(before)
        }
    }
}
