package auth

import android.content.Intent
import android.net.Uri
import app.config.ServerSettings
import app.json.AppPreferences
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.features.oauth2.Configuration
import com.pritazo.inspire.features.oauth2.OAuth2ConfigurationFactory
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.ResponseTypeValues
import org.json.JSONException

/**
 * Holds the second sign-in of the app (the Timpani identity, sent in its own header) next to the
 * app's own one: its auth state, kept in the app preferences, and the AppAuth service that
 * refreshes its tokens.
 */
class TimpaniAuthenticator(
    private val app: HcaInspire,
    appPreferences: AppPreferences,
    private val configuration: Configuration = OAuth2ConfigurationFactory.createConfiguration(app, appPreferences),
) : AutoCloseable {
    val authStateManager = StateManager(appPreferences)

    val authService: AuthorizationService by lazy {
        AuthorizationService(app, AppAuthConfiguration.Builder()
            .setConnectionBuilder(configuration.getConnectionBuilder()).build())
    }

    fun isAuthenticated(): Boolean = authStateManager.current.isAuthorized

    /** The sign-in page for the Timpani identity (code flow); its answer comes back to onActivityResult. */
    fun getAuthorizationIntent(): Intent {
        val request = AuthorizationRequest.Builder(
            configuration.getServiceConfiguration(),
            configuration.clientId,
            ResponseTypeValues.CODE,
            configuration.getRedirectUri(),
        ).setScope(configuration.scope).build()
        return authService.getAuthorizationRequestIntent(request)
    }

    /** Exchanges the sign-in page's code for tokens and keeps them; false when sign-in failed or was cancelled. */
    suspend fun handleAuthorizationResponse(data: Intent): Boolean {
        val response = AuthorizationResponse.fromIntent(data)
        val state = authStateManager.current
        state.update(response, AuthorizationException.fromIntent(data))
        if (response == null) {
            authStateManager.replaceState(state)
            return false
        }
        return suspendCancellableCoroutine { cont ->
            authService.performTokenRequest(response.createTokenExchangeRequest()) { tokens, error ->
                state.update(tokens, error)
                authStateManager.replaceState(state)
                cont.resume(tokens != null)
            }
        }
    }

    /** Whether the sign-in page's answer carries tokens (the code exchanged and kept). */
    suspend fun isAuthSuccessful(data: Intent): Boolean = handleAuthorizationResponse(data)

    /** Asks the identity provider to forget the token (RFC 7009); a missing token is not sent. */
    fun revokeToken(token: String?) {
        if (token.isNullOrEmpty()) return
        val base = ServerSettings.baseUrl
        val connection = configuration.getConnectionBuilder().openConnection(Uri.parse("$base/oauth/revoke"))
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        try {
            connection.outputStream.use {
                it.write("token=${java.net.URLEncoder.encode(token, "UTF-8")}&client_id=${configuration.clientId}".toByteArray())
            }
            connection.responseCode
        } finally {
            connection.disconnect()
        }
    }

    override fun close() {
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
