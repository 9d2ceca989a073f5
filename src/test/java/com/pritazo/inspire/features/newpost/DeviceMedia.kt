/*
 * A ContentProvider that tests register under the authority "media" to stand in for the device's
 * image store. Image queries get rows built from the requested columns, while video queries get an
 * empty cursor. The files the rows point to are written on demand by photo().
 */
package com.pritazo.inspire.features.newpost

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import java.io.File

/** The device's media store: six photos (the files are real JPEGs). */
class DeviceMedia : ContentProvider() {
    override fun onCreate() = true
    override fun getType(uri: Uri) = "image/jpeg"
    /**
     * A numeric last path segment gives one row (media(3) gives id 3), and anything else gives ids
     * 1..6. Unknown columns get the id, and a null projection yields only _data.
     */
    override fun query(uri: Uri, cols: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor {
        val c = MatrixCursor(cols ?: arrayOf("_data"))
        if ("video" in uri.path!!) return c
        val ids = uri.lastPathSegment!!.toLongOrNull()?.let { listOf(it) } ?: (1L..6L).toList()
        for (id in ids) c.addRow(c.columnNames.map {
            when (it) { "_data" -> photo(context!!.cacheDir, id).path; "_size" -> "2000"; "date_added" -> 1700000000L + id; "orientation" -> 0; else -> id }
        })
        return c
    }
    override fun insert(uri: Uri, v: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

fun media(id: Int): Uri = Uri.parse("content://media/external/images/media/$id")

/**
 * Writes a 40×30 JPEG once and reuses it while it exists.
 */
fun photo(dir: File, id: Long): File = File(dir, "photo-$id.jpg").also { f ->
    if (!f.exists()) f.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
}
