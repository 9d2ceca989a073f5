/*
 * File and URL helpers for images and media. The content-URI resolution chain runs from
 * getPathFromUri through getMediaStorePath to getDataColumn, which reads the "_data" column.
 * Cropped bitmaps are saved into a "temp_images" folder under the app files directory, and
 * deleteOtherTempFiles clears that folder. Badge SVGs are downloaded once and cached under
 * "badges". Feed URLs are rewritten to point at the configured blob host. The object keeps no
 * state apart from the list of supported extensions.
 */
package app.json

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils

import images.ImageFile

import com.pritazo.inspire.models.api.response.feeds.FeedResponse

import io.reactivex.Single
import io.reactivex.SingleEmitter

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects

import org.apache.commons.lang3.StringUtils

import logging.Logger

object MediaFiles {

    private val SUPPORTED_EXTENSIONS = arrayOf(
        "JPEG", "JPG",
        "PNG"
    )

    /**
     * Returns the text after the last dot, so "photo.JPG" gives "JPG". A name with no dot gives
     * the whole name, because lastIndexOf returns -1 and the start becomes 0.
     */
    fun getFileExtension(file: File): String {
        val name = file.name
        return name.substring(name.lastIndexOf('.') + 1)
    }

    @JvmStatic
    fun isSupportedImage(file: File): Boolean {
        // The comparison ignores case, so "jpg", "Jpeg" and "PNG" all match.
        return SUPPORTED_EXTENSIONS.any {
            getFileExtension(file).equals(it, true)
        }
    }

    /**
     * Create a temp directory only if it doesn't exits.
     */
    @JvmStatic
    fun getTempDir(context: Context): File {
        val tempDir = File(context.filesDir, "temp_images")
        if (!tempDir.exists()) {
            // mkdir creates only this one level, which is enough because filesDir is the parent.
            tempDir.mkdir()
        }
        return tempDir
    }

