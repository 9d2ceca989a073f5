package app.impersonation

import app.json.AppPreferences
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Ends an impersonation session the server no longer accepts: a 401 reply to a request sent with
 * the impersonation headers clears the stored impersonated id and secret, so the next call goes out
 * as the signed-in user again. Every response is passed on unchanged.
 */
class LogoutInterceptor(private val appPref: AppPreferences) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 401 && chain.request().header("Impersonate") != null) {
            appPref.putString("impersonation34Id", null)
            appPref.putString("impersonationSecret", null)
        }
        return response
    }
}
