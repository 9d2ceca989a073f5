package com.pritazo.inspire.features.newpost

import android.Manifest
import android.content.Intent
import android.view.View
import com.pritazo.inspire.R
import com.pritazo.inspire.features.newpost.activities.AppGallerySelectionActivity
import com.pritazo.inspire.features.newpost.activities.NewPostAppreciationActivity
import com.pritazo.inspire.support.cameralibs.CropView
import com.pritazo.inspire.support.views.NewPostInputView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.SignedInApp
import org.robolectric.Shadows.shadowOf

/**
 * The appreciation composer (NewPostAppreciationActivity, as HomeActivity's 701/702 would open it):
 * the author writes a text, or first picks and crops a photo in the app's gallery, and posts; the
 * server then holds the appreciation.
 */
@RunWith(RobolectricTestRunner::class)
class NewPostAppreciationServerTest : SignedInApp(stillClock = true, waitsMustHold = true) {

    private fun appreciations() = server.state("feed").asJsonArray.map { it.asJsonObject }
        .filter { it.get("feedType").asInt == 1 }

    private fun composer(type: Int) = open(NewPostAppreciationActivity::class.java,
        Intent(app, NewPostAppreciationActivity::class.java).putExtra("new_post_type", type))

    private fun post(activity: NewPostAppreciationActivity, text: String) {
        val before = appreciations().size
        waitFor { activity.findViewById<View>(R.id.input_view) != null }
        // Typing goes through the input's watcher (counter, links, mention check) to the composer.
        activity.findViewById<NewPostInputView>(R.id.input_view)!!.setEditText(text)
        activity.findViewById<View>(R.id.submit_post_button)!!.performClick()
        waitFor { appreciations().size == before + 1 }
        assertEquals(text, appreciations().last().get("text").asString)
    }

    @Test
    fun postsTextAppreciation() {
        // Type 2 with no picked image: the composer opens at once as a text post.
        post(composer(2), "Thank you for the night shift")
    }

    @Test
    fun postsPhotoPickedInTheGallery() {
        Robolectric.setupContentProvider(DeviceMedia::class.java, "media")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Type 1: the composer opens the gallery first; Next crops the previewed photo and returns it.
        val activity = composer(1)
        val started = shadowOf(activity).nextStartedActivityForResult
        val gallery = open(AppGallerySelectionActivity::class.java, started.intent)
        waitFor { gallery.findViewById<CropView>(R.id.crop_view)!!.getCroppedBitmap() != null }
        gallery.findViewById<View>(R.id.btn_next)!!.performClick()
        waitFor { gallery.isFinishing }
        shadowOf(activity).receiveResult(started.intent, shadowOf(gallery).resultCode, shadowOf(gallery).resultIntent)
        post(activity, "Our new unit mural")
        assertTrue(!appreciations().last().get("imageUrl").isJsonNull)
    }
}
