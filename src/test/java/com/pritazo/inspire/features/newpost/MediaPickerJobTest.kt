package com.pritazo.inspire.features.newpost

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.pritazo.inspire.R
import com.pritazo.inspire.features.home.activities.HomeActivity
import com.pritazo.inspire.features.newpost.activities.MediaPickerActivity
import com.pritazo.inspire.features.newpost.fragments.CreatePostFragment
import com.pritazo.inspire.support.views.SquareImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.SignedInApp
import org.robolectric.Shadows.shadowOf

/**
 * Attaching media as the feed's media button (717) starts it: the system picker's photos go to
 * MediaPickerActivity, which takes up to five; the composer then uploads them with the post.
 */
@RunWith(RobolectricTestRunner::class)
class MediaPickerJobTest : SignedInApp(stillClock = true, waitsMustHold = true) {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Answers the system photo picker HomeActivity opened with photos 1..[count], of which MediaPickerActivity takes [taken]. */
    private fun pickPhotos(home: HomeActivity, count: Int, taken: Int) {
        val system = shadowOf(home).nextStartedActivityForResult
        val picked = Intent().apply {
            clipData = ClipData.newRawUri("", media(1)).also { c -> (2..count).forEach { c.addItem(ClipData.Item(media(it))) } }
        }
        shadowOf(home).receiveResult(system.intent, Activity.RESULT_OK, picked)
        val pickerIntent = shadowOf(home).nextStartedActivityForResult
        val picker = open(MediaPickerActivity::class.java, pickerIntent.intent)
        waitFor { views(picker.window.decorView, SquareImageView::class.java).size == count + 1 }
        // Tile 0 is the camera.
        views(picker.window.decorView, SquareImageView::class.java).drop(1).forEach { it.performClick(); shadowOf(Looper.getMainLooper()).idle() }
        compose.onNodeWithText(picker.getString(R.string.label_done)).performClick()
        val result = shadowOf(picker).resultIntent
        assertEquals(taken, result.getStringExtra("MEDIA_INFO")!!.split("!").size)
        shadowOf(home).receiveResult(pickerIntent.intent, Activity.RESULT_OK, result)
    }

    private fun composers(home: HomeActivity) = home.supportFragmentManager.fragments.filterIsInstance<CreatePostFragment>()

    @Test
    fun attachesUpToFivePhotosAndPostsThem() {
        Robolectric.setupContentProvider(DeviceMedia::class.java, "media")
        val home = home()
        // The feed's media button (717) opens the system photo picker; of its six photos the sixth is refused.
        home.handleResult(717, null)
        pickPhotos(home, 6, 5)
        waitFor { home.findViewById<View>(R.id.create_post_text) != null }
        assertEquals(5, send(home, "Unit party photos").getAsJsonArray("media").size())
    }

    @Test
    fun photosPickedInTheComposerJoinItsTextAndItClosesAfterPost() {
        Robolectric.setupContentProvider(DeviceMedia::class.java, "media")
        val home = home()
        composer(home).setText("Badge night photos")
        home.findViewById<View>(R.id.create_post_media)!!.performClick()
        pickPhotos(home, 2, 2)
        // One composer, with the text typed before and the photos named by their files.
        waitFor { composers(home).size == 1 && texts(home).any { it == "1.jpeg" } }
        assertEquals("Badge night photos", home.findViewById<EditText>(R.id.create_post_text)!!.text.toString())
        assertTrue(texts(home).containsAll(listOf("1.jpeg", "2.jpeg")) && texts(home).none { "null" in it })
        home.findViewById<View>(R.id.create_post_send)!!.performClick()
        waitFor { post("Badge night photos") != null && composers(home).isEmpty() }
        assertEquals(2, post("Badge night photos")!!.getAsJsonArray("media").size())
    }

    @Test
    fun oneBackClosesTheComposerAPickReopened() {
        Robolectric.setupContentProvider(DeviceMedia::class.java, "media")
        val home = home()
        composer(home)
        home.findViewById<View>(R.id.create_post_media)!!.performClick()
        pickPhotos(home, 1, 1)
        waitFor { composers(home).size == 1 && texts(home).any { it == "1.jpeg" } }
        // The composer the pick replaced left no back stack entry: one Back shows the feed, the next leaves.
        assertEquals(1, home.supportFragmentManager.backStackEntryCount)
        home.onBackPressedDispatcher.onBackPressed()
        waitFor { home.findViewById<View>(R.id.create_post_text) == null }
        assertTrue(!home.isFinishing && home.findViewById<View>(R.id.write_post_icon) != null)
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.isFinishing)
    }
}
