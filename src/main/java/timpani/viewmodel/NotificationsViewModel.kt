/*
 * Builds the state of a notifications screen and handles clicks on its items. The public state
 * flow merges five sources: local screen state, user profile, remote notifications, attendance and
 * user flags. Remote responses are filtered by type and flags, mapped to Notification objects with
 * labels and images, and sorted newest first. Clicks go through onEvent, which logs analytics for
 * selected types and marks the item read both remotely and in the local list. A separate user flow
 * is loaded once at construction and supplies the department id for analytics; every write to
 * either MutableStateFlow uses a compareAndSet retry loop.
 */
package timpani.viewmodel

import analytics.AnalyticsEventType
import analytics.OrgLevel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsManager
import app.cache.BadgeCache
import app.notification.interactors.NotificationInteractor
import app.notifications.NotificationType
import app.notifications.toNotificationType
import app.timpani.prefs.SettingsRepository
import app.timpani.state.NotificationsState
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.DataError
import com.pritazo.inspire.features.timpani.domain.InspireDataSource
import com.pritazo.inspire.features.timpani.domain.Notification
import com.pritazo.inspire.features.timpani.domain.Result
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import com.pritazo.inspire.features.timpani.domain.TimpaniUser
import com.pritazo.inspire.features.timpani.domain.TimpaniUserFlags
import com.pritazo.inspire.features.timpani.domain.attendance.Attendance
import com.pritazo.inspire.models.api.response.notification.NotificationResponse
import coil.ImageLoader
import java.util.Comparator
import kotlinx.coroutines.Dispatchers
import logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.apache.commons.text.StringEscapeUtils
import timpani.events.NotificationsEvent

/**
 * ViewModel that combines the user profile, the notifications, the attendance and the user flags
 * into the state of the notifications screen.
 */
