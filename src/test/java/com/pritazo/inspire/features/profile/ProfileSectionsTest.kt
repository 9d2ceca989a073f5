package com.pritazo.inspire.features.profile

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.json.AppPreferences
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.pritazo.inspire.R
import com.pritazo.inspire.features.profile.fragment.AddEditProfessionalExperienceFragment
import com.pritazo.inspire.support.dialogs.ConfirmationAlertDialogFragment
import com.pritazo.inspire.support.views.picker.PickerWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.SignedInApp
import testing.contrast

/**
 * The profile's sections, each opened from its row of my profile: the list shows the server's
 * entries, an entry is edited and deleted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp") // tall enough for a whole profile list to be laid out
class ProfileSectionsTest : SignedInApp(stillClock = true) {

    /** Opens section [section], renames entry [id] from [shown] to [renamed] in [nameField], then deletes it. */
    private fun editAndDelete(section: String, shown: String, nameField: Int, saveButton: Int, list: String, key: String, id: Long) {
        val profile = openSection(section)
        val root = profile.window.decorView
        assertTrue(waitFor { find(root, shown) != null })
        tapWhereDrawn(profile.findViewById(R.id.edit_button)!!)
        profile.findViewById<EditText>(nameField)!!.setText("Renamed $shown")
        profile.findViewById<android.view.View>(saveButton)!!.performClick()
        assertTrue(waitFor { mine(list).any { it.get("id").asLong == id && it.get(key).asString == "Renamed $shown" } })

        assertTrue(waitFor { find(root, "Renamed $shown") != null })
        profile.findViewById<android.view.View>(R.id.edit_button)!!.performClick()
        idle()
        profile.findViewById<android.view.View>(if (section == "Healthcare committees") R.id.delete_experience_text else R.id.btn_delete)!!.performClick()
        idle()
        val confirm = profile.supportFragmentManager.findFragmentByTag(ConfirmationAlertDialogFragment::class.java.simpleName) as DialogFragment
        confirm.requireView().findViewById<android.view.View>(R.id.btn_positive)!!.performClick()
        assertTrue(waitFor { mine(list).none { it.get("id").asLong == id } })
    }

    @Test
    fun experienceIsListedEditedAndDeleted() =
        editAndDelete("Professional experience", "City Clinic", R.id.field_organization, R.id.btn_save, "professionalExperience", "organization", 301)

    @Test
    fun committeesAreListedEditedAndDeleted() =
        editAndDelete("Healthcare committees", "Shared Governance", R.id.company_name, R.id.save_button, "committeeInformation", "committeeName", 401)

    @Test
    fun volunteeringIsListedEditedAndDeleted() =
        editAndDelete("Volunteer work", "Food Bank", R.id.field_organization, R.id.btn_save_volunteer, "volunteerWork", "organization", 501)

    /** Touches the work-history date [field], moves the picker's year wheel back by [yearsBack] and confirms. */
    private fun pickDate(form: AddEditProfessionalExperienceFragment, field: EditText, tag: String, yearsBack: Int) {
        val now = SystemClock.uptimeMillis()
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        idle()
        val picker = (form.childFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
        picker.findViewById<PickerWidget>(R.id.picker3)!!.let { it.value = it.value - yearsBack }
        picker.findViewById<View>(R.id.btn_done)!!.performClick()
        idle()
    }

    @Test
    fun workHistoryAddedFromTheFormIsListedWithItsDatesAndCanBeEdited() {
        val profile = openSection("Professional experience")
        val root = profile.window.decorView
        assertTrue(waitFor { find(root, "City Clinic") != null })
        profile.findViewById<View>(R.id.tv_btn_add)!!.performClick()
        idle()
        // The form's fields stand in the order they are filled in, each with its label.
        val fields = listOf(R.id.layout_role, R.id.layout_organization, R.id.layout_location, R.id.layout_start_date, R.id.layout_end_date)
            .map { profile.findViewById<TextInputLayout>(it)!! }
        layOut(root)
        assertEquals(listOf("Role", "Organization", "Location", "Start date", "End date"), fields.sortedBy { it.top }.map { it.hint.toString() })

        val form = profile.supportFragmentManager.fragments.filterIsInstance<AddEditProfessionalExperienceFragment>().single()
        profile.findViewById<EditText>(R.id.field_role)!!.setText("Charge Nurse")
        profile.findViewById<EditText>(R.id.field_organization)!!.setText("Valley Hospital")
        profile.findViewById<EditText>(R.id.field_location)!!.setText("Franklin, TN")
        pickDate(form, profile.findViewById(R.id.field_start_date)!!, "add_edit_start_date_picker", 3)
        pickDate(form, profile.findViewById(R.id.field_end_date)!!, "add_edit_end_date_picker", 1)
        profile.findViewById<View>(R.id.btn_save)!!.performClick()
        assertTrue(waitFor { mine("professionalExperience").any { it.get("organization").asString == "Valley Hospital" } })

        // Listed with its dates (not " - Present") and with its edit control, like the server's own entries.
        val year = java.time.Year.now().value
        assertTrue(waitFor { rowOf(root, "Valley Hospital") != null })
        val row = row(root, "Valley Hospital")
        assertTrue(texts(row).toString(), texts(row).any { "${year - 3} - " in it && it.endsWith("${year - 1}") })
        val edit = row.findViewById<View>(R.id.edit_button)!!
        assertEquals(View.VISIBLE, edit.visibility)
        edit.performClick()
        idle()
        profile.findViewById<EditText>(R.id.field_organization)!!.setText("Valley General")
        profile.findViewById<View>(R.id.btn_save)!!.performClick()
        assertTrue(waitFor { mine("professionalExperience").any { it.get("organization").asString == "Valley General" } })
    }

    @Test
    fun addEducationOpensTheServersLink() {
        // The home screen's first feed load fetches the master data, the profile links among them.
        homeWithFeed()
        assertTrue(waitFor { app.graph.get(AppPreferences::class.java).getStringOr("user_add_education", "").isNotEmpty() })
        val profile = openSection("Education")
        assertTrue(waitFor { find(profile.window.decorView, "State University") != null })
        profile.findViewById<View>(R.id.tv_btn_add)!!.performClick()
        val opened = started(profile) { it.action == Intent.ACTION_VIEW }
        assertEquals(Uri.parse(server.baseUrl() + "/hr/education/add"), opened?.data)
    }

    @Test
    fun educationIsEditedInPlaceButNotSavedWithAnEmptyField() {
        val profile = openSection("Education")
        val root = profile.window.decorView
        assertTrue(waitFor { find(root, "State University") != null })
        // the list shows its entry, not the empty state with it
        assertEquals(null, find(root, "Add some education to your profile"))
        assertEquals("Edit", profile.findViewById<android.widget.TextView>(R.id.edit_text_view)!!.text.toString())
        tapWhereDrawn(profile.findViewById(R.id.edit_button)!!)
        val focus = profile.findViewById<EditText>(R.id.focus)!!
        focus.setText("")
        profile.findViewById<android.view.View>(R.id.save_education_button)!!.performClick()
        idle()
        assertEquals("This field is required", profile.findViewById<TextInputLayout>(R.id.focus_layout)!!.error)
        assertTrue(contrast(profile.findViewById<TextInputLayout>(R.id.focus_layout)!!.errorCurrentTextColors, android.graphics.Color.WHITE) >= 4.5) // readable on the form
        assertEquals(1, mine("education").size)
        focus.setText("Pediatrics")
        profile.findViewById<android.view.View>(R.id.save_education_button)!!.performClick()
        assertTrue(waitFor { mine("education").any { it.get("focus").asString == "Pediatrics" } })
        // The entry the server holds is the one edited: no second entry, on the server or in the list
        // (which shows the profile as stored when my profile is next opened).
        assertEquals(1, mine("education").size)
        val again = openSection("Education").window.decorView
        assertTrue(waitFor { find(again, "Pediatrics") != null })
        assertFalse(texts(again).toString(), texts(again).any { "Nursing" in it })
    }

    @Test
    fun certificationsAreListed() {
        val root = openSection("Certifications and licenses").window.decorView
        assertTrue(waitFor { find(root, "CCRN") != null })
        // The date earned as the other rows show dates (month and year).
        assertNotNull(texts(root).toString(), find(root, "April 2018"))
    }
}
