/*
 * Defines a closed set of events as a sealed interface, so a `when` over TimpaniEvent can be
 * exhaustive without an else branch. Events without input are data objects, each a single instance
 * printed by its name. Events that carry input are data classes, whose constructor fields decide
 * equality. The regions group the events for scheduler preferences, about data, float skills and
 * impersonation.
 */
package timpani.events

import android.content.Intent

import com.pritazo.inspire.features.timpani.domain.AboutMe
import com.pritazo.inspire.features.timpani.domain.DefaultPreferences
import com.pritazo.inspire.features.timpani.domain.Toast
import com.pritazo.inspire.features.timpani.domain.enums.ListSelectionScreen
import com.pritazo.inspire.features.timpani.domain.enums.TotalTimeIn
import com.pritazo.inspire.features.timpani.domain.torrazo.EditFloatSkill

sealed interface TimpaniEvent {

    data object OnTimeAndAttendanceClick : TimpaniEvent

    data object OnPtoBalancesClick : TimpaniEvent

    data object ShowLogoutDialog : TimpaniEvent

    data object HideLogoutDialog : TimpaniEvent

    data class Authenticate(val intent: Intent) : TimpaniEvent

    /**
     * Unlike Authenticate, the intent here may be null, so code that reads it has to handle a
     * missing intent.
     */
    data class Authenticated(val intent: Intent?) : TimpaniEvent

    /**
     * A single event covers both showing and hiding, chosen by the flag.
     */
    data class OnLongRunningTask(val show: Boolean) : TimpaniEvent

    data object OnBackPressed : TimpaniEvent

    /**
     * The callback is part of data class equality, so two events holding different lambda
     * instances compare unequal even though they look the same.
     */
    data class SaveDefaultPreferences(val onScheduleTabEvent: (CalendarIntent) -> Unit) : TimpaniEvent

    data class UpdateWeekendWarning(val showWarning: Boolean) : TimpaniEvent

    //region Facility Scheduler Preferences
    data object LoadDefaultPreferences : TimpaniEvent

    data object OpenDrameTecPreferences : TimpaniEvent

    data object HideDrameTecPreferences : TimpaniEvent

    data object DiscardEditDefaultPreferences : TimpaniEvent

    data class UpdateEditDefaultPreferences(val updatedPreferences: DefaultPreferences) : TimpaniEvent
    //endregion

    //region About
    data object LoadAboutMe : TimpaniEvent

    data object ClearCalendarCache : TimpaniEvent

    data object RevokeTimpaniToken : TimpaniEvent

    data object DiscardAboutMeChanges : TimpaniEvent

    data class UpdateEditAboutMe(val updatedAboutMe: AboutMe) : TimpaniEvent

    data object OpenDigitalMediaGuidelines : TimpaniEvent

    data object HideDigitalMediaGuidelines : TimpaniEvent

    data object CreateEditAboutMe : TimpaniEvent

    /**
     * Only aboutMe is required, because the other fields default to null, null and false.
     */
    data class OnSaveAboutMe(
        val aboutMe: AboutMe,
        val totalTimeIn: TotalTimeIn? = null,
        val listSelectionScreen: ListSelectionScreen? = null,
        val proficiency: Boolean = false,
    ) : TimpaniEvent

    data class OnUpdatePhoneNumber(val phoneNumber: String) : TimpaniEvent

    // region Float
    data object LoadFloatSkill : TimpaniEvent

    data object OnClearFloatSkillData : TimpaniEvent

    /**
     * Both the department id and the proficiency are passed as raw strings.
     */
    data class OnUpdateFloatDepartmentProficiency(val departmentId: String, val proficiency: String) : TimpaniEvent

    data class OnSaveFloatProficiency(val editFloatSkill: List<EditFloatSkill>) : TimpaniEvent
    // endregion Float
    //endregion

    data class OnToast(val toast: Toast) : TimpaniEvent

    //region Impersonate
    data object ResetStartImpersonationMode : TimpaniEvent

    data class OnImpersonateUser(val user34Id: String) : TimpaniEvent

    //endregion Impersonate
}
