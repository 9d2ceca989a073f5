/*
 * Turns a GalleryMediaItem into a File or a file name, choosing between its content URI and its
 * path by media type, and flags media types 2 and 8 as special.
 */
package app.json

import android.content.Context
import android.net.Uri

import app.media.GalleryMediaItem

import java.io.File

// Media types 7 and 8 are resolved through their content URI, the others through their path.
internal fun GalleryMediaItem.toFile(context: Context): File {
    return if (mediaType == 7 || mediaType == 8) {
        val uri: Uri = this.uri
        val path = MediaFiles.getPathFromUri(context, uri)
        File(path)
    } else {
        File(path)
    }
}

/**
 * For types 7 and 8, the name is the last URI segment plus the subtype of the resolver's MIME
 * type, so ".../images/42" with "image/jpeg" gives "42.jpeg". Otherwise it is the part of the path
 * after the last slash.
 */
internal fun GalleryMediaItem.getFileName(context: Context): String {
    if (mediaType == 7 || mediaType == 8) {
        val uriString: String = uri.toString()
        val fileName: String = uriString.substring(uriString.lastIndexOf("/") + 1)
        val mimeType = context.contentResolver.getType(uri)
        val extension = (mimeType ?: "").substring((mimeType ?: "").lastIndexOf("/") + 1)
        return "$fileName.$extension"
    } else {
        return path.substring(path.lastIndexOf("/") + 1)
    }
}

internal fun GalleryMediaItem.isSpecialType(): Boolean {
    return mediaType == 2 || mediaType == 8
}
