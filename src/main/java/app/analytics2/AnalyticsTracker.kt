/*
 * Records screen views and single-property events for the signed-in user through two sinks: the
 * analytics manager, and a Firebase tracker that gets a condensed text form of the properties.
 * Both public screen methods pass through trackScreenInternal. It reads the stored profile, works
 * out the hospital COID and org level, logs to the manager, then builds an AnalyticsResponse for
 * logAnalyticsEvent. trackEventProperty skips the manager and goes straight to logAnalyticsEvent
 * with a one-key JSON object.
 */
package app.analytics2

import android.os.Build
import android.os.Bundle
import analytics.AnalyticsEventType
import analytics.OrgLevel
import app.analytics.AnalyticsManager
import app.mvp.BasePresenter
import app.dao.UserProfileDao
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pritazo.inspire.features.timpani.domain.InspireDataSource
import com.pritazo.inspire.models.api.request.AnalyticsResponse
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.json.JSONException
import org.json.JSONObject

class AnalyticsTracker(
        private val userProfileDao: UserProfileDao,
        private val analyticsManager: AnalyticsManager,
        private val inspireDataSource: InspireDataSource,
        private val firebaseAnalyticsHelper: FirebaseTracker
) : BasePresenter<Any>() {

    fun trackScreen(screenName: String, screenSuffix: String?) {
        trackScreenInternal(screenName, screenSuffix)
    }

    fun trackScreenWithProperties(
        screenName: String,
        screenSuffix: String?,
        eventProperties: Map<String, String>
    ) {
        trackScreenInternal(screenName, screenSuffix, eventProperties)
    }

    fun trackScreenInternal(
        screenName: String,
        screenSuffix: String?,
        eventProperties: Map<String, String> = emptyMap(),
        hospitalCoid: String? = null,
        orgLevel: OrgLevel = OrgLevel.Facility
    ) {
        // Blocks the calling thread until the profile DAO emits; trackEventProperty does the same
        // read.
        val profile = userProfileDao.fetchProfile().blockingGet()

        var hospitalCOID: String? = null
        if (hospitalCoid == null) {
            try {
                hospitalCOID = profile.hospitalCOID.toString()
            } catch (e: Exception) {
                // No COID: the event is sent with an unspecified org level
            }
        } else {
            hospitalCOID = hospitalCoid
        }

        // A missing employee id is sent as an empty string to both sinks.
        val emp34 = profile.emp34 ?: ""

        analyticsManager.logEvent(
            "Inspire",
            screenName,
            stripLeadingUnderscore(screenSuffix),
            AnalyticsEventType.Action,
            eventProperties,
            emp34,
            hospitalCOID,
            when (hospitalCOID == null) {
                // Having no COID selects Unspecified; otherwise the caller's level is used, which
                // is Facility by default.
                true -> OrgLevel.Unspecified
                else -> orgLevel
            },
        )
        // The tag keeps the suffix as given, underscore included: "Home" and "_Detail" give
        // "Home_Detail", while the manager above gets "Detail".
        val tag: String = screenName + (screenSuffix ?: "")

        // Properties are encoded to a JSON string with kotlinx serialization and reparsed with
        // Gson into the JsonObject that AnalyticsResponse takes; the device fields are
        // "release/SDK level" and the model.
        logAnalyticsEvent(
            AnalyticsResponse(
                emp34,
                tag,
                JsonParser().parse(Json.encodeToString(eventProperties)).asJsonObject,
                "" + android.os.Build.VERSION.RELEASE + "/" + Build.VERSION.SDK_INT,
                android.os.Build.MODEL
            )
        )
    }

    fun trackEventProperty(
        screenName: String,
        eventType: String,
        propertyName: String,
        propertyValue: String
    ) {
        val profile = userProfileDao.fetchProfile().blockingGet()

        val emp34 = profile.emp34 ?: ""

        val json = JSONObject()
        json.put(propertyName, propertyValue)

        val map = mutableMapOf<String, String>()
        val keysItr: Iterator<String> = json.keys()
        while (keysItr.hasNext()) {
            val key = keysItr.next()
            val value = json.getString(key)
            map[key] = value
        }
        // The tag is a plain concatenation: "Profile" and "User_Current Unit" give
        // "ProfileUser_Current Unit", which becomes "ProfileUser_Current_Unit" once spaces are
        // replaced below.
        val tag: String = screenName + eventType

        logAnalyticsEvent(
            AnalyticsResponse(
                emp34,
                tag,
                JsonParser().parse(json.toString()) as JsonObject,
                "" + android.os.Build.VERSION.RELEASE + "/" + Build.VERSION.SDK_INT,
                android.os.Build.MODEL
            )
        )
    }

    private fun logAnalyticsEvent(event: AnalyticsResponse) {

        val paramsJson = event.paramsJson
        var params: StringBuffer? = null
        if (paramsJson != null) {
            params = StringBuffer()
            try {
                val keys: Set<String> = paramsJson.keySet() ?: LinkedHashSet()
                val sz: Int = keys.size
                for (pos in 0 until sz) {
                    val key = keys.elementAt(pos)
                    // toString yields JSON text, so string values arrive quoted; every double
                    // quote, including any inside a value, is then removed, so {"Current
                    // Unit":"ICU"} gives "Current Unit : ICU".
                    val cmdVal = paramsJson[key].toString()
                    val cmd = cmdVal.replace("\"", "")
                    params.append(key)
                    params.append(" : ")
                    params.append(cmd)
                    if (pos != keys.size - 1) params.append(", ")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        val tag: String? = event.tag
        if (tag != null) {
            val eventName = tag.replace(" ", "_")
            // Text longer than 100 characters is cut to its first 100; with no paramsJson the
            // bundle value is null.
            val eventParam = if ((params?.length ?: 0) <= 100) params?.toString() else params
                ?.substring(0, 100)
            firebaseAnalyticsHelper.logEvent(eventName, Bundle().apply {
                putString("event_params", eventParam)
            })
        }
    }

    /**
     * Only one leading underscore is removed, so "__x" gives "_x", and null gives "".
     */
    private fun stripLeadingUnderscore(screenSuffix: String?): String {
        return if (screenSuffix?.startsWith("_") == true) {
            screenSuffix.substring(1)
        } else {
            screenSuffix ?: ""
        }
    }

}
