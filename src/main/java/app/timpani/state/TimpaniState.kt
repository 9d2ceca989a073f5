/*
 * Holds one immutable snapshot of the top-level app state. It groups tab navigation, the signed-in
 * user and flags, account-settings visibility, an optional toast and authentication intent, the
 * occurrence total, and preference due-date details. It also carries an optional image loader, the
 * user's work list, and request and tab-disable flags. Because every field is a val, updates
 * produce a new instance.
 */
package app.timpani.state

import android.content.Intent

import com.pritazo.inspire.features.timpani.domain.TimpaniUserFlags
import com.pritazo.inspire.features.timpani.domain.Toast
import com.pritazo.inspire.features.timpani.domain.User
import com.pritazo.inspire.features.timpani.domain.UserWorkList

import kotlinx.datetime.LocalDate
import coil.ImageLoader

/**
 * Defaults start at tab index 0 with loading true and every other flag false. Nullable fields such
 * as user, dates, imageLoader and userWorkList stay null until set. isTalentProfileComplete is a
 * nullable Boolean, so null can stand apart from a known false.
 */
data class TimpaniState(

    /*
    Navigation
     */

    val tabIndex: Int = 0,

    val clientId: String = "",
    val isLoading: Boolean = true,

    val user: User? = null,
    val userFlags: TimpaniUserFlags = TimpaniUserFlags.all(false),

    val showMyAccountAndSettings: Boolean = false,
    val isMyAccountAndSettingsFragmentActive: Boolean = false,
    val authenticationIntent: Intent? = null,
    val toast: Toast? = null,


    val totalOccurrences: Double = 0.0,
    val isPreferencesDue: Boolean = false,
    val preferencesDueDate: LocalDate? = null,
    val preferencesScheduleStartDate: LocalDate? = null,
    val preferencesDueDayCount: Int = 0,
    val isTalentProfileComplete: Boolean? = null,
    val reminderPopupShown: Boolean = false,
    val hasSkippedRefreshed: Boolean = false,


    val imageLoader: ImageLoader? = null,
    val userWorkList: UserWorkList? = null,
    val hasExpiredCredentials: Boolean = false,
    val loadingRequested: Boolean = false,
    val navigationRequested: Boolean = false,
    val isTabSelectionDisabled: Boolean = false,
)
