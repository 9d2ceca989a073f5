/*
 * Adds impersonation headers to each request passing through this OkHttp interceptor when both a
 * token and a secret are stored in AppPreferences. Both values are re-read on every call, so a
 * change to either applies from the next request.
 */
package app.impersonation

import app.json.AppPreferences

class ImpersonationInterceptor(private val appPref: AppPreferences): okhttp3.Interceptor {

    // Adds the impersonation headers only when both stored values are present and not blank.
    override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()

        // The null default makes a missing key behave like a blank value, so neither header is
        // added.
        val impersonationToken = appPref.getStringOr("impersonation34Id", null)
        val impersonationSecret = appPref.getStringOr("impersonationSecret", null)

        if (!impersonationToken.isNullOrBlank() && !impersonationSecret.isNullOrBlank()) {
            requestBuilder.addHeader("Impersonate", impersonationToken)
                .addHeader("ImpersonationSecret", impersonationSecret)
        }

        return chain.proceed(requestBuilder.build())
    }
}
