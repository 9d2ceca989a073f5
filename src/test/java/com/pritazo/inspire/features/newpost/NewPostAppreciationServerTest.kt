package com.pritazo.inspire.features.newpost

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.pritazo.inspire.R
import com.pritazo.inspire.features.newpost.activities.NewPostAppreciationActivity
import com.pritazo.inspire.support.views.NewPostInputView
import io.realm.Realm
import app.dao.UserProfileDaoFactory
import com.pritazo.inspire.data.db.entities.UserProfile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.ReplacementServer

/**
 * An appreciation post written in the composer (NewPostAppreciationActivity): the author writes
 * a text and posts; the server then holds the appreciation.
 */
@RunWith(RobolectricTestRunner::class)
class NewPostAppreciationServerTest {
    private lateinit var server: ReplacementServer

    @Before
    fun start() {
        server = ReplacementServer.start(0)
        System.setProperty("app.server.url", server.baseUrl())
        Realm.init(ApplicationProvider.getApplicationContext())
        // The signed-in user's stored profile, as sign-in leaves it.
        UserProfileDaoFactory.newInstance().saveProfile(
            UserProfile.newBuilder().setId(1L).setProfileType(0).build().apply { emp34 = "E100" }).blockingGet()
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun appreciations() = server.state("feed").asJsonArray.map { it.asJsonObject }
        .filter { it.get("feedType").asInt == 1 }

    @Test
    fun postsTextAppreciation() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val before = appreciations().size

        // Type 2 with no picked image: the composer opens at once as a text post.
        val intent = Intent(app, NewPostAppreciationActivity::class.java).putExtra("new_post_type", 2)
        val activity = Robolectric.buildActivity(NewPostAppreciationActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val input = activity.findViewById<NewPostInputView>(R.id.input_view)!!
        // Typing goes through the input's watcher (counter, links, mention check) to the composer.
        input.setEditText("Thank you for the night shift")
        activity.findViewById<View>(R.id.submit_post_button)!!.performClick()

        val end = System.currentTimeMillis() + 10_000
        while (appreciations().size == before && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(before + 1, appreciations().size)
        assertEquals("Thank you for the night shift", appreciations().last().get("text").asString)
    }
}
