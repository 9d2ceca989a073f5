/*
 * Defines a closed set of events as one sealed interface: each data class carries a payload, such
 * as a toast, a notification, an Intent, a date or a tab index, and each data object is a
 * payload-free signal. Because the set is sealed, a when over an EventType can cover every case
 * without an else branch.
 */
package timpani.events

import android.content.Intent
import kotlinx.datetime.LocalDate
import com.pritazo.inspire.features.timpani.domain.Notification
import com.pritazo.inspire.features.timpani.domain.Toast
import app.notifications.NotificationType

sealed interface EventType {

    data class OnToastMessage(
        val toast: Toast
    ) : EventType

    data class OnPushNotification(
        val notification: Notification
    ) : EventType

    data class OnTalentProfileCompleteDismissed(
        val dismissed: Boolean
    ) : EventType

    data class OnPreferencesDueDismissed(
        val dismissed: Boolean
    ) : EventType

    data class OnExpiredCredentialsDismissed(
        val dismissed: Boolean
    ) : EventType

    data class OnNotification(
        val notificationType: NotificationType
    ) : EventType

    /**
     * Data objects have a single instance each, so they compare equal to themselves only and print
     * as their plain name.
     */
    data object HideMyAccountAndSettings : EventType

    data class Authenticate(
        val authenticationIntent: Intent
    ) : EventType

    data object InActivateMyAccountAndSettingsFragment : EventType

    data object OnBackPressed : EventType

    data object OnBackStackPopped : EventType

    data class GetSchedulePreferencesFromWorkList(
        val startDate: LocalDate?
    ) :
        EventType

    data object OnRefresh : EventType

    data object OpenMyAccountAndSettings : EventType

    /**
     * Unlike Authenticate, the Intent here may be null, so handlers must cope with a missing
     * result.
     */
    data class Authenticated(
        val data: Intent?
    ) :
        EventType

    data class OnLongRunningTask(
        val showIndicator: Boolean
    ) : EventType

    data class OnSelectedTabChange(
        val selectedTab: Int
    ) : EventType

    data object UpdateWorkList : EventType

    data object ShowLoading : EventType

    data object NavEvent : EventType

    data object OnNavigatedUp : EventType
}
