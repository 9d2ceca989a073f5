package com.pritazo.inspire.di

import app.json.AppPreferences
import auth.TimpaniAuthenticator
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.features.ActivityInjector
import com.pritazo.inspire.features.oauth2.Configuration
import com.pritazo.inspire.features.oauth2.OAuth2ConfigurationFactory
import oauth.AuthStateManager
import oauth.AuthStateManagerFactory

/** Sign-in, onboarding and home shell (issue 5). */
fun AppGraph.installSignin(app: HcaInspire) {
    single(AuthStateManager::class.java) { AuthStateManagerFactory.create(get(AppPreferences::class.java)) }
    single(Configuration::class.java) {
        OAuth2ConfigurationFactory.createConfiguration(app, get(AppPreferences::class.java))
    }
    single(TimpaniAuthenticator::class.java) { TimpaniAuthenticator(app, get(AppPreferences::class.java), get(Configuration::class.java)) }
    single(AppUpdateManager::class.java) { AppUpdateManagerFactory.create(app) }
    injectors(ActivityInjector::class.java)
}
