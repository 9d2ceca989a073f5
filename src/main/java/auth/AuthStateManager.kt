package auth

import androidx.annotation.AnyThread
import net.openid.appauth.AuthState

/**
 * Implementations must let callers read and persist the shared state from any thread.
 */
interface AuthStateManager {
    /**
     * Returns the current auth state.
     */
    @get:AnyThread
    val current: AuthState

    /**
     * Saves the current auth state.
     */
    @AnyThread
    fun save()
}
