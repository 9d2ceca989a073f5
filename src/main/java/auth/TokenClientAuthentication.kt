/*
 * Authenticates token requests by putting the client id in the form body, next to the grant type
 * and authorization code fixed at construction, and sending only a form content-type header.
 */
package auth

import net.openid.appauth.ClientAuthentication

class TokenClientAuthentication(
    private val grantType: String,
    private val authorizationCode: String,
) : ClientAuthentication {
    override fun getRequestHeaders(clientId: String): Map<String, String> {
        return mapOf("Content-Type" to "application/x-www-form-urlencoded")
    }

    override fun getRequestParameters(clientId: String): Map<String, String> {
        return mapOf(
            "grant_type" to grantType,
            "code" to authorizationCode,
            "client_id" to clientId
        )
    }
}
