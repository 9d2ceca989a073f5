package com.pritazo.inspire.features.profile.fragment

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.pritazo.inspire.R
import com.pritazo.inspire.features.ResultHandler
import com.pritazo.inspire.features.TouchAwareActivity
import com.pritazo.inspire.support.views.picker.PickerWidget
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
 * Adding a committee from the profile (AddEditCommiteeFragment, opened by MyProfileActivity for
 * [315]): the dates come from the month/year picker, the server keeps the entry and the screen
 * closes.
 */
@RunWith(RobolectricTestRunner::class)
class AddEditCommiteeFragmentTest {
    private lateinit var server: ReplacementServer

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

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
    }

    private fun serverEntries() = server.state("user").asJsonObject.getAsJsonArray("committeeInformation")
        .map { it.asJsonObject }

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
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = AddEditCommiteeFragment.newInstance(1, null)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()

        host.findViewById<EditText>(R.id.job_title)!!.setText("Chair")
        host.findViewById<EditText>(R.id.company_name)!!.setText("Patient Safety")
        pickDate(fragment, host.findViewById(R.id.dates_of_employment)!!, "add_edit_start_date_picker", 2)
        pickDate(fragment, host.findViewById(R.id.dates_of_employment_end)!!, "add_edit_end_date_picker", 1)
        host.findViewById<View>(R.id.save_button)!!.performClick()
        waitFor { serverEntries().size > before && host.isFinishing }

        val added = serverEntries()
        assertEquals(before + 1, added.size)
        assertEquals("Patient Safety", added.last().get("committeeName").asString)
        assertTrue("the screen closes once saved", host.isFinishing)
    }
}
