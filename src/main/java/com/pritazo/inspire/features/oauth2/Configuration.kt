/*
 * Supplies the OAuth sign-in settings: a fixed client id, scopes and redirect URI, the connection
 * builder, and the authorization and token endpoints built on the server base URL.
 */
package com.pritazo.inspire.features.oauth2

import android.content.Context
import android.net.Uri
import app.config.ServerSettings
import app.json.AppPreferences
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.connectivity.ConnectionBuilder
import oauth.OAuth2ConnectionBuilder

/** The app's sign-in client: its id, redirect, scopes and the provider's endpoints. */
class Configuration(private val context: Context, private val appPreferences: AppPreferences) {

    val clientId: String = "inspire-android"

    val scope: String = "openid profile offline_access"

    fun getRedirectUri(): Uri = Uri.parse("com.pritazo.inspire:/oauth2redirect")

    fun getConnectionBuilder(): ConnectionBuilder = OAuth2ConnectionBuilder.INSTANCE

    fun getServiceConfiguration(): AuthorizationServiceConfiguration {
        // Read on each call, so both endpoints follow whatever server is set at that moment and
        // always share one base.
        val base = ServerSettings.baseUrl
        return AuthorizationServiceConfiguration(
            Uri.parse("$base/oauth/authorize"),
            Uri.parse("$base/oauth/token"),
        )
    }
}
