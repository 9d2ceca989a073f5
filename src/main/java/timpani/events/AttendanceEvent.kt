/*
 * Defines a closed set of events for an attendance and occurrence-review flow, each carrying just
 * the values for one user action or result. Cases with no payload are singleton data objects, and
 * the rest are data classes, so two events with equal fields compare equal and print readably.
 * Because the interface is sealed, a `when` over AttendanceEvent can list every case without an
 * else branch, and adding a case makes such exhaustive matches fail to compile until it is
 * handled.
 */
package timpani.events

import android.content.ContentResolver
import android.net.Uri
import com.pritazo.inspire.features.timpani.domain.attendance.Occurrence
import com.pritazo.inspire.features.timpani.domain.attendance.OccurrenceChallenge
import com.pritazo.inspire.features.timpani.domain.enums.MediaType
import com.pritazo.inspire.features.timpani.domain.enums.OccurrenceQuestionType
import com.pritazo.inspire.features.timpani.domain.enums.SummaryQuestionType
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import java.io.File

sealed interface AttendanceEvent {
    data object OnToastDismissed : AttendanceEvent

    data class OnDidCallOutOccur(val didCallOutOccur: Boolean) : AttendanceEvent

    data class OnIsCalloutReasonCorrect(val isCorrect: Boolean) : AttendanceEvent

    data class OnIsShiftAssignmentRoleCorrect(val isCorrect: Boolean) : AttendanceEvent

    data class OnSelectCalloutReason(val reason: String) : AttendanceEvent

    data class OnDidWorkProductiveShift(
        val didWorkProductiveShift: Boolean,
    ) : AttendanceEvent

    data class OnWasFlexedDown(val wasFlexedDown: Boolean) : AttendanceEvent

    /**
     * Carries the challenge together with the occurrence it targets, plus a separate fromWorkList
     * flag, and equality covers all three fields.
     */
    data class OnSubmitChallenge(
        val occurrenceChallenge: OccurrenceChallenge,
        val occurrence: Occurrence,
        val fromWorkList: Boolean
    ) : AttendanceEvent

    data class SetSelectedOccurrence(val occurrence: Occurrence) : AttendanceEvent

    data class OnSelectOtherPointOfContact(val person: String) : AttendanceEvent

    data class OnIsOccurrenceViewAbsent(val isAbsent: Boolean) : AttendanceEvent

    data class OnIsScheduleStartEndTimeCorrect(
        val isCorrect: Boolean,
    ) : AttendanceEvent

    /**
     * Holds a ContentResolver and a cache directory alongside the Uri, so the event itself
     * supplies the Android objects used with the content. Equality of this event depends on those
     * objects' own equals.
     */
    data class OnMediaUpload(
        val uri: Uri,
        val contentResolver: ContentResolver,
        val cacheDir: File
    ) : AttendanceEvent

    data class OnShowSnackBar(val show: Boolean) : AttendanceEvent

    data class OnAdditionalCommentChange(val comment: String) : AttendanceEvent

    /**
     * Adding takes a list of SummaryQuestionType, while removal takes a single
     * OccurrenceQuestionType, so these two events do not mirror each other's types.
     */
    data class OnAddSummaryQuestion(val questionType: List<SummaryQuestionType>) : AttendanceEvent

    data class OnRemoveSummaryQuestions(val questionType: OccurrenceQuestionType) : AttendanceEvent

    data object OnClearSummaryQuestions : AttendanceEvent

    data class OnShowStartTimePicker(val show: Boolean) : AttendanceEvent

    data class OnShowStartDatePicker(val show: Boolean) : AttendanceEvent

    data class OnStartTimeChange(val time: LocalTime) : AttendanceEvent

    /**
     * The date is nullable, while the time events take a non-null LocalTime, so a date change can
     * carry no date at all.
     */
    data class OnStartDateChange(val date: LocalDate?) : AttendanceEvent

    data class OnMediaTypeSelected(val mediaType: MediaType) : AttendanceEvent

    data class OnShowEndTimePicker(val show: Boolean) : AttendanceEvent

    data class OnShowEndDatePicker(val show: Boolean) : AttendanceEvent

    data class OnEndDateChange(val date: LocalDate?) : AttendanceEvent

    data class OnEndTimeChange(val time: LocalTime) : AttendanceEvent

    data object OnRemoveUploadItem : AttendanceEvent

    data class OnMediaSelected(val uri: Uri) : AttendanceEvent

    data object OnFileExceedsSizeLimit : AttendanceEvent

    data class OnGetAttendanceOptions(val facilityId: String) : AttendanceEvent

    data class OnSendAnalyticsEvent(val eventName: String) : AttendanceEvent

    data class OnSelectDepartment(val department: String) : AttendanceEvent

    data class OnSelectPointOfContact(val person: String) : AttendanceEvent
}
