package com.pritazo.inspire.features.newpost

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.pritazo.inspire.R
import com.pritazo.inspire.features.newpost.activities.AppGallerySelectionActivity
import com.pritazo.inspire.features.newpost.activities.NewPostAppreciationActivity
import com.pritazo.inspire.support.views.NewPostInputView
import io.realm.Realm
import app.dao.UserProfileDaoFactory
import com.pritazo.inspire.data.db.entities.UserProfile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.ReplacementServer
import java.io.File

/**
 * A photo appreciation post (NewPostAppreciationActivity, type 1): the gallery screen is opened,
 * its picked image comes back, the author writes a text and posts; the server then holds the
 * appreciation with the uploaded image.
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
            UserProfile.newBuilder().setId(1L).setProfileType(0).build()).blockingGet()
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun appreciations() = server.state("feed").asJsonArray.map { it.asJsonObject }
        .filter { it.get("feedType").asInt == 1 }

    @Test
    fun postsTextAndPickedImage() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val image = File(app.cacheDir, "picked.png")
        image.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val before = appreciations().size

        val intent = Intent(app, NewPostAppreciationActivity::class.java).putExtra("new_post_type", 1)
        val activity = Robolectric.buildActivity(NewPostAppreciationActivity::class.java, intent).setup().get()
        val gallery = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AppGallerySelectionActivity::class.java.name, gallery.intent.component?.className)
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().putExtra("image_path", image.absolutePath))
        shadowOf(Looper.getMainLooper()).idle()

        val input = activity.findViewById<NewPostInputView>(R.id.input_view)!!
        input.pauseTextWatcher()
        input.setEditText("Thank you for the night shift")
        activity.findViewById<View>(R.id.submit_post_button)!!.performClick()

        val end = System.currentTimeMillis() + 10_000
        while (appreciations().size == before && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val posted = appreciations().last()
        assertEquals("Thank you for the night shift", posted.get("text").asString)
        assertNotNull(posted.get("imageUrl")?.takeUnless { it.isJsonNull })
    }
}
