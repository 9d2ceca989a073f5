package app.json

import android.content.Intent
import android.provider.MediaStore

/** Intents for the outside apps the picker screens open. */
object IntentUtils {

    /** Picks one image from the device's gallery. */
    @JvmStatic
    fun getGalleryIntent(): Intent =
        Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
}
