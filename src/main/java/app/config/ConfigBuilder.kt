/*
 * Collects client settings in mutable fields with defaults and turns them into an immutable
 * Config. Callers construct a builder, call any of the setters in any order, then call build. Each
 * field keeps its default until a setter changes it.
 */
package app.config

import android.os.Build

import kotlin.time.Duration.Companion.seconds

class ConfigBuilder {

    private var appName = ""
    /**
     * The default is read from ServerSettings when the builder is constructed, so later changes to
     * ServerSettings do not reach an existing builder.
     */
    private var baseUrl = ServerSettings.baseUrl
    private var apiVersion = ""
    private var apiKey = ""
    /**
     * No setter exists, so every Config carries the device model here.
     */
    private var userAgent: String = Build.MODEL
    private var appVersion = ""
    /**
     * With a RELEASE of "14" and an SDK_INT of 34, this becomes "14/34".
     */
    private var osVersion = "${Build.VERSION.RELEASE}/${Build.VERSION.SDK_INT}"
    private var batchSize = 5
    private var analyticsEnabled = true
    private var useInternalAnalytics = true
    private var useFirebaseAnalytics = false
    /**
     * No setter exists, so every built Config gets 300 seconds.
     */
    private var gracePeriod = 300.seconds

    fun setAppName(appName: String) {
        this.appName = appName
    }

    fun setBaseUrl(baseUrl: String) {
        this.baseUrl = baseUrl
    }

    fun setApiVersion(apiVersion: String) {
        this.apiVersion = apiVersion
    }

    fun setApiKey(apiKey: String) {
        this.apiKey = apiKey
    }

    fun setAppVersion(appVersion: String) {
        this.appVersion = appVersion
    }

    /**
     * The value is stored unchecked, so zero or a negative number reaches Config as given.
     */
    fun setBatchSize(batchSize: Int) {
        this.batchSize = batchSize
    }

    fun setAnalyticsEnabled(analyticsEnabled: Boolean) {
        this.analyticsEnabled = analyticsEnabled
    }

    fun setUseInternalAnalytics(useInternalAnalytics: Boolean) {
        this.useInternalAnalytics = useInternalAnalytics
    }

    fun setUseFirebaseAnalytics(useFirebaseAnalytics: Boolean) {
        this.useFirebaseAnalytics = useFirebaseAnalytics
    }

    /**
     * Copies the current field values, so the builder can be changed and built again without
     * affecting Configs already returned.
     */
    fun build(): Config {
        return Config(
            appName = appName,
            baseUrl = baseUrl,
            apiVersion = apiVersion,
            apiKey = apiKey,
            userAgent = userAgent,
            appVersion = appVersion,
            osVersion = osVersion,
            batchSize = batchSize,
            analyticsEnabled = analyticsEnabled,
            useInternalAnalytics = useInternalAnalytics,
            useFirebaseAnalytics = useFirebaseAnalytics,
            gracePeriod = gracePeriod
        )
    }
}
