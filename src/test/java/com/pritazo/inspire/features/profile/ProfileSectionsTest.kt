package com.pritazo.inspire.features.profile

import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.pritazo.inspire.R
import com.pritazo.inspire.support.dialogs.ConfirmationAlertDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.SignedInApp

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
        profile.findViewById<android.view.View>(R.id.edit_button)!!.performClick()
        idle()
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

    @Test
    fun educationIsListedAndEditedButNotSavedWithAnEmptyField() {
        val profile = openSection("Education")
        val root = profile.window.decorView
        assertTrue(waitFor { find(root, "State University") != null })
        profile.findViewById<android.view.View>(R.id.edit_button)!!.performClick()
        idle()
        val focus = profile.findViewById<EditText>(R.id.focus)!!
        focus.setText("")
        profile.findViewById<android.view.View>(R.id.save_education_button)!!.performClick()
        idle()
        assertEquals("This field is required", profile.findViewById<TextInputLayout>(R.id.focus_layout)!!.error)
        assertEquals(1, mine("education").size)
        focus.setText("Pediatrics")
        profile.findViewById<android.view.View>(R.id.save_education_button)!!.performClick()
        assertTrue(waitFor { mine("education").any { it.get("focus").asString == "Pediatrics" } })
    }

    @Test
    fun certificationsAreListed() {
        val root = openSection("Certifications and licenses").window.decorView
        assertTrue(waitFor { find(root, "CCRN") != null })
    }
}
