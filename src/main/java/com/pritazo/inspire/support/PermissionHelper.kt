package com.pritazo.inspire.support

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import logging.Logger
import java.io.File

/**
 * Turns permission results and picked gallery images into calls on the picker screens' listeners.
 */
class PermissionHelper private constructor() {

    /** The gallery side of the image picker. */
    interface ImageSelectionListener {
        /** The storage permission is held: open the gallery. */
        fun openGalleryPicker()

        /** The picked image was copied to [filePath]. */
        fun onImageSelected(filePath: String)

        /** The storage permission was refused, or the picked image could not be read. */
        fun showPermissionDenied()

        /** The gallery returned no image. */
        fun onDismissed()
    }

    /** The camera side of the image picker and the camera screens. */
    interface CameraPermissionListener {
        /** Every requested permission was granted. */
        fun onCameraReady()

        /**
         * A permission was refused; [neverAskAgain] when the system will not ask again,
         * [shouldShowRationale] when it asks for an explanation first.
         */
        fun onPermissionsDenied(neverAskAgain: Boolean, shouldShowRationale: Boolean)
    }

    companion object {

        private fun allGranted(grantResults: IntArray): Boolean =
            grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }

        /** Result of the storage request: granted opens the gallery, refused tells the listener. */
        @JvmStatic
        fun onStoragePermissionResult(listener: ImageSelectionListener, requestCode: Int, grantResults: IntArray) {
            if (allGranted(grantResults)) listener.openGalleryPicker() else listener.showPermissionDenied()
        }

        /** Result of a camera request (with or without storage writing), for an activity or fragment listener. */
        @JvmStatic
        fun handlePermissionsResult(listener: CameraPermissionListener, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            if (allGranted(grantResults)) {
                listener.onCameraReady()
                return
            }
            // Read for the refused permissions only (a granted one never asks for it); one the system
            // will not ask for again makes the whole refusal never-ask-again.
            val denied = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
            val rationale = denied.isNotEmpty() && denied.all {
                when (listener) {
                    is Activity -> ActivityCompat.shouldShowRequestPermissionRationale(listener, it)
                    is Fragment -> listener.shouldShowRequestPermissionRationale(it)
                    else -> false
                }
            }
            listener.onPermissionsDenied(!rationale, rationale)
        }

        /**
         * Copies the image at [uri] into the app's cache and hands its path to [listener]; a null
         * uri is a dismissed gallery, an unreadable one a refused read.
         */
        @JvmStatic
        fun processSelectedImage(context: Context, listener: ImageSelectionListener, uri: Uri?) {
            if (uri == null) {
                listener.onDismissed()
                return
            }
            if (uri.scheme == null || uri.scheme == "file") {
                listener.onImageSelected(uri.path ?: return listener.showPermissionDenied())
                return
            }
            try {
                val file = File(context.cacheDir, "picked_${System.currentTimeMillis()}.jpg")
                val input = context.contentResolver.openInputStream(uri) ?: return listener.showPermissionDenied()
                input.use { src -> file.outputStream().use { src.copyTo(it) } }
                listener.onImageSelected(file.absolutePath)
            } catch (e: Exception) {
                Logger.error(e)
                listener.showPermissionDenied()
            }
        }
    }
}
