package com.pritazo.inspire.features.newpost

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.pritazo.inspire.R
import com.pritazo.inspire.features.newpost.activities.MediaPickerActivity
import com.pritazo.inspire.support.views.SquareImageView
import org.junit.Assert.assertEquals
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

    @Test
    fun attachesUpToFivePhotosAndPostsThem() {
        Robolectric.setupContentProvider(DeviceMedia::class.java, "media")
        val home = home()
        // The feed's media button (717) opens the system photo picker; its six photos go to MediaPickerActivity.
        home.handleResult(717, null)
        val system = shadowOf(home).nextStartedActivityForResult
        val picked = Intent().apply {
            clipData = ClipData.newRawUri("", media(1)).also { c -> (2..6).forEach { c.addItem(ClipData.Item(media(it))) } }
        }
        shadowOf(home).receiveResult(system.intent, Activity.RESULT_OK, picked)
        val pickerIntent = shadowOf(home).nextStartedActivityForResult
        val picker = open(MediaPickerActivity::class.java, pickerIntent.intent)
        waitFor { views(picker.window.decorView, SquareImageView::class.java).size == 7 }
        // Tile 0 is the camera; the sixth photo is refused.
        views(picker.window.decorView, SquareImageView::class.java).drop(1).forEach { it.performClick(); shadowOf(Looper.getMainLooper()).idle() }
        compose.onNodeWithText(picker.getString(R.string.label_done)).performClick()
        val result = shadowOf(picker).resultIntent
        assertEquals(5, result.getStringExtra("MEDIA_INFO")!!.split("!").size)
        shadowOf(home).receiveResult(pickerIntent.intent, Activity.RESULT_OK, result)
        waitFor { home.findViewById<View>(R.id.create_post_text) != null }
        assertEquals(5, send(home, "Unit party photos").getAsJsonArray("media").size())
    }
}
