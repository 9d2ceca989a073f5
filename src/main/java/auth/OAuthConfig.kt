/*
 * Serializable OAuth client settings: client id, scope, redirect URI and endpoint URIs. Fields
 * with defaults may be left out of decoded input, and the serial name sets the type name used when
 * encoding.
 */
package auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pritazo.inspire.features.timpani.data.oauth.OAuthConfig")
data class OAuthConfig(
    val clientId: String,
    val scope: String,
    val redirectUri: String,
    val discoveryUri: String? = null,
    val authEndpointUri: String,
    val tokenEndpointUri: String,
    val revokeTokenUri: String,
    val registrationEndpointUri: String? = null,
    val userInfoEndpointUri: String? = null,
    val httpsRequired: Boolean = true,
)
