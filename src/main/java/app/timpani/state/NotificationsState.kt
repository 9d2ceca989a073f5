/*
 * Holds, in one data class, the values a notifications view reads, so updates are made with
 * copy(), which keeps each field left unset at its current value.
 */
package app.timpani.state

import androidx.compose.runtime.Immutable
import com.pritazo.inspire.features.timpani.domain.Notification
import com.pritazo.inspire.features.timpani.domain.TimpaniUserFlags
import com.pritazo.inspire.features.timpani.domain.User
import coil.ImageLoader

/**
 * Defaults give an empty state: no user, no notifications, a zero total, flags from
 * TimpaniUserFlags.all(false), no image loader and the empty-notification flag off.
 */
@Immutable
data class NotificationsState(
    val user: User? = null,
    val notifications: List<Notification> = emptyList(),
    val totalOccurrences: Double = 0.0,
    val userFlags: TimpaniUserFlags = TimpaniUserFlags.all(false) ,
    val imageLoader: ImageLoader? = null,
    val showEmptyNotificationState: Boolean = false,
) {
}
