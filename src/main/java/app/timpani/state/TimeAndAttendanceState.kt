/*
 * Holds one immutable snapshot of the time-and-attendance screen. It covers the facility list and
 * the chosen facility, an optional authentication intent, and the inputs and flags of the
 * occurrence-challenge bottom sheet. Every field is a val, so any change means building a new
 * instance, for example with copy().
 */
package app.timpani.state

import android.content.Intent

import com.pritazo.inspire.features.timpani.domain.TimpaniUserFlags
import com.pritazo.inspire.features.timpani.domain.attendance.AttendanceOptions
import com.pritazo.inspire.features.timpani.domain.attendance.Facility
import com.pritazo.inspire.features.timpani.domain.attendance.Occurrence

/**
 * The defaults describe the starting state: loading is true, and no occurrence or attendance
 * options are loaded, so both are null. The selected facility uses Facility.empty instead of null,
 * and every user flag is false.
 */
data class TimeAndAttendanceState(

    /*
    Facilities
     */

    val facilities: List<Facility> = emptyList(),
    val authenticationIntent: Intent? = null,
    val selectedFacility: Facility = Facility.empty,

    /*
    Bottom Sheet
     */

    val occurrenceChallengeReason: String = "",

    val isLoading: Boolean = true,
    val challengeSubmittedSuccessfully: Boolean = false,
    val guideDisclaimer: String = "",

    val showOccurrenceChallengeBottomSheet: Boolean = false,
    val occurrence: Occurrence? = null,
    val attendanceOptions: AttendanceOptions? = null,
    val userFlags: TimpaniUserFlags = TimpaniUserFlags.all(false),

)
