package com.pritazo.inspire.features.newpost

import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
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
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Attaching media as the feed's media button (717) starts it: the system picker's photos go to
 * MediaPickerActivity, which takes up to five; the composer then uploads them with the post.
 */
@RunWith(RobolectricTestRunner::class)
class MediaPickerJobTest : SignedInHome() {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The device's media store: six photos (the files are real JPEGs). */
    class Media : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/jpeg"
        override fun query(uri: Uri, cols: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor {
            val c = MatrixCursor(cols ?: arrayOf("_data"))
            if ("video" in uri.path!!) return c
            val ids = uri.lastPathSegment!!.toLongOrNull()?.let { listOf(it) } ?: (1L..6L).toList()
            for (id in ids) c.addRow(c.columnNames.map {
                when (it) { "_data" -> photo(context!!.cacheDir, id).path; "_size" -> "2000"; "date_added" -> 1700000000L + id; else -> id }
            })
            return c
        }
        override fun insert(uri: Uri, v: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun attachesUpToFivePhotosAndPostsThem() {
        Robolectric.setupContentProvider(Media::class.java, "media")
        val home = home()
        // The feed's media button (717) opens the system photo picker; its six photos go to MediaPickerActivity.
        home.handleResult(717, null)
        val system = shadowOf(home).nextStartedActivityForResult
        val picked = Intent().apply {
            clipData = ClipData.newRawUri("", media(1)).also { c -> (2..6).forEach { c.addItem(ClipData.Item(media(it))) } }
        }
        shadowOf(home).receiveResult(system.intent, Activity.RESULT_OK, picked)
        val pickerIntent = shadowOf(home).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(MediaPickerActivity::class.java, pickerIntent.intent).setup().get()
        waitFor { views(picker.window.decorView, SquareImageView::class.java).size == 7 }
        // Tile 0 is the camera; the sixth photo is refused.
        views(picker.window.decorView, SquareImageView::class.java).drop(1).forEach { it.performClick(); shadowOf(Looper.getMainLooper()).idle() }
        compose.onNodeWithText(picker.getString(R.string.label_done)).performClick()
        val result = shadowOf(picker).resultIntent
        assertEquals(5, result.getStringExtra("MEDIA_INFO")!!.split("!").size)
        shadowOf(home).receiveResult(pickerIntent.intent, Activity.RESULT_OK, result)
        waitFor { home.findViewById<View>(R.id.create_post_text) != null }
        assertEquals(5, send(home, "Unit party photos").getAsJsonArray("mediaItems").size())
    }

    companion object {
        fun media(id: Int): Uri = Uri.parse("content://media/external/images/media/$id")

        fun photo(dir: File, id: Long): File = File(dir, "photo-$id.jpg").also { f ->
            if (!f.exists()) f.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
    }
}
