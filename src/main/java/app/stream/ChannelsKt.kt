/*
 * Wraps a Socket into a Connection by attaching fresh in-memory Ktor byte channels to its read and
 * write sides.
 */
package app.stream

import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel

fun Socket.toConnection(): Connection {
    return Connection(this, createReadChannel(), createWriteChannel())
}

fun ReadableEndpoint.createReadChannel(): ByteReadChannel {
    return ByteChannel(false).also {
        attachReadChannel(it)
    }
}

/**
 * toConnection uses the default, so its write channel does not flush automatically.
 */
fun WritableEndpoint.createWriteChannel(
    autoFlush: Boolean = false
): ByteWriteChannel {
    return ByteChannel(autoFlush).also {
        attachWriteChannel(it)
    }
}
