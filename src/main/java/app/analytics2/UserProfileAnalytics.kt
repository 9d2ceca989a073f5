/*
 * Reports the user's profile to the AnalyticsTracker in a fixed order. It sends one
 * single-property event per non-empty field, then time zone and user type, which are always sent.
 * Last, all six values go together as one "Profile"/"User" screen event.
 */
package app.analytics2

import android.text.TextUtils
import com.pritazo.inspire.data.db.entities.Unit
import com.pritazo.inspire.data.db.entities.UserDivision
import com.pritazo.inspire.data.db.entities.UserProfile
import java.util.Calendar

class UserProfileAnalytics(private val analyticsUtils: AnalyticsTracker) {

    private fun sendProfileProperties(userProfile: UserProfile) {

        // Empty or missing values are sent as ""
        val Facility = userProfile.hospitalName?.takeIf { it.isNotEmpty() } ?: ""
        val Unit = userProfile.unit?.name?.takeIf { it.isNotEmpty() } ?: ""
        val Division = userProfile.division?.name?.takeIf { it.isNotEmpty() } ?: ""
        val Job_Title = userProfile.currentRole?.takeIf { it.isNotEmpty() } ?: ""

        val mp = mapOf(
            "Current Facility" to Facility,
            "Current Unit" to Unit,
            "Current Division" to Division,
            "Current Job Title" to Job_Title,
            "User Time Zone" to Calendar.getInstance().timeZone.displayName,
            "User Type" to "RN"
        )
        // The suffix "User" has no underscore, so the tag becomes "ProfileUser"; the COID and org
        // level come from the stored profile because none are passed.
        analyticsUtils.trackScreenInternal("Profile", "User", mp)
    }

    private fun sendDivision(division: UserDivision?) {
        val Division: String? = division?.name

        // TextUtils.isEmpty treats null as empty, so a null name skips the event and the !! below
        // never sees null.
        if (division != null && !TextUtils.isEmpty(division?.name)) {
            analyticsUtils.trackEventProperty("Profile",
                "User_Current Division", "Current Division", Division!!)
        }
    }

    private fun sendFacility(facility: String?) {
        if (facility != null && !TextUtils.isEmpty(facility)) {
            analyticsUtils.trackEventProperty("Profile",
                "User_Current Facility", "Current Facility", facility)
        }
    }

    private fun sendJobTitle(jobTitle: String?) {
        if (jobTitle != null && !TextUtils.isEmpty(jobTitle)) {
            analyticsUtils.trackEventProperty("Profile",
                "User_Current Job Title", "Current Job Title", jobTitle)
        }
    }

    private fun sendUnit(unit: Unit?) {
        val Unit: String? = unit?.name

        if (unit != null && !TextUtils.isEmpty(Unit)) {
            analyticsUtils.trackEventProperty("Profile","User_Current Unit",
                "Current Unit", Unit!!)
        }
    }

    /**
     * Sends the display name of the device's default time zone in the default locale, even when
     * every other field is empty.
     */
    private fun sendTimeZone() {
        analyticsUtils.trackEventProperty("Profile","User_User Time Zone",
            "User Time Zone", Calendar.getInstance().timeZone.displayName)
    }

    private fun sendUserType() {
        analyticsUtils.trackEventProperty("Profile","User_User Type",
            "User Type", "RN")
    }

    /**
     * Each call makes at most seven tracker calls, and each of them does its own blocking profile
     * read.
     */
    fun sendProfile(userProfile: UserProfile) {
        sendFacility(userProfile.hospitalName)
        sendUnit(userProfile.unit)
        sendDivision(userProfile.division)
        sendJobTitle(userProfile.currentRole)
        sendTimeZone()
        sendUserType()
        sendProfileProperties(userProfile)
    }
}
