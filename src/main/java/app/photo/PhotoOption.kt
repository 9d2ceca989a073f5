/*
 * Lists the profile photo actions, each pairing the label shown to the user with its drawable
 * icon.
 */
package app.photo

import com.pritazo.inspire.R

enum class PhotoOption(val label: String, val iconRes: Int) {
    VIEW_PHOTO("View Profile Photo", R.drawable.outline_account_circle_24),
    PHOTO_LIBRARY("Photo Library", R.drawable.baseline_photo_library_24),
    TAKE_PHOTO("Take Photo", R.drawable.baseline_photo_camera_24),
    REMOVE_PHOTO("Remove", R.drawable.baseline_delete_24)
}
