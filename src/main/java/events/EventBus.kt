package events

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

/** One app-wide channel: senders emit, the observing screen receives each event once. */
object EventBus {
    private val events = Channel<Any>(Channel.BUFFERED)

    suspend fun emit(event: Any) = events.send(event)

    fun channel(): ReceiveChannel<Any> = events
}
