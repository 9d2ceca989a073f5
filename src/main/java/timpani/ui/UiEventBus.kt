package timpani.ui

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import timpani.events.EventType

/** Timpani UI events (toasts, authentication, long-running work) for the screen that observes them; each is received once. */
object UiEventBus {
    private val channel = Channel<EventType>(Channel.BUFFERED)

    val events: Flow<EventType> = channel.receiveAsFlow()

    suspend fun send(event: EventType) = channel.send(event)
}
