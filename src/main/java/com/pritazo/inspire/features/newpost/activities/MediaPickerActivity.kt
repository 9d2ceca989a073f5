/*
 * Shows a full-screen grid of the device's photos and videos, with a camera tile first, and lets
 * the user pick up to a set number of them to return to the caller. onCreate reads the limit, the
 * preselected paths and an optional URI list from the intent. It then fills mediaItems either from
 * those URIs or from MediaStore queries. refreshSelectedIndices copies mediaItems into the Compose
 * list pics and maps the saved paths to grid positions in selectedRows. Taps go through
 * toggleSelection, which enforces the size, count and single-video rules; the camera tile leads to
 * a permission check and a capture intent whose result reloads the grid. Done encodes the
 * selection into one string extra and finishes.
 */
package com.pritazo.inspire.features.newpost.activities

import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.provider.MediaStore
import android.util.Size
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.app.ActivityCompat
import com.bumptech.glide.Glide
import com.pritazo.inspire.R
import com.pritazo.inspire.support.dialogs.ConfirmationAlertDialogFragment
import com.pritazo.inspire.support.views.SquareImageView
import dagger.hilt.android.AndroidEntryPoint
import app.media.GalleryMediaItem
import app.media.MediaStoreQuery
import app.cache.PermissionUtils
import app.theme.AppTheme
import app.json.AppUtils
import app.json.MediaFiles
import app.json.showStyledToast
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class MediaPickerActivity : Hilt_MediaPickerActivity(), CoroutineScope {
    /**
     * Compose state list that the grid renders. Index 0 is always the camera tile, because every
     * loader inserts it at the front before the list is copied here.
     */
    lateinit var pics: SnapshotStateList<GalleryMediaItem>

    /**
     * Positions into pics, kept in tap order. A tile's badge number is its index here plus one,
     * and returnSelection emits items in this order.
     */
    lateinit var selectedRows: SnapshotStateList<Int>

    /**
     * MediaStore row created by openCamera for the camera app to write into. It is deleted again
     * when the capture returns without RESULT_OK.
     */
    private var outputUri: Uri? = null
    /**
     * Parent of every coroutine launched from this scope; onDestroy cancels it, which stops a
     * pending loadPhotosNew.
     */
    private val job: Job = Job()
    /**
     * Minimum cell width for the adaptive grid. It is recomputed from the screen width in each
     * setContent pass, before renderGrid reads it.
     */
    private var gridCellWidth: Dp = 0.dp
    /**
     * Paths or URI strings that identify the selection across reloads, since positions shift when
     * the list changes. It is null when the intent has no "selected_paths" extra.
     */
    private var selectedPaths: java.util.ArrayList<String>? = ArrayList()
    /**
     * Last loaded list, with the camera tile first. It is the source that refreshSelectedIndices
     * copies into pics.
     */
    private var mediaItems: java.util.ArrayList<GalleryMediaItem> = java.util.ArrayList()
    private val RETURN_CODE_CAPTURED_MEDIA = 1098
    /**
     * Upper bound on the total selection, taken from the "max_count" extra with a default of 5.
     */
    private var maxCount: Int = 5

    companion object {
        /**
         * Loads a tile's preview into the view, chosen by mediaType. Types with no branch here
         * leave the view as it was.
         */
        fun bindPicture(view: SquareImageView, picture: GalleryMediaItem, context: android.content.Context) {
            when (picture.mediaType) {
                1 -> Glide.with(context).load(picture.path).centerCrop().into(view)
                2 -> {
                    val thumb = picture.thumbnail
                    if (thumb == null) {
                        // The generated bitmap is stored on the item, so later binds of the same
                        // item, such as recompositions, reuse it instead of decoding the video
                        // again.
                        val video = ThumbnailUtils.createVideoThumbnail(picture.path, 1)
                        picture.thumbnail = video
                        Glide.with(context).load(video).centerCrop().into(view)
                    } else {
                        Glide.with(context).load(thumb).centerCrop().into(view)
                    }
                }
                // Loads the item's id rather than a path, scaled to fit inside the view. The
                // camera tile built by the loaders uses this type, with a drawable resource as its
                // first constructor argument.
                3 -> Glide.with(context).load(picture.id).centerInside().into(view)
                4 -> Glide.with(context).load(picture.thumbnail).centerCrop().into(view)
                7 -> Glide.with(context).load(picture.uri).centerCrop().into(view)
                8 -> {
                    // ContentResolver.loadThumbnail is only called on R and later; on older
                    // versions this type leaves the view unbound.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val video = picture.thumbnail
                        if (video == null) {
                            val thumbBitmap = try {
                                context.contentResolver.loadThumbnail(picture.uri, Size(200, 200), null)
                            } catch (e: IOException) {
                                // A failed thumbnail load stores null, so the next bind of this
                                // item tries loadThumbnail again.
                                null
                            }
                            picture.thumbnail = thumbBitmap
                            Glide.with(context).load(thumbBitmap).centerCrop().into(view)
                        } else {
                            Glide.with(context).load(video).centerCrop().into(view)
                        }
                    }
                }
                5 -> Glide.with(context).load(picture.path).centerCrop().into(view)
            }
        }
    }

    /**
     * Main plus job: launched work runs on the UI thread, so it can update the state lists
     * directly, and it ends when the job is cancelled.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main.plus(job)

    /**
     * Rebuilds pics from mediaItems and re-derives selectedRows from selectedPaths, so it must run
     * after mediaItems is replaced. Example: with selectedPaths ["a","c"] and pics paths [camera,
     * "c", "b", "a"], selectedRows becomes [3, 1].
     */
    private fun refreshSelectedIndices() {
        pics.clear()
        pics.addAll(mediaItems)
        selectedRows.clear()
        // Each saved path matches the first item whose path or uri string equals it. Paths with no
        // match are skipped. Matches are appended to selectedRows in the order of selectedPaths.
        selectedPaths?.let { paths ->
            for (path in paths) {
                val index = pics.indexOfFirst { item ->
                    item.path == path || item.uri?.toString() == path
                }
                if (index != -1) {
                    selectedRows.add(index)
                }
            }
        }
    }

    private fun openCamera() {
        // Installs a VmPolicy built with no checks enabled, replacing the process-wide policy
        // before the capture intent is sent.
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        // Inserts an empty image row; its URI goes out as the "output" extra, where the camera app
        // writes the photo. Request code 1098 is matched in onActivityResult.
        outputUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
        val cameraIntent = Intent("android.media.action.IMAGE_CAPTURE")
        cameraIntent.putExtra("output", outputUri)
        startActivityForResult(cameraIntent, RETURN_CODE_CAPTURED_MEDIA)
    }

    /**
     * Opens the camera at once if the permissions are already held. Otherwise the outcome arrives
     * later in onRequestPermissionsResult under the same requestCode.
     */
    private fun requestCameraPermission(permissions: Array<String>, requestCode: Int) {
        if (hasCameraPermission(permissions)) {
            openCamera()
        } else {
            requestPermissionsIfSupported(permissions, requestCode)
        }
    }

    private fun showPermissionDeniedMessage() {
        // On TIRAMISU and later a media-unavailable message is shown; earlier versions get the
        // read-storage message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            showPermissionDialog(getString(R.string.media_picker_media_not_available_message))
        } else {
            showPermissionDialog(getString(R.string.media_picker_read_storage_permission_message))
        }
    }

    /**
     * Toggles one grid position. Deselecting removes it and shifts the badge numbers of later
     * picks down by one. Selecting is refused with a toast if a video file is over the size limit,
     * if maxCount picks already exist, or if a second video is tried.
     */
    private fun toggleSelection(position: Int, selectedIndices: SnapshotStateList<Int>) {
        // The first tile is the camera capture entry
        if (position == 0) {
            requestCaptureAccess()
            return
        }
        val isSelected = selectedIndices.contains(position)
        if (isSelected) {
            val idx = selectedIndices.indexOf(position)
            selectedIndices.removeAt(idx)
        } else {
            val item = pics[position]
            val (total, images, videos) = countSelectedTypes()
            val mediaType = item.mediaType
            if (mediaType == 2 || mediaType == 8) {
                val path = if (mediaType == 7 || mediaType == 8) {
                    val uriPath = item.uri
                    File(MediaFiles.getPathFromUri(this, uriPath))
                } else {
                    File(item.path)
                }
                // The limit is in megabytes: 100 * 1024 * 1024 = 104,857,600 bytes, so a file one
                // byte larger is rejected before the count checks run.
                val targetFileSize = 100
                val mediaFileSize = path.length()
                if (mediaFileSize > targetFileSize * 1024 * 1024) {
                    val sizeDisplay = resources.getString(R.string.error_large_media_file_size)
                    Toast.makeText(this, sizeDisplay, Toast.LENGTH_LONG).show()
                    return
                }
            }
            // Example with maxCount 5: four picks including one video leave room for an image, but
            // a second video still gets the toast. With five picks, any type gets the toast.
            if (total < maxCount) {
                when {
                    mediaType == 1 || mediaType == 4 || mediaType == 7 -> selectedIndices.add(position)
                    videos < 1 && (mediaType == 2 || mediaType == 8) -> selectedIndices.add(position)
                    else -> showStyledToast()
                }
            } else {
                showStyledToast()
            }
        }
    }

    // Returns (total, images, videos) among the selected items
    private fun countSelectedTypes(): Triple<Int, Int, Int> {
        // mediaType values other than 1, 2, 4, 7 and 8, such as the camera tile's 3, are counted
        // in neither total.
        var images = 0
        var videos = 0
        for (selectedIndex in selectedRows) {
            when (pics[selectedIndex].mediaType) {
                1, 4, 7 -> images++
                2, 8 -> videos++
            }
        }
        return Triple(images + videos, images, videos)
    }

    private fun requestCaptureAccess() {
        // From Q on, only CAMERA is requested, with code 300; earlier versions also ask for
        // WRITE_EXTERNAL_STORAGE, with code 200. onRequestPermissionsResult accepts both codes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requestCameraPermission(arrayOf("android.permission.CAMERA"), 300)
        } else {
            requestCameraPermission(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"), 200)
        }
    }

    /**
     * Queries images, then videos, off the main thread, sorts the combined list with
     * DateTakenComparator, puts the camera tile first and publishes it. It resumes on the caller's
     * dispatcher, so pics is changed on the main thread.
     */
    private suspend fun loadPhotosNew(context: android.content.Context) {
        val mediaItems = ArrayList<GalleryMediaItem>()
        withContext(Dispatchers.IO) {
            val projection = arrayOf("_id", "date_added", "orientation", "_size")
            val v2Projection = arrayOf("_id", "date_added", "orientation", "duration", "_size")
            mediaItems.addAll(queryPictures(context, projection, MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
            mediaItems.addAll(queryPictures(context, v2Projection, MediaStore.Video.Media.EXTERNAL_CONTENT_URI))
        }
        Collections.sort(mediaItems, GalleryMediaItem.DateTakenComparator())
        // Inserted after sorting so that the comparator never moves the camera tile out of
        // position 0.
        mediaItems.add(0, GalleryMediaItem(R.drawable.ic_capture_24dp, 0L, 3))
        this.mediaItems = mediaItems
        refreshSelectedIndices()
    }

    /**
     * On R and later the load is asynchronous and ends in refreshSelectedIndices. Below R it is
     * synchronous and only fills mediaItems; the containsAll check in setContent then copies it
     * into pics.
     */
    private fun loadPhotos() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            launch {
                loadPhotosNew(applicationContext)
            }
            return
        }
        loadSamplePhotos()
    }

    private fun loadSamplePhotos() {
        // The arguments passed to MediaStoreQuery.queryMedia here are 0, 2000, true and true.
        mediaItems = MediaStoreQuery.queryMedia(this, 0, 2000, true, true)
        val captureItem = GalleryMediaItem(R.drawable.ic_capture_24dp, 0L, 3)
        mediaItems.add(0, captureItem)
    }

    /**
     * Builds the grid only from the given URI strings. Each URI contributes at most its first
     * cursor row, and URIs that return no row are left out. A MIME type starting with "video/"
     * gives type 8; any other or null type gives 7.
     */
    private fun loadPicturesFromUris(uris: ArrayList<String>) {
        val mediaItems = ArrayList<GalleryMediaItem>()

        uris.map {
            val uri = Uri.parse(it)
            val mimeType = contentResolver.getType(uri)
            val isVideo = mimeType?.startsWith("video/") ?: false
            val selectedType = if (isVideo) 8 else 7
            val projection =
                    if (isVideo) {
                        arrayOf("_id", "date_added", "orientation", "duration")
                    } else {
                        arrayOf("_id", "date_added", "orientation")
                    }
            val cursor = contentResolver.query(uri, projection, null, null, null)
            cursor?.use { cursorLocal ->
                if (cursorLocal.moveToFirst()) {
                    val id = cursorLocal.getLong(cursorLocal.getColumnIndexOrThrow("_id"))
                    val timestamp = cursorLocal.getLong(cursorLocal.getColumnIndexOrThrow("date_added"))
                    val orientation = cursorLocal.getInt(cursorLocal.getColumnIndexOrThrow("orientation"))
                    val mediaItem = GalleryMediaItem(id.toInt(), timestamp, selectedType)
                    mediaItem.uri = uri
                    mediaItem.orientation = orientation
                    if (isVideo) {
                        val duration = cursorLocal.getLong(cursorLocal.getColumnIndexOrThrow("duration"))
                        mediaItem.duration = duration
                    }
                    mediaItems.add(mediaItem)
                }
            }
        }

        // The camera tile is added last, at index 0, so the loaded items sit at positions 1 and
        // up.
        val captureItem = GalleryMediaItem(R.drawable.ic_capture_24dp, 0L, 3)
        mediaItems.add(0, captureItem)
        this.mediaItems = mediaItems
        // Replaces the saved selection with the URI strings themselves, so every loaded item is
        // preselected in the given order. When selectedPaths is null nothing is preselected.
        selectedPaths?.apply {
            this.clear()
            this.addAll(uris)
        }
        refreshSelectedIndices()
    }

    /**
     * On devices that AppUtils.isSupportedDevice rejects, this reports the permissions as held.
     * The camera then opens directly, because requestPermissionsIfSupported would ask for nothing
     * there.
     */
    private fun hasCameraPermission(permissions: Array<String>): Boolean {
        if (!AppUtils.isSupportedDevice()) {
            return true
        }
        return PermissionUtils.hasAllPermissions(this, permissions)
    }

    private fun showPermissionDialog(message: String) {
        val alertDialog: ConfirmationAlertDialogFragment
        // No dialog is shown while the activity is finishing, since adding a fragment at that
        // point is pointless.
        if (!isFinishing) {
            alertDialog = ConfirmationAlertDialogFragment.newInstance(
                message,
                getString(R.string.register_settings),
                getString(R.string.register_cancel)
            )
            // Dialog id 0 opens the intent from AppUtils.createAppSettingsIntent; every id,
            // including 0, dismisses the dialog.
            alertDialog.setListener { dialogId ->
                if (dialogId == 0) {
                    val intent = AppUtils.createAppSettingsIntent(this)
                    startActivity(intent)
                }
                alertDialog.dismiss()
            }
            alertDialog.show(supportFragmentManager, ConfirmationAlertDialogFragment::class.java.simpleName)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the two capture request codes are handled here; results for any other code are left
        // to the superclass.
        if (requestCode != 200 && requestCode != 300) {
            return
        }
        if (grantResults.isNotEmpty()) {
            for (permission in grantResults) {
                // A single permission other than PERMISSION_GRANTED
                // counts as refusal. An empty grantResults, as when the request is interrupted,
                // also falls through to refusal.
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    onPermissionRefused()
                    return
                }
            }
            onCameraPermissionGranted()
            return
        }
        onPermissionRefused()
    }

    private fun onCameraPermissionGranted() {
        openCamera()
    }

    private fun onPermissionRefused() {
        showPermissionDeniedMessage()
    }

    private fun requestPermissionsIfSupported(permissions: Array<String>, requestCode: Int) {
        if (AppUtils.isSupportedDevice()) {
            ActivityCompat.requestPermissions(this, permissions, requestCode)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On RESULT_OK both lists are cleared and the media is reloaded so the
        // captured photo appears in the grid.
        if (resultCode == Activity.RESULT_OK && requestCode == RETURN_CODE_CAPTURED_MEDIA) {
            // Saves the current picks as URI strings, or as paths when the URI is null, before the
            // reload. Positions shift once the new photo joins the list, so the selection is found
            // again by matching. Items with neither value are dropped from the selection.
            selectedPaths = selectedRows.mapNotNullTo(ArrayList()) { pics[it].uri?.toString() ?: pics[it].path }
            mediaItems.clear()
            pics.clear()
            loadPhotos()
        } else if (requestCode == RETURN_CODE_CAPTURED_MEDIA) {
            // A capture that returns without RESULT_OK leaves an empty row from openCamera, so it
            // is deleted and the URI is forgotten.
            outputUri?.let { contentResolver.delete(it, null, null) }
            outputUri = null
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed() has started finishing, so the exit uses the same slide
        // animation as returnSelection.
        overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
    }

    override fun onDestroy() {
        // Cancels the job before the activity is torn down, so a pending load cannot touch the
        // state lists afterwards.
        job.cancel()
        super.onDestroy()
    }

    /**
     * Encodes each pick as path#mediaType#orientation#duration, with #uri appended for types 7 and
     * 8, and joins the picks with "!". Example: two picks give "p1#7#0#0#u1!p2#8#90#5000#u2". The
     * trailing "!" is removed, which needs at least one pick; Done is enabled only when
     * selectedRows is non-empty.
     */
    private fun returnSelection() {
        val b = StringBuilder("")
        for (selectedIndex in selectedRows) {
            val element = pics[selectedIndex]
            val format = element.mediaType
            val orientation = element.orientation
            val duration = element.duration
            b.append(element.path + "#" + format + "#" + orientation + "#" + duration)
            if (element.mediaType == 7 || element.mediaType == 8) {
                b.append("#" + element.uri)
            }
            b.append("!")
        }
        b.deleteCharAt(b.length - 1)
        val data = Intent()
        data.putExtra("MEDIA_INFO", b.toString())
        setResult(Activity.RESULT_OK, data)
        finish()
        overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
    }

    /**
     * The media type comes from which collection is queried (images give 7, anything else 8).
     * isImage comes from whether the projection includes "duration", so callers must pass a
     * matching projection and URI. Rows with a null _size are skipped.
     */
    private fun queryPictures(context: android.content.Context, projection: Array<String>, uri: Uri): ArrayList<GalleryMediaItem> {
        val mediaList = ArrayList<GalleryMediaItem>()
        val mediaType = if (uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI) 7 else 8
        val cursor = context.contentResolver.query(uri, projection, null, null, "date_added DESC")
        cursor?.use {
            while (cursor.moveToNext()) {
                val durationColumn = cursor.getColumnIndex("duration")
                val isImage = (durationColumn == -1)
                val id = cursor.getLong(cursor.getColumnIndex("_id"))
                val timestamp = cursor.getLong(cursor.getColumnIndex("date_added"))
                val orientation = cursor.getInt(cursor.getColumnIndex("orientation"))
                val size = cursor.getString(cursor.getColumnIndex("_size"))
                val contentUri = ContentUris.withAppendedId(if (isImage) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
                if (size != null) {
                    // The row id is narrowed from Long to Int for the item constructor.
                    val mediaItem = GalleryMediaItem(id.toInt(), timestamp, mediaType)
                    mediaItem.orientation = orientation
                    mediaItem.uri = contentUri
                    if (durationColumn > -1) {
                        mediaItem.duration = cursor.getLong(durationColumn)
                    }
                    mediaList.add(mediaItem)
                }
            }
            cursor.close()
        }
        return mediaList
    }

    @Composable
    fun renderSelectionBar(selectedRows: SnapshotStateList<Int>) {
        // Drives both the Done button's enabled state and its colour: gold with at least one pick,
        // dark gray otherwise.
        val isSelectionAvailable = selectedRows.size > 0
        Row(
            Modifier.fillMaxWidth(),
            Arrangement.Start,
            Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                IconButton(
                    onClick = { onBackPressed() },
                    content = {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                )
            }
            Column(
                Modifier.padding(12.dp, 12.dp, 0.dp, 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.choose_media_title),
                    color = colorResource(R.color.dark_blue),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Text(
                    text = stringResource(R.string.photos_videos_count),
                    modifier = Modifier.padding(0.dp, 1.dp, 0.dp, 5.dp),
                    color = colorResource(R.color.gray),
                    fontSize = 14.sp
                )
            }
            Column(
                Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Max)
                    .padding(0.dp, 8.dp, 4.dp, 0.dp),
                horizontalAlignment = Alignment.End
            ) {
                val source = remember { MutableInteractionSource() }
                Box(
                    modifier = Modifier
                        .clickable(
                            interactionSource = source,
                            indication = null,
                            onClick = this@MediaPickerActivity::returnSelection,
                            enabled = isSelectionAvailable
                        )
                        .padding(14.dp, 8.dp, 14.dp, 8.dp),
                    contentAlignment = Alignment.TopStart,
                    content = {
                        Text(
                            text = stringResource(R.string.label_done),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            color = if (isSelectionAvailable)
                                        colorResource(R.color.primary_gold)
                                    else
                                        colorResource(R.color.dark_gray)
                        )
                    }
                )
            }
        }
    }

    @Composable
    fun renderCheckmark(width: MutableState<Float>) {
        Box(
            Modifier
                .height(width.value.dp)
                .width(width.value.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.ic_check_large_24dp),
                contentDescription = "Selected checkmark"
            )
        }
    }

    @Composable
    fun renderSelectionBadge(position: Int) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(0.dp, 10.dp, 10.dp, 0.dp)
                .wrapContentSize(Alignment.TopEnd)
                .clip(CircleShape)
        ) {
            Box(
                Modifier
                    .height(32.dp)
                    .width(32.dp)
                    .background(AppTheme.colors.badgeBackground)
                    .padding(bottom = 1.dp)
                    .wrapContentSize(Alignment.Center)
            ) {
                Text(
                    text = "${position}",
                    color = AppTheme.colors.accent,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily.SansSerif,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    @Composable
    fun renderDimOverlay(width: MutableState<Float>) {
        Box(
            Modifier
                .height(width.value.dp)
                .width(width.value.dp)
                .alpha(0.5f)
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {}
    }

    @Composable
    fun renderItem(picture: GalleryMediaItem, i: Int, selectedRows: SnapshotStateList<Int>) {
        val isSelected = selectedRows.contains(i)
        val density = LocalDensity.current.density
        val width = remember { mutableStateOf(0f) }

        Box(
            Modifier
                .padding(dimensionResource(R.dimen.media_span_padding))
                .border(
                    if (isSelected) dimensionResource(R.dimen.app_divider_x2) else 0.dp,
                    if (isSelected) AppTheme.colors.accent else Color.Transparent
                )
                .background(Color.White)
                .onGloballyPositioned {
                    width.value = it.size.width.div(density)
                },
            contentAlignment = Alignment.TopStart,
            content = {
                renderPreview(picture, i, selectedRows)
                if (isSelected) {
                    renderDimOverlay(width)
                    // The badge shows the pick order, not the grid position: the first tapped tile
                    // shows 1.
                    renderSelectionBadge(selectedRows.indexOf(i) + 1)
                    renderCheckmark(width)
                }
                if (picture.mediaType == 2 || picture.mediaType == 8) {
                    DurationBadge(width, picture)
                }
            }
        )
    }

    @Composable
    fun renderPreview(picture: GalleryMediaItem, i: Int, selectedRows: SnapshotStateList<Int>) {
        AndroidView(
            factory = {
                val previewImage = SquareImageView(it)
                bindPicture(previewImage, picture, it)
                previewImage.setOnClickListener { toggleSelection(i, selectedRows) }
                previewImage
            },
            modifier = Modifier.fillMaxSize(),
            update = { bindPicture(it, picture, this@MediaPickerActivity) },
        )
    }

    @Composable
    fun renderGrid(pics: SnapshotStateList<GalleryMediaItem>, selectedRows: SnapshotStateList<Int>) {
        LazyVerticalGrid(
            columns = GridCells.Adaptive(gridCellWidth),
            content = {
                items(pics.size) {
                    renderItem(pics[it], it, selectedRows)
                }
            }
        )
    }

    /**
     * pics and selectedRows are created before any loader runs, because refreshSelectedIndices
     * uses both lateinit lists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        maxCount = intent?.getIntExtra("max_count", 5) ?: 5
        selectedPaths = intent?.getStringArrayListExtra("selected_paths")
        pics = mutableStateListOf()
        selectedRows = mutableStateListOf()
        val uris = getIntent().getStringArrayListExtra("SELECTED_MEDIA_URIS")
        if (uris != null) {
            loadPicturesFromUris(uris)
        } else {
            loadPhotos()
        }
        setContent {
            // Copies mediaItems into pics when they differ, which covers the synchronous below-R
            // load and the reload after a capture. It is re-evaluated whenever pics changes.
            if (!pics.containsAll(mediaItems)) {
                refreshSelectedIndices()
            }
            val configuration = LocalConfiguration.current
            val screenWidth = configuration.screenWidthDp
            val padding = dimensionResource(R.dimen.media_span_padding) * 2
            // Screen width divided by three, minus the padding on both sides. Example: 360dp with
            // 4dp padding gives 120 - 8 = 112dp, so three columns fit.
            gridCellWidth = (screenWidth / 3).dp - padding
            AppTheme {
                Surface(color = MaterialTheme.colors.background) {
                    Column(Modifier.statusBarsPadding()) {
                        renderSelectionBar(selectedRows)
                        renderGrid(pics, selectedRows)
                    }
                }
            }
        }
    }
}
