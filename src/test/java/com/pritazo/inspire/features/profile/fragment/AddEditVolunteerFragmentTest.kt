package com.pritazo.inspire.features.profile.fragment

import android.view.View
import android.widget.EditText
import app.dao.VolunteerDao
import com.pritazo.inspire.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.SignedInApp

/**
 * Adding a volunteering entry from the volunteering list's add button (AddEditVolunteerFragment,
 * which MyProfileActivity opens for [311]): the server and the local store keep it, the list shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp") // tall enough for a whole profile list to be laid out
class AddEditVolunteerFragmentTest : SignedInApp(stillClock = true) {

    @Test
    fun addingAVolunteeringEntryIsKeptByTheServerAndListed() {
        val profile = openSection("Volunteer work")
        waitFor { find(profile.window.decorView, "Food Bank") != null }
        profile.findViewById<View>(R.id.tv_btn_add)!!.performClick()
        idle()
        profile.findViewById<EditText>(R.id.field_organization)!!.setText("Soup Kitchen")
        profile.findViewById<EditText>(R.id.field_role)!!.setText("Driver")
        profile.findViewById<View>(R.id.btn_save_volunteer)!!.performClick()

        assertTrue(waitFor { mine("volunteerWork").any { it.get("organization").asString == "Soup Kitchen" } })
        assertEquals("Driver", mine("volunteerWork").last().get("role").asString)
        assertTrue(app.graph.get(VolunteerDao::class.java).getAll().any { it.organization == "Soup Kitchen" })
        assertTrue(waitFor { find(profile.window.decorView, "Soup Kitchen") != null })
    }
}