class NotificationsViewModel(
    inspireDataSource: InspireDataSource,
    private val notificationInteractor: NotificationInteractor,
    private val badgesCache: BadgeCache,
    private val timpaniRepository: TimpaniRepository,
    private val analyticsManager: AnalyticsManager,
    val settingsRepository: SettingsRepository,
) : ViewModel() {

    /**
     * Local screen state written by updateState, onNotificationClicked and setImageLoader; it is
     * also the first input of the combine below, so each write here re-runs the combine.
     */
    private val _state = MutableStateFlow<NotificationsState>(NotificationsState())

    /**
     * Recomputed whenever any of the five inputs emits. It shares upstream collection in
     * viewModelScope and keeps it alive for 5000 ms after the last subscriber leaves, so a short
     * gap does not restart the upstream flows. Subscribers see the default NotificationsState
     * until every input has emitted at least once.
     */
    val state: StateFlow<NotificationsState> = combine(
        _state,
        inspireDataSource.getUserProfile(),
        notificationInteractor.getNotifications(0, Int.MAX_VALUE),
        getAttendanceFlow(),
        settingsRepository.userFlags
    ) { oldState, user, remoteNotifications, attendance, userFlags ->

        // Keeps the current list once it is filled and holds the same notifications as the remote list; otherwise builds it from the remote notifications
        val filteredNotifications = filterResponses(remoteNotifications.notificationList, userFlags)
        // The ids are compared as ordered lists. Old [a(read), b] against remote [a, b] keeps the
        // old list and with it the read flags set locally by onNotificationClicked. Remote [b, a]
        // or [a, b, c] replaces the list with the freshly mapped items.
        val notifications = if (oldState.notifications.isNotEmpty() && oldState.notifications.map { it.id } == filteredNotifications.map { it.id }) {
            oldState.notifications
        } else {
            filteredNotifications
        }
        // Writing to _state inside the combine triggers another pass. When the flag already
        // matches, the copy equals the current value, StateFlow emits nothing, and the cycle
        // stops. The state returned in this pass is built from the earlier oldState, so the new
        // flag only appears on the next emission.
        updateState(notifications)

        // Only the facility flagged as home counts. With no such facility, for example in
        // Attendance.empty before the real attendance arrives, the total is 0.0.
        val totalOccurrencesVal = attendance.facility.firstOrNull { it.isHomeFacility }?.totalOccurrences ?: 0.0

        // Keeps fields that only the local writers set, such as imageLoader and
        // showEmptyNotificationState, and overwrites the four fields that come from the inputs.
        oldState.copy(
            user = user,
            notifications = notifications,
            totalOccurrences = totalOccurrencesVal,
            userFlags = userFlags
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), NotificationsState())

    /**
     * Notification types whose clicks are reported to analytics.
     */
    private val timpaniNotificationTypes = setOf(
        NotificationType.TIMPANI_INCOMING_SWAP_REQUEST,
        NotificationType.TIMPANI_OUTGOING_SWAP_PEER_APPROVED,
        NotificationType.TIMPANI_OUTGOING_SWAP_PEER_APPROVED_NEEDS_MANAGER_APPROVAL,
        NotificationType.TIMPANI_NEW_ATTENDANCE_OCCURRENCE,
        NotificationType.TIMPANI_SUBMIT_PREFERENCES_REMINDER,
        NotificationType.TIMPANI_ABOUT_ME_INCOMPLETE,
        NotificationType.TIMPANI_INCOMING_SWAP_MANAGER_APPROVED,
        NotificationType.TIMPANI_OUTGOING_SWAP_MANAGER_APPROVED,
        NotificationType.TIMPANI_PICKUP_REQUEST_APPROVED,
        NotificationType.TIMPANI_PICKUP_REQUEST_AUTO_APPROVED,
    )

    // Drops unknown types and the type codes of features the user flags turn off
    private fun filterResponses(
        notifications: List<NotificationResponse>,
        userFlags: TimpaniUserFlags
    ) = notifications.asSequence()
        .filter { n -> NotificationType.entries.any { it.code == n.notificationType } }
        .filter { userFlags.talentProfileEnabled || it.notificationType != 85 }
        .filter { userFlags.timeAndAttendanceEnabled || it.notificationType != 80 && it.notificationType != 81 && it.notificationType != 82 }
        .filter { userFlags.selviLinEnabled || it.notificationType !in 70..78 }
        .filter { userFlags.pickupOpenNeedsEnabled || it.notificationType != 68 && it.notificationType != 69 }
        .filter { userFlags.timpaniNotificationsEnabled || it.notificationType < 60 }
        .map { it.toNotification() }
        .sortedWith(NotificationTimeComparator())
        .toList()

    /**
     * Retries until no other writer has changed _state between the read and the compareAndSet, so
     * concurrent updates from clicks or setImageLoader are not lost.
     */
    private fun updateState(notifications: List<Notification>) {
        var oldState: NotificationsState
        do {
            oldState = _state.value
        } while (_state.compareAndSet(oldState, oldState.copy(showEmptyNotificationState = notifications.isEmpty())).not())
    }

    /**
     * Badge notifications take their image from the badge cache.
     */
    private fun NotificationResponse.toNotification(): Notification {
        // The first element becomes actionTextRes and the second becomes imageRes; both are null
        // for types that getNotificationStyle does not list.
        val (primary, secondary) = this.getNotificationStyle()
        // Badge reminder, expired and earned types take their URL from the badge cache, keyed by
        // the notification id, instead of the URL in the response.
        val imageUrl = if (this.isBadgeNotification()) {
            badgesCache.getBadgeImageUrl(this.id)
        } else {
            this.imageUrl
        }
        return Notification(
            id = this.id,
            secondaryId = this.secondaryId,
            creationTime = this.creationTime.takeIf { !it.isNullOrEmpty() }
                ?.let { parseCreationTime(it) },
            isRead = this.isRead,
            notificationType = this.notificationType.toNotificationType(),
            text = this.text,
            textRes = when (NotificationType.fromCode(notificationType)) {
                // The label depends only on the type code. Types missing from this when, including
                // all non-TIMPANI types, get a null textRes.
                NotificationType.TIMPANI_REQUEST_DENIED    -> R.string.denied_request_notification_label_v2
                NotificationType.TIMPANI_PICKUP_REQUEST_APPROVED    -> R.string.approved_request_pickup_notification_label
                NotificationType.TIMPANI_PICKUP_REQUEST_DENIED        ->R.string.denied_request_pickup_notification_label
                NotificationType.TIMPANI_SCHEDULE_POSTED                ->R.string.rule_violation_notification_label
                NotificationType.TIMPANI_SUBMIT_PREFERENCES_REMINDER   -> R.string.submit_preferences_reminder_notification_label
                NotificationType.TIMPANI_INCOMING_SWAP_REQUEST    ->R.string.swap_incoming_request_notification_label
                NotificationType.TIMPANI_INCOMING_SWAP_WITHDRAWN   ->R.string.swap_incoming_withdrawn_notification_label
                NotificationType.TIMPANI_INCOMING_SWAP_MANAGER_APPROVED ->R.string.swap_incoming_manager_approved_notification_label
                NotificationType.TIMPANI_INCOMING_SWAP_MANAGER_REJECTED ->R.string.swap_incoming_manager_rejected_notification_label
                NotificationType.TIMPANI_OUTGOING_SWAP_MANAGER_APPROVED ->R.string.swap_outgoing_manager_approved_notification_label
                NotificationType.TIMPANI_OUTGOING_SWAP_MANAGER_REJECTED ->R.string.swap_outgoing_manager_rejected_notification_label
                NotificationType.TIMPANI_OUTGOING_SWAP_PEER_APPROVED ->R.string.swap_outgoing_request_accepted_notification_label
                NotificationType.TIMPANI_OUTGOING_SWAP_PEER_APPROVED_NEEDS_MANAGER_APPROVAL ->R.string.swap_outgoing_request_approved_manager_notification_label
                NotificationType.TIMPANI_OUTGOING_SWAP_PEER_REJECTED ->R.string.swap_outgoing_request_rejected_notification_label
                NotificationType.TIMPANI_NEW_ATTENDANCE_OCCURRENCE ->R.string.new_occurrence_notification_label_v2
                NotificationType.TIMPANI_ATTENDANCE_CHALLENGE_EXCUSED              ->R.string.occurrence_request_approved_notification_label
                NotificationType.TIMPANI_ATTENDANCE_CHALLENGE_REJECTED              ->R.string.occurrence_request_rejected_notification_label
                NotificationType.TIMPANI_ABOUT_ME_INCOMPLETE              ->R.string.incomplete_about_me_reminder_notification_label
                NotificationType.TIMPANI_DCAF_REVIEW              ->R.string.incomplete_dcaf_reminder_notification_label

                NotificationType.TIMPANI_SHIFT_MOVE_APPROVED ->R.string.swap_crud_approved_notification_label
                NotificationType.TIMPANI_SHIFT_MOVE_REJECTED->R.string.swap_crud_rejected_notification_label
                NotificationType.TIMPANI_SHIFT_MOVE_EXPIRED->R.string.swap_crud_expired_notification_label
                NotificationType.TIMPANI_SHIFT_INCENTIVE_APPROVED->R.string.incentive_accepted_shift_approved_notification_label
                NotificationType.TIMPANI_SHIFT_INCENTIVE_DENIED->R.string.incentive_rejected_shift_denied_notification_label
                NotificationType.TIMPANI_SHIFT_INCENTIVE_AVAILABLE->R.string.incentive_new
                NotificationType.TIMPANI_PICKUP_REQUEST_AUTO_APPROVED-> R.string.approved_request_pickup_notification_label_no_color
                else -> null
            },
            primaryId = this.primaryId,
            senderName = this.senderName,
            contentPreview = this.contentPreview,
            stickerUniCode = StringEscapeUtils.unescapeJava(this.stickerUniCode),
            params = this.params ?: emptyMap(),
            actionTextRes = primary,
            imageRes = secondary,
            imageUrl = imageUrl
        )
    }

    // Newest notifications first
    private class NotificationTimeComparator : Comparator<Notification> {
        /**
         * The arguments are swapped, so the order is descending by creation time. compareValues
         * ranks null below any value, so compare(t, null) evaluates compareValues(null, t) = -1,
         * and notifications without a parsable creationTime sort after all dated ones.
         */
        override fun compare(o1: Notification, o2: Notification): Int =
            compareValues(o2.creationTime, o1.creationTime)
    }

    /**
     * Single entry point for UI events.
     */
    fun onEvent(event: NotificationsEvent) {
        when (event) {
            is NotificationsEvent.Clicked -> {
                // Analytics is logged before the read flag changes; onNotificationClicked does
                // nothing for items that are already read, while tracking runs on every click.
                trackNotificationClick(event.notification)
                onNotificationClicked(event.notification)
            }
            // Dismissed and BackToHome change no state here.
            NotificationsEvent.Dismissed -> {}
            // Handled by the host, which opens the account hub.
            NotificationsEvent.BackToHome -> {}
        }
    }

    /**
     * Only types in timpaniNotificationTypes are logged. The set and the when below have to be
     * kept in step.
     */
    private fun trackNotificationClick(notification: Notification) {
        if (notification.notificationType in timpaniNotificationTypes) {
            // TIMPANI_PICKUP_REQUEST_AUTO_APPROVED is in the set but not listed here, so it
            // reaches else and is logged with a null eventName.
            val eventName = when (notification.notificationType) {
                // For several types, an isEmergencyDepartment flag in the current combined state
                // selects the department-specific event name.
                NotificationType.TIMPANI_PICKUP_REQUEST_APPROVED ->
                    if (state.value.userFlags.isEmergencyDepartment) "ed_pickup_request_viewshift" else "pickup_request_viewshift"
                NotificationType.TIMPANI_INCOMING_SWAP_MANAGER_APPROVED,
                NotificationType.TIMPANI_OUTGOING_SWAP_MANAGER_APPROVED ->
                    if (state.value.userFlags.isEmergencyDepartment) "view_ed_swap_manager_approved" else "view_swap_manager_approved"
                NotificationType.TIMPANI_NEW_ATTENDANCE_OCCURRENCE-> "review_occurrences"
                NotificationType.TIMPANI_ABOUT_ME_INCOMPLETE -> "review_aboutme_from_reminder"
                NotificationType.TIMPANI_SUBMIT_PREFERENCES_REMINDER -> "edit_schedule_preference_from_reminder"
                NotificationType.TIMPANI_INCOMING_SWAP_REQUEST -> {
                    if (state.value.userFlags.isEmergencyDepartment) "view_details_ed_incoming_swap" else "view_details_incoming_swap"
                }
                NotificationType.TIMPANI_OUTGOING_SWAP_PEER_APPROVED -> {
                    if (state.value.userFlags.isEmergencyDepartment) "outgoing_ed_swap_accept_view_shift" else "outgoing_swap_accept_view_shift"
                }
                NotificationType.TIMPANI_OUTGOING_SWAP_PEER_APPROVED_NEEDS_MANAGER_APPROVAL -> {
                    if (state.value.userFlags.isEmergencyDepartment) "outgoing_ed_swap_manager_approval_details" else "outgoing_swap_manager_approval_details"
                }
                else -> null
            }
            // The departmentID comes from the separately loaded user flow, not from state.user.
            // Until loadUser finishes, it holds the value of a default TimpaniUser. userId and
            // orgId fall back to an empty string while the profile in state is null.
            analyticsManager.logEvent(
                eventCategory = "Timpani",
                screen = "notifications",
                eventAction = eventName,
                eventType = AnalyticsEventType.Action,
                eventParam = mapOf("notification_type" to notification.notificationType.toString(),"departmentID" to user.value.departmentId),
                userId = state.value.user?.user34 ?: "",
                orgId = state.value.user?.hospitalCOID ?: "",
                orgLevel = OrgLevel.Facility
            )
        }
    }

    /**
     * Already-read items return early, which avoids a second remote call and a state write.
     */
    private fun onNotificationClicked(notification: Notification) {
        if (notification.isRead) return

        // Fire-and-forget in viewModelScope. The result is not checked, and the local list is
        // updated whether or not the remote call succeeds.
        viewModelScope.launch { notificationInteractor.markNotificationRead(notification.id) }

        // The local write only sticks because the combine keeps the old list while its ids still
        // match the remote ids.
        var oldState: NotificationsState
        do {
            oldState = _state.value
            // The new list is built from the combined state, which holds the filtered and sorted
            // list. That list is then written into _state with a compareAndSet against the _state
            // snapshot.
            val newNotifications = state.value.notifications.map {
                if (it.id == notification.id) it.copy(isRead = true) else it
            }
        } while (_state.compareAndSet(oldState, oldState.copy(notifications = newNotifications)).not())
    }

    // Keeps the first 22 characters and appends Z so the value parses as a UTC instant; returns null when parsing fails
    private fun parseCreationTime(creationTime: String): LocalDateTime? {
        // A string shorter than 22 characters is kept whole before Z is appended. A longer one
        // loses everything after its 22nd character, including any offset it carried.
        val formattedCreationTime = creationTime.take(22) + "Z"
        return try {
            // The instant is shown in the device's current default time zone, so the same response
            // can display different local times on different devices.
            Instant.parse(formattedCreationTime).toLocalDateTime(TimeZone.currentSystemDefault())
        } catch (e: Exception) {
            null
        }
    }

    // Resolves the string and drawable resources used to style a notification
    private fun NotificationResponse.getNotificationStyle(): Pair<Int?, Int?> =
        when (NotificationType.fromCode(this.notificationType)) {
            // The first element is the action text resource, either from R, a literal integer or
            // -1; the second is the image drawable. Several types differ only in the first
            // element.
            NotificationType.TIMPANI_REQUEST_DENIED                    -> -1 to R.drawable.sad
            NotificationType.TIMPANI_PICKUP_REQUEST_APPROVED           -> R.string.make_it_count_color to R.drawable.ic_sticker_celebrate
            NotificationType.TIMPANI_PICKUP_REQUEST_DENIED             -> -1 to R.drawable.ic_sticker_celebrate
            NotificationType.TIMPANI_SCHEDULE_POSTED                    -> R.string.calendar to R.drawable.cal
            NotificationType.TIMPANI_SUBMIT_PREFERENCES_REMINDER       -> R.string.calendar to R.drawable.cal
            NotificationType.TIMPANI_INCOMING_SWAP_REQUEST             -> R.string.chest to R.drawable.chest
            NotificationType.TIMPANI_INCOMING_SWAP_WITHDRAWN           -> -1 to R.drawable.chest
            NotificationType.TIMPANI_INCOMING_SWAP_MANAGER_APPROVED    -> R.string.make_it_count_color to R.drawable.chest
            NotificationType.TIMPANI_INCOMING_SWAP_MANAGER_REJECTED    -> -1 to R.drawable.chest
            NotificationType.TIMPANI_OUTGOING_SWAP_MANAGER_APPROVED    -> R.string.make_it_count_color to R.drawable.chest
            NotificationType.TIMPANI_OUTGOING_SWAP_MANAGER_REJECTED    -> -1 to R.drawable.chest
            NotificationType.TIMPANI_OUTGOING_SWAP_PEER_APPROVED       -> R.string.make_it_count_color to R.drawable.chest
            NotificationType.TIMPANI_OUTGOING_SWAP_PEER_APPROVED_NEEDS_MANAGER_APPROVAL -> R.string.chest to R.drawable.chest
            NotificationType.TIMPANI_OUTGOING_SWAP_PEER_REJECTED       -> -1 to R.drawable.chest
            NotificationType.TIMPANI_NEW_ATTENDANCE_OCCURRENCE         -> R.string.clock to R.drawable.clock
            NotificationType.TIMPANI_ATTENDANCE_CHALLENGE_EXCUSED      -> -1 to R.drawable.clock
            NotificationType.TIMPANI_ATTENDANCE_CHALLENGE_REJECTED     -> -1 to R.drawable.clock
            // The literal integers in this when are used as they stand. They are not R references,
            // so renaming resources will not update them.
            NotificationType.TIMPANI_ABOUT_ME_INCOMPLETE               -> 2131952940 to R.drawable.sad
            NotificationType.TIMPANI_DCAF_REVIEW                      -> R.string.paper_clip to R.drawable.clock

            NotificationType.TIMPANI_SHIFT_MOVE_APPROVED               -> R.string.make_it_count_color to R.drawable.ic_sticker_celebrate
            NotificationType.TIMPANI_SHIFT_MOVE_REJECTED               -> -1 to 2131231370
            NotificationType.TIMPANI_SHIFT_MOVE_EXPIRED                -> -1 to 2131231370

            NotificationType.TIMPANI_SHIFT_INCENTIVE_APPROVED            -> R.string.make_it_count_color to R.drawable.ic_sticker_celebrate
            NotificationType.TIMPANI_SHIFT_INCENTIVE_DENIED            -> R.string.calendar to 2131231370
            NotificationType.TIMPANI_SHIFT_INCENTIVE_AVAILABLE               -> R.string.calendar to R.drawable.cal

            NotificationType.TIMPANI_PICKUP_REQUEST_AUTO_APPROVED           -> R.string.make_it_count_color to R.drawable.ic_sticker_celebrate
            NotificationType.BADGES_REMINDER         -> R.string.badges to R.drawable.badge

            NotificationType.SHIFT_CANCELED                     -> R.string.pickup to R.drawable.cal
            NotificationType.STAFF_NEED,
            NotificationType.CRITICAL_STAFF_NEED,
            -> {
                R.string.pickup to R.drawable.cal
            }
            NotificationType.SELF_SCHEDULE_OPEN_TWO_DAY,
            NotificationType.SELF_SCHEDULE_OPEN_TWO_HOUR,
            NotificationType.SELF_SCHEDULE_CLOSE_TWO_DAY,
            NotificationType.SELF_SCHEDULE_CLOSE_TWO_HOUR,
            -> {
                R.string.pickup to R.drawable.cal
            }
            NotificationType.SCHEDULE_POSTED            -> R.string.pickup to R.drawable.cal
            NotificationType.SHIFT_SPLIT                -> R.string.pickup to R.drawable.cal
            NotificationType.OPEN_NEEDS_AVAILABLE -> R.string.pickup to R.drawable.cal
            // The first element is chosen by whether params holds an AssignmentID key with a
            // non-null value. A null params map or a missing key falls back to the pickup string.
            NotificationType.OPEN_NEEDS_ACCEPTED -> {
                if (this.params?.get("AssignmentID") != null) {
                    2131953236 to R.drawable.cal
                } else {
                    R.string.pickup to R.drawable.cal
                }
            }
            // Here the key checked is Date rather than AssignmentID. Same structure otherwise.
            NotificationType.OPEN_NEEDS_REJECTED -> {
                if (this.params?.get("Date") != null) {
                    2131953230 to R.drawable.cal
                } else {
                    R.string.pickup to R.drawable.cal
                }
            }
            // Same AssignmentID test as OPEN_NEEDS_ACCEPTED.
            NotificationType.SHIFT_CREATED -> {
                if (this.params?.get("AssignmentID") != null) {
                    2131953236 to R.drawable.cal
                } else {
                    R.string.pickup to R.drawable.cal
                }
            }
            // Same AssignmentID test as SHIFT_CREATED.
            NotificationType.SHIFT_MODIFIED -> {
                if (this.params?.get("AssignmentID") != null) {
                    2131953236 to R.drawable.cal
                } else {
                    R.string.pickup to R.drawable.cal
                }
            }
            // AssignmentID must be present, non-empty and different from the all-zero UUID string,
            // compared case-sensitively. A missing RequestID passes because the let yields null
            // and null != true. For example, params {AssignmentID: x} takes the first branch, and
            // {AssignmentID: x, RequestID: all-zero} does not.
            NotificationType.SHIFT_TRADE_OFFERED_SELF -> {
                if (!this.params?.get("AssignmentID").isNullOrEmpty() &&
                    this.params?.get("AssignmentID")?.let { it.equals("00000000-0000-0000-0000-000000000000", false) } != true &&
                    this.params?.get("RequestID")?.let { it.equals("00000000-0000-0000-0000-000000000000", false) } != true
                ) {
                    2131953237 to 2131231223
                } else {
                    R.string.pickup to 2131231223
                }
            }
            // Both RequestID and TradeOfferID must be non-null and non-empty. The image is the
            // same in both branches.
            NotificationType.SHIFT_TRADE_OFFER_OTHER -> {
                if (!this.params?.get("RequestID").isNullOrEmpty() &&
                    !this.params?.get("TradeOfferID").isNullOrEmpty()
                ) {
                    2131953237 to 2131231223
                } else {
                    R.string.pickup to 2131231223
                }
            }
            // The params != null check repeats what the safe calls already handle. AssignmentID
            // and RequestorDate must both be non-empty.
            NotificationType.SHIFT_TRADE_OFFER_DENIED -> {
                if (this.params != null &&
                    !this.params?.get("AssignmentID").isNullOrEmpty() &&
                    !this.params?.get("RequestorDate").isNullOrEmpty()
                ) {
                    2131953237 to R.drawable.timeoff
                } else {
                    R.string.pickup to R.drawable.timeoff
                }
            }
            // NotificationFor is lowercased, so "Requestor" and "REQUESTOR" both match. The
            // requestor branch needs AssignmentID and RequestorDate. The requestee branch needs
            // only RequesteeDate. Any other value falls back to the pickup string.
            NotificationType.SHIFT_TRADE_DENIED -> {
                if (this.params != null &&
                    this.params?.get("NotificationFor")?.lowercase() == "requestor" &&
                    !this.params?.get("AssignmentID").isNullOrEmpty() &&
                    !this.params?.get("RequestorDate").isNullOrEmpty()
                ) {
                    2131953237 to R.drawable.timeoff
                } else if (this.params != null &&
                    this.params?.get("NotificationFor")?.lowercase() == "requestee" &&
                    !this.params?.get("RequesteeDate").isNullOrEmpty()
                ) {
                    2131953230 to R.drawable.timeoff
                } else {
                    R.string.pickup to R.drawable.timeoff
                }
            }
            // Three types share one rule: params must be non-empty and hold a non-null value for
            // at least one of Date, RequesteeDate or RequestorDate. For example, {RequestorDate:
            // d} selects the first branch, and {} or null selects the pickup string.
            NotificationType.SHIFT_TRADE_OFFER_ACCEPTED,
            NotificationType.SHIFT_TRADE_APPROVED,
            NotificationType.PTO_ACCEPTED,
            -> {
                if (!this.params.isNullOrEmpty() &&
                    (
                        this.params?.get("Date") != null ||
                            this.params?.get("RequesteeDate") != null ||
                            this.params?.get("RequestorDate") != null
                        )
                ) {
                    2131953230 to R.drawable.ic_sticker_celebrate
                } else {
                    R.string.pickup to R.drawable.ic_sticker_celebrate
                }
            }
            NotificationType.PTO_REJECTED               ->R.string.pickup to R.drawable.timeoff
            NotificationType.TIMPANI_REQUEST_APPROVED                  -> R.string.make_it_count_color to R.drawable.sad
            else                                        -> null to null
        }

    /**
     * Matches raw type codes against three enum codes.
     */
    private fun NotificationResponse.isBadgeNotification(): Boolean =
        this.notificationType == NotificationType.BADGES_REMINDER.code ||
            this.notificationType == NotificationType.BADGES_EXPIRED.code ||
            this.notificationType == NotificationType.BADGES_EARNED.code

    /**
     * Emits Attendance.empty first, because combine produces nothing until every input has
     * emitted. This lets the screen render before attendance loads, or when the feature is off.
     * The flow is cold, so each restart of the shared upstream calls attendance() again.
     */
    private fun getAttendanceFlow(): Flow<Attendance> = flow {
        emit(Attendance.empty)
        // With the feature disabled, the empty value is the only emission and totalOccurrences
        // stays 0.0.
        if (settingsRepository.timeAndAttendanceEnabled.not()) {
            return@flow
        }

        Logger.tag("getAttendance").d("timpaniRepository.attendance()")
        // Errors and a null payload both collapse into Attendance.empty, so the screen cannot tell
        // a failure from no data.
        val attendance = when (val result = timpaniRepository.attendance()) {
            is Result.Success -> result.data ?: Attendance.empty
            else -> Attendance.empty
        }
        emit(attendance)
    }

    /**
     * Only a successful result with non-null data updates the user; errors are ignored.
     */
    private fun mapUserResult(result: Result<TimpaniUser, DataError>) = when (result) {
        is Result.Success -> {
            result.data?.let {
                updateUserState(it)
            }
        }

        is Result.Error -> {
            Unit
        }
    }

    /**
     * Each compareAndSet retry rebuilds the copy from the latest _userInternal value. The first
     * eleven arguments bind by position to the parameters of TimpaniUser.copy, so reordering its
     * constructor would silently move values into other fields. profileImageUrl is always set to
     * an empty string.
     */
    private fun updateUserState(user: TimpaniUser?) = user?.let {
        var oldState: TimpaniUser

        do {
            oldState = _userInternal.value
            val newState = oldState.copy(
                it.id,
                it.shiftTimeOfDay,
                it.lastName,
                it.employmentCategory,
                it.phoneNumber,
                it.fullName,
                it.firstName,
                it.staffMemberPosition,
                it.departmentId,
                it.weeklyProductiveHoursDefault,
                it.departmentName,
                facilityId = it.facilityId,
                facilityName = it.facilityName,
                profileImageUrl = "",
                nonProductiveRequestTypes = it.nonProductiveRequestTypes,
                proficiency = it.proficiency
            )
        } while (_userInternal.compareAndSet(oldState, newState).not())
    }

    /**
     * Must be declared before the init block. Property initializers and init run in source order,
     * and loadUser writes here, possibly before this property would otherwise be initialized.
     */
    private val _userInternal = MutableStateFlow(TimpaniUser())
    private val user: StateFlow<TimpaniUser> = _userInternal

    /**
     * Runs getUser on the IO dispatcher. mapUserResult then writes _userInternal through a
     * compareAndSet loop, which a StateFlow allows from any thread.
     */
    private fun loadUser() {
        // Launched in viewModelScope, so clearing the ViewModel cancels the load.
        viewModelScope.launch(Dispatchers.IO) {
            val result = timpaniRepository.getUser()
            mapUserResult(result)
        }
    }

    init {
        // Starts the one-time user load when the ViewModel is constructed; nothing here reloads it
        // later.
        loadUser()
    }

    /**
     * The loader is kept in _state. The combine carries it into the public state through
     * oldState.copy on the next pass, which this write itself triggers.
     */
    fun setImageLoader(imageLoader: ImageLoader) {
        var oldState: NotificationsState
        do {
            oldState = _state.value
            val newState = oldState.copy(imageLoader = imageLoader)

        } while (_state.compareAndSet(oldState, newState).not())
    }
}
