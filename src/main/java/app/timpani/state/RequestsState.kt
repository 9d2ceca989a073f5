/*
 * Holds a list of requests with a refresh flag and user flags, which is empty and not refreshing
 * by default.
 */
package app.timpani.state

import com.pritazo.inspire.features.timpani.domain.TimpaniUserFlags
import com.pritazo.inspire.features.timpani.domain.history.Request

data class RequestsState(
    val isRefreshing: Boolean = false,
    val requests: List<Request> = emptyList(),
    val userFlags: TimpaniUserFlags = TimpaniUserFlags.all(false)
)
