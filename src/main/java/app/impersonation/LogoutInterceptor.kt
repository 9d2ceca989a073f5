package app.impersonation

import app.json.AppPreferences
import java.net.HttpURLConnection
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Acts on a 401 reply. Sent with the impersonation headers, it ends an impersonation session the
 * server no longer accepts: the stored impersonated id and secret are cleared, so the next call goes
 * out as the signed-in user again. Sent with the signed-in user's own token, it marks the forced
 * logout ("logout_unauthorised") that OnBoardingActivity reads at its next start. Every response is
 * passed on unchanged.
 */
class LogoutInterceptor(private val appPref: AppPreferences) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED && chain.request().header("Impersonate") != null) {
            appPref.putString("impersonation34Id", null)
            appPref.putString("impersonationSecret", null)
        } else if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED && !chain.request().header("Authorization")?.removePrefix("Bearer").isNullOrBlank()) {
            appPref.putBoolean("logout_unauthorised", true)
        }
        return response
    }
}
