package auth

import app.json.AppPreferences
import com.pritazo.inspire.HcaInspire
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService
import org.json.JSONException

/**
 * Holds the second sign-in of the app (the Timpani identity, sent in its own header) next to the
 * app's own one: its auth state, kept in the app preferences, and the AppAuth service that
 * refreshes its tokens.
 */
class TimpaniAuthenticator(
    private val app: HcaInspire,
    appPreferences: AppPreferences,
) {
    val authStateManager = StateManager(appPreferences)

    val authService: AuthorizationService by lazy { AuthorizationService(app) }

    fun isAuthenticated(): Boolean = authStateManager.current.isAuthorized

    fun close() {
        authService.dispose()
    }

    /** The Timpani auth state, stored under its own key. */
    class StateManager(private val storage: AppPreferences) : AuthStateManager {
        private var state: AuthState? = null

        override val current: AuthState
            @Synchronized get() = state ?: read().also { state = it }

        @Synchronized
        fun replaceState(state: AuthState): AuthState {
            storage.putString("timpani_state", state.jsonSerializeString())
            this.state = state
            return state
        }

        override fun save() {
            replaceState(current)
        }

        private fun read(): AuthState {
            val stored = storage.getStringOr("timpani_state", null) ?: return AuthState()
            return try {
                AuthState.jsonDeserialize(stored)
            } catch (e: JSONException) {
                AuthState()
            }
        }
    }
}
