package app.impersonation

import app.json.AppPreferences
import pa.D_2
import pa.w_2

class ImpersonationInterceptor(private val appPref: AppPreferences): w_2 {

    companion object

    // Adds the impersonation headers only when both stored values are present and not blank.
    override fun a(chain: w_2.a_2): D_2 {
        val request = chain.request()
        val requestBuilder = request.h()

        // Both values are read on every request, so a change in preferences applies to the next
        // call.
        val impersonationToken = appPref.getStringOr("impersonation34Id", null)
        val impersonationSecret = appPref.getStringOr("impersonationSecret", null)

        if (!impersonationToken.isNullOrBlank() && !impersonationSecret.isNullOrBlank()) {
            requestBuilder.a("Impersonate", impersonationToken)
                .a("ImpersonationSecret", impersonationSecret)
        }

        // The request is always forwarded, with or without the impersonation headers.
        return chain.a(requestBuilder.b())
    }
}
