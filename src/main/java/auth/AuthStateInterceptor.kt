package auth

import logging.Logger
import java.io.IOException
import java.util.concurrent.CountDownLatch
import net.openid.appauth.AuthorizationService
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An [Interceptor] that puts a fresh access token into the configured
 * header of every outgoing request.
 */
class AuthStateInterceptor(
    private val authStateManager: AuthStateManager,
    private val authorizationService: AuthorizationService,
    private val headerName: String
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // The token callback may run later on another thread, so this latch with a count of one
        // lets intercept wait for it before building the request.
        val latch = CountDownLatch(1)
        // One-slot holder that the callback writes the token into; it stays null when the callback
        // reports an error.
        val accessToken = arrayOfNulls<String>(1)
        // Remembered so a refreshed token can be detected and saved.
        val previousToken = authStateManager.current.accessToken

        // A token that differs from previousToken means a refresh happened, so the state is saved,
        // and this happens before the error check.
        authStateManager.current.performActionWithFreshTokens(authorizationService) { newAccessToken, _, ex ->
            if (newAccessToken != null && newAccessToken != previousToken) {
                Logger.tag("AuthStateInterceptor").log("Token was refreshed: %s", headerName)
                authStateManager.save()
            }

            // On error the slot stays null and the request still proceeds below.
            if (ex != null) {
                Logger.tag("AuthStateInterceptor").log("Failed to obtain fresh %s tokens for url: %s: %s", headerName, request.url, ex.message)
            } else {
                accessToken[0] = newAccessToken
            }

            // Counting down on both the success and the error path is what releases the await
            // below; skipping it would block the calling thread forever.
            latch.countDown()
        }

        // Blocks until the token callback has run.
        try {
            latch.await()
        } catch (e: InterruptedException) {
            // Restores the interrupt flag, then converts to IOException, the only checked
            // exception intercept declares.
            Thread.currentThread().interrupt()
            throw IOException("Token retrieval was interrupted", e)
        }
        val requestBuilder = request.newBuilder()
        // Only the Authorization header gets the Bearer prefix; any other header name carries the
        // bare token.
        if (headerName == "Authorization") {
            requestBuilder.header(headerName, "Bearer ${accessToken[0].orEmpty()}")
        } else {
            requestBuilder.header(headerName, accessToken[0].orEmpty())
        }

        // header replaces any existing value under that name instead of adding a second one.
        return chain.proceed(requestBuilder.build())
    }

    companion object
}
