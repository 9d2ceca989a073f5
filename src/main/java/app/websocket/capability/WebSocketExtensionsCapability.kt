package app.websocket.capability

import app.capability.Capability

/**
 * Capability marker for WebSocket extensions support
 */
object WebSocketExtensionsCapability : Capability<Unit> {
    /**
     * Fixed name, so logs show this capability rather than the default object string.
     */
    override fun toString(): String = "WebSocketExtensionsCapability"
}
