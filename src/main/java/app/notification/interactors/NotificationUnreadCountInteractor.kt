package app.notification.interactors

import com.pritazo.inspire.api.HcaResourceApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.reactive.asFlow

/** The count of notifications the user has not seen, for the home shell's badge. */
class NotificationUnreadCountInteractor(private val api: HcaResourceApi) {

    data class UnreadStatus(val unseenCount: Int)

    /** Starts at 0, then the server's count (GET api/notifications/delta); a failed call keeps 0. */
    val unreadStatus: Flow<UnreadStatus>
        get() = api.getNotificationUnReadCount().asFlow()
            .map { UnreadStatus(it.count) }
            .onStart { emit(UnreadStatus(0)) }
            .catch { emit(UnreadStatus(0)) }
}
