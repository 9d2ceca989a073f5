package events

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import timpani.events.EventType

/**
 * The Timpani event bus: view models send app-wide events (toasts, loading indicator, work-list
 * refresh, tab changes, push notifications) and TimpaniFragment receives them through [channel].
 */
object EventBus {
    private val events = Channel<EventType>(Channel.UNLIMITED)

    fun channel(): ReceiveChannel<EventType> = events

    suspend fun send(event: EventType) = events.send(event)
}