    private fun createImageFile(context: Context): File? {
        val tempDir = getTempDir(context)
        if (!tempDir.exists()) {
            if (!tempDir.mkdirs()) {
                return null
            }
        }
        // The name carries a per-second timestamp, "MI_" followed by
        // day-month-year_hour-minute-second.
        val outputFileName = "MI_${
            SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault())
                .format(Date())
        }.jpg"
        return File(tempDir.path + File.separator + outputFileName)
    }

    @JvmStatic
    fun createEmptyFile(
        directory: File?,
        nameFileName: String
    ): String {
        val imageFile = File(directory, nameFileName)
        // Any existing file with the same name is deleted first, so createNewFile starts from an
        // empty file.
        if (imageFile.exists()) imageFile.delete()

        try {
            if (imageFile.createNewFile()) {
                return imageFile.absolutePath
            }
        } catch (e: IOException) {
            Logger.error(e)
        }

        // Returns an empty string when the file could not be created or an IOException was thrown.
        return ""
    }

    @JvmStatic
    fun getPathFromUri(context: Context, uri: Uri): String? {
        // Branches are tried in order: document-provider URIs, then other content URIs, then file
        // URIs. Anything else, or a branch that does not return, ends in null.
        when {
            DocumentsContract.isDocumentUri(context, uri) -> {
                when {
                    // This is "ExternalStorageProvider".
                    isExternalStorageDocument(uri) -> {
                        // A document ID such as "primary:DCIM/a.jpg" splits into "primary" and
                        // "DCIM/a.jpg" and resolves to the external storage root plus
                        // "/DCIM/a.jpg". Volumes other than primary fall through to null.
                        val docId = DocumentsContract.getDocumentId(uri)
                        val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val type = split[0]

                        if ("primary".equals(type, ignoreCase = true))
                            return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    }
                    // This is "DownloadsProvider".
                    isDownloadsDocument(uri) -> {
                        val id = DocumentsContract.getDocumentId(uri)
                        val contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), id.toLongOrNull() ?: return null
                        )
                        return getDataColumn(context, contentUri, null, null)
                    }
                    // This is "MediaProvider".
                    isMediaDocument(uri) -> {
                        return getMediaStorePath(context, uri)
                    }
                }
            }

            // This is for "MediaStore".
            "content".equals(uri.scheme, ignoreCase = true) -> {
                return if (isGooglePhotosUri(uri)) {
                    // For this authority, the last path segment itself is returned as the path.
                    uri.lastPathSegment
                } else getDataColumn(context, uri, null, null)
            }

            // This is for File Manager.
            "file".equals(uri.scheme, ignoreCase = true) -> {
                return uri.path
            }
        }
        return null
    }

    private fun getMediaStorePath(context: Context, uri: Uri?): String? {
        // An ID such as "image:42" picks the images table and queries the row whose _id is "42".
        val docId = DocumentsContract.getDocumentId(uri)
        val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val type = split[0]

        var contentUri: Uri? = null
        when (type) {
            "image" -> {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }

            "video" -> {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }

            "audio" -> {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            }
        }
        // This is used to see File path.
        val selection = "_id=?"
        val selectionArgs = arrayOf(
            split[1]
        )
        return getDataColumn(context, contentUri!!, selection, selectionArgs)
    }

    private fun getDataColumn(
        context: Context, uri: Uri, selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        val column = "_data"
        var cursor: Cursor? = null
        val projection = arrayOf(
            column
        )
        try {
            // Returns the "_data" value of the first row, or null when the query gives no cursor
            // or no rows. The finally block closes the cursor on every path.
            cursor =
                context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(index)
            }
        } finally {
            cursor?.close()
        }
        return null
    }

    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    @JvmStatic
    fun imageFileToUri(imageAsFile: ImageFile): Uri = Uri.fromFile(File(imageAsFile.path))

    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    private fun isGooglePhotosUri(uri: Uri): Boolean {
        return "com.google.android.apps.photos.content" == uri.authority
    }

    @JvmStatic
    fun saveBitmapToFile(bitmap: Bitmap, context: Context): Single<File?> {
        // The file is written only when the Single is subscribed to, on the subscriber's thread.
        // An exception thrown inside create, such as from FileOutputStream, becomes an error of
        // the Single.
        return Single.create() { singleEmitter ->
            saveBitmapToFile(context, bitmap, singleEmitter)
        }
    }

    @JvmStatic
    fun deleteOtherTempFiles(context: Context, originalImageFile: File) {
        val tempDir = File(context.filesDir, "temp_images")
        // Files are deleted only when the temp folder path contains the package name, ignoring
        // case.
        if (StringUtils.containsIgnoreCase(
                tempDir.absolutePath,
                context.packageName
            )
        ) {
            // Deletes every entry in the kept file's own parent folder except the kept file
            // itself. requireNonNull throws if that file has no parent.
            Objects.requireNonNull<File>(originalImageFile.parentFile).listFiles()!!.forEach {
                if (!TextUtils.equals(it.absolutePath, originalImageFile.absolutePath)) {
                    it.delete()
                }
            }
        }
    }

    private fun saveBitmapToFile(
        context: Context,
        bitmap: Bitmap,
        singleEmitter: SingleEmitter<File?>
    ) {
        // If createImageFile returns null, the Single fails with an IOException instead of
        // emitting.
        val croppedImageFile = createImageFile(context)
        if (croppedImageFile != null) {
            FileOutputStream(croppedImageFile).run {
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, this)
                close()
            }
            Logger.debug("Cropped Image saved at: " + croppedImageFile.absolutePath)
            singleEmitter.onSuccess(croppedImageFile)
        } else {
            singleEmitter.onError(IOException("Failed to create image file"))
        }
    }


    @JvmStatic
    @Throws(IOException::class)
    fun downloadBadgeSvg(context: Context, url: String?, badgeId: String?, accessToken: String?): String {
        val directory = File(context.filesDir, "badges")
        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                throw IOException("Failed to create directory: ${directory.absolutePath}")
            }
        }
        val file = File(directory, "$badgeId.svg")
        // A badge already on disk is returned without any network request, so each badgeId is
        // downloaded at most once.
        if (file.exists()) {
            return file.absolutePath
        }
        var inputStream: InputStream? = null
        var connection: HttpURLConnection? = null
        var fileOutputStream: FileOutputStream? = null

        try {
            val baseUrl = "${app.config.ServerSettings.blobUrl}/badge-image"
            // Only the last segment of url is kept, so ".../x/abc.svg" becomes the blob host plus
            // "/badge-image/abc.svg".
            val fileUrl = "$baseUrl/${url?.substring(url.lastIndexOf('/') + 1)}"

            connection = URL(fileUrl).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.setRequestProperty("Authorization", "Bearer $accessToken")
            connection.connect()

            // Any status other than 200 aborts the download before the file is opened.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("Failed to download file: ${connection.responseMessage}")
            }

            inputStream = connection.inputStream
            fileOutputStream = FileOutputStream(file)
            val buffer = ByteArray(4096)
            var bytesRead: Int

            // Copies the body in 4096-byte chunks until read returns -1, which marks end of
            // stream.
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                fileOutputStream.write(buffer, 0, bytesRead)
            }

            return file.absolutePath
        } catch (e: Exception) {
            // On failure, a file that had been opened for writing is closed and deleted, so no
            // partial SVG stays cached. The exception is then rethrown.
            fileOutputStream?.close()
            if (fileOutputStream != null) file.delete()
            throw e
        } finally {
            inputStream?.close()
            fileOutputStream?.close()
            connection?.disconnect()
        }
    }

    fun isLargeFile(contentResolver: ContentResolver, uri: Uri): Boolean {
        // The limit is 100 × 1024 × 1024 = 104,857,600 bytes, and only sizes strictly above it
        // count as large.
        val maxFileSize = 100 * 1024 * 1024
        val cursor = contentResolver.query(uri, null, null, null, null)
        // If there is no cursor, no SIZE column or no row, the size stays 0 and the result is
        // false.
        var fileSize = 0L

        cursor?.use {
            val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
            if (sizeIndex != -1 && it.moveToFirst()) {
                fileSize = it.getLong(sizeIndex)
            }
        }

        return fileSize > maxFileSize
    }

    @JvmStatic
    fun resolveFeedUrls(feedResponse: FeedResponse): FeedResponse {
        val profileImageUrl = feedResponse.profileImageUrl
        if (profileImageUrl != null){
            val baseUrl = "${app.config.ServerSettings.blobUrl}/profile-image"
            feedResponse.profileImageUrl = "$baseUrl/${profileImageUrl.substring(profileImageUrl.lastIndexOf('/') + 1)}"
        }

        val imageUrl = feedResponse.imageUrl
        if (imageUrl != null){
            val baseUrl = "${app.config.ServerSettings.blobUrl}/feed-image"
            feedResponse.imageUrl = "$baseUrl/${imageUrl.substring(imageUrl.lastIndexOf('/') + 1)}"
        }

        val mediaItems = feedResponse.mediaItems
        // With no media items, the top-level URLs above are still rewritten before returning.
        if (mediaItems.isNullOrEmpty()) return feedResponse
        val baseUrl = "${app.config.ServerSettings.blobUrl}/feed-image"
        mediaItems.forEach {
            val url = it.url
            if (url == null) return@forEach
            // Stream URLs keep their host and only get the api-version query added; every other
            // URL is moved to the feed-image folder.
            if (url.contains("/api/stream/")){
                it.url = "$url?api-version=1.1"
            } else {
                it.url = "$baseUrl/${url.substring(url.lastIndexOf('/') + 1)}"
            }
        }
        feedResponse.mediaItems = mediaItems
        return feedResponse
    }

}
