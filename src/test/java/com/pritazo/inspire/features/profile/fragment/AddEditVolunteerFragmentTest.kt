package com.pritazo.inspire.features.profile.fragment

import android.os.Looper
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.dao.VolunteerDao
import com.pritazo.inspire.R
import com.pritazo.inspire.features.ResultHandler
import com.pritazo.inspire.features.TouchAwareActivity
import app.dao.UserProfileDao
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.data.db.entities.UserProfile
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.ReplacementServer

/**
 * Adding a volunteering entry from the profile (AddEditVolunteerFragment, opened by MyProfileActivity
 * for [310]): the server keeps it, the local store lists it and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class AddEditVolunteerFragmentTest {
    private lateinit var server: ReplacementServer

    /** A screen host as MyProfileActivity is: it takes the fragment's navigation results. */
    class Host : TouchAwareActivity(), ResultHandler {
        override fun handleResult(requestCode: Int, result: Any?): Boolean = true
    }

    @Before
    fun start() {
        server = ReplacementServer.start(0)
        System.setProperty("app.server.url", server.baseUrl())
        Realm.init(ApplicationProvider.getApplicationContext())
        // The signed-in user's profile, stored as sign-in stores it.
        val app = ApplicationProvider.getApplicationContext<HcaInspire>()
        val me = app.graph.get(HcaResourceApi::class.java).getUserProfile(true).blockingGet()
        app.graph.get(UserProfileDao::class.java).saveProfile(UserProfile.getUserProfileRealmObject(me)).blockingGet()
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun serverEntries() = server.state("user").asJsonObject.getAsJsonArray("volunteerWork")
        .map { it.asJsonObject }

    @Test
    fun addingAVolunteeringEntryIsKeptByTheServerAndListedLocally() {
        val before = serverEntries().size
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, AddEditVolunteerFragment.newInstance(1, null))
            .commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        host.findViewById<EditText>(R.id.field_organization)!!.setText("Food Bank")
        host.findViewById<EditText>(R.id.field_role)!!.setText("Driver")
        host.findViewById<android.view.View>(R.id.btn_save_volunteer)!!.performClick()
        waitFor { host.isFinishing }

        assertTrue("the screen closes once saved", host.isFinishing)
        val added = serverEntries()
        assertEquals(before + 1, added.size)
        assertEquals("Food Bank", added.last().get("organization").asString)
        assertEquals("Driver", added.last().get("role").asString)
        val app = ApplicationProvider.getApplicationContext<HcaInspire>()
        val stored = app.graph.get(VolunteerDao::class.java).getAll()
        assertTrue(stored.toString(), stored.any { it.organization == "Food Bank" && it.role == "Driver" })
    }
}
