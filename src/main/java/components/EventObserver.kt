package components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.channels.ReceiveChannel
import timpani.events.EventType

/** Receives the Timpani events sent on the shared bus while this composable is shown. */
@Composable
fun EventObserver(channel: ReceiveChannel<Any>, onEvent: (EventType) -> Unit) {
    val handler by rememberUpdatedState(onEvent)
    LaunchedEffect(channel) {
        for (event in channel) if (event is EventType) handler(event)
    }
}
