/*
 * Keeps the whole challenge flow in one StateFlow of OccurrenceChallengeState, and
 * onOccurrenceChallengeEvent turns each AttendanceEvent into an update of it, many through
 * updateChallenge on the nested OccurrenceChallenge. Choosing an occurrence resets the answers
 * unless it is the one already held, while options, user and flags carry over. Loading options,
 * uploading, submitting and analytics run on Dispatchers.IO in viewModelScope. Upload and submit
 * bracket their work with OnLongRunningTask events on the EventBus and report failures through
 * showToast.
 */
package timpani.viewmodel

import analytics.AnalyticsEventType
import analytics.OrgLevel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsManager
import app.attendance.mapper.toChallengeRecord
import app.timpani.prefs.SettingsRepository
import app.timpani.state.OccurrenceChallengeState
import app.ui.SnackbarType
import attachments.Attachments
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.InspireDataSource
import com.pritazo.inspire.features.timpani.domain.Result
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import com.pritazo.inspire.features.timpani.domain.Toast
import com.pritazo.inspire.features.timpani.domain.attendance.OccurrenceChallenge
import com.pritazo.inspire.features.timpani.domain.enums.OccurrenceQuestionType
import com.pritazo.inspire.features.timpani.domain.enums.SummaryQuestionType
import dagger.hilt.android.lifecycle.HiltViewModel
import events.EventBus
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timpani.events.AttendanceEvent
import timpani.events.EventType

/**
 * The multi-step occurrence challenge (questions, times, lists, comments, upload, summary): one
 * instance is shared by the steps of the challenge graph and sends the challenge on submit.
 */
@HiltViewModel
class OccurrenceChallengeViewModel @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val timpaniRepository: TimpaniRepository,
    private val inspireDataSource: InspireDataSource,
    settingsRepository: SettingsRepository,
) : ViewModel() {

    /**
     * Writers go through update, which retries atomically, so coroutines on IO and the main thread
     * cannot lose each other's changes.
     */
    private val mutableState = MutableStateFlow(OccurrenceChallengeState())
    val state: StateFlow<OccurrenceChallengeState> = mutableState

    init {
        // The collection lasts until viewModelScope is cancelled, so later flag changes keep
        // reaching state.
        viewModelScope.launch {
            settingsRepository.userFlags.collect { flags -> mutableState.update { it.copy(userFlags = flags) } }
        }
    }

    fun onOccurrenceChallengeEvent(event: AttendanceEvent) {
        when (event) {
            AttendanceEvent.OnToastDismissed -> mutableState.update { it.copy(toast = null) }
            is AttendanceEvent.OnDidCallOutOccur -> updateChallenge { it.copy(didACalloutOccur = event.didCallOutOccur) }
            is AttendanceEvent.OnIsCalloutReasonCorrect -> updateChallenge { it.copy(isCalloutReasonCodeCorrect = event.isCorrect) }
            is AttendanceEvent.OnIsShiftAssignmentRoleCorrect -> updateChallenge { it.copy(isShiftAssignmentRoleCorrect = event.isCorrect) }
            is AttendanceEvent.OnSelectCalloutReason -> updateChallenge { it.copy(correctCalloutReasonCode = event.reason) }
            is AttendanceEvent.OnDidWorkProductiveShift -> updateChallenge { it.copy(didTheyWorkAProductiveShift = event.didWorkProductiveShift) }
            is AttendanceEvent.OnWasFlexedDown -> updateChallenge { it.copy(wasFlexedDownWorkedAPartialShift = event.wasFlexedDown) }
            is AttendanceEvent.OnSubmitChallenge -> submitChallenge(event)
            is AttendanceEvent.SetSelectedOccurrence -> mutableState.update {
                // Another occurrence starts a blank challenge; the same one keeps the answers so far.
                if (it.occurrence.occurrenceId == event.occurrence.occurrenceId) {
                    it.copy(occurrence = event.occurrence)
                } else {
                    // A fresh state is built rather than copied, so every field not passed here,
                    // such as toast, pickers, questionTypes, capturedPhoto and
                    // challengeSubmittedSuccessfully, returns to its default; the challenge starts
                    // with the new occurrence id.
                    OccurrenceChallengeState(
                        occurrence = event.occurrence,
                        occurrenceChallenge = OccurrenceChallenge(attendanceOccurrence = event.occurrence.occurrenceId),
                        attendanceOptions = it.attendanceOptions,
                        user = it.user,
                        userFlags = it.userFlags,
                    )
                }
            }
            is AttendanceEvent.OnSelectOtherPointOfContact -> updateChallenge {
                // isOtherPointOfContact records which pick came last: true here, false after
                // OnSelectPointOfContact; the other person field is kept, not cleared.
                it.copy(otherPointOfContact = event.person, isOtherPointOfContact = true)
            }
            is AttendanceEvent.OnIsOccurrenceViewAbsent -> mutableState.update { it.copy(isOccurrenceViewAbsent = event.isAbsent) }
            is AttendanceEvent.OnIsScheduleStartEndTimeCorrect -> updateChallenge { it.copy(isScheduleStartEndTimeCorrect = event.isCorrect) }
            is AttendanceEvent.OnMediaUpload -> uploadMedia(event)
            is AttendanceEvent.OnShowSnackBar -> mutableState.update { it.copy(showSnackBar = event.show) }
            is AttendanceEvent.OnAdditionalCommentChange -> updateChallenge { it.copy(additionalComments = event.comment) }
            is AttendanceEvent.OnAddSummaryQuestion -> mutableState.update {
                // distinct keeps each question once: adding WhichDepartment twice leaves one
                // entry, where it was first added.
                it.copy(questionTypes = (it.questionTypes + event.questionType).distinct())
            }
            is AttendanceEvent.OnRemoveSummaryQuestions -> mutableState.update {
                // The follow-up list a skipped answer no longer leads to leaves the summary.
                val followUp = when (event.questionType) {
                    // With no else branch, each OccurrenceQuestionType needs a case here; minus
                    // drops the first match, and adds are distinct, so there is at most one.
                    OccurrenceQuestionType.DidWorkProductive -> SummaryQuestionType.WhichDepartment
                    OccurrenceQuestionType.WasFlexedDown -> SummaryQuestionType.PersonToContact
                    OccurrenceQuestionType.IsCalloutCorrect -> SummaryQuestionType.CorrectCalloutReasonCode
                }
                it.copy(questionTypes = it.questionTypes - followUp)
            }
            AttendanceEvent.OnClearSummaryQuestions -> mutableState.update { it.copy(questionTypes = emptyList()) }
            is AttendanceEvent.OnShowStartTimePicker -> mutableState.update { it.copy(showStartTimePicker = event.show) }
            is AttendanceEvent.OnShowStartDatePicker -> mutableState.update { it.copy(showStartDatePicker = event.show) }
            is AttendanceEvent.OnStartTimeChange -> updateChallenge { it.copy(startTimeForShiftWorked = event.time) }
            is AttendanceEvent.OnStartDateChange -> updateChallenge { it.copy(startDate = event.date) }
            is AttendanceEvent.OnMediaTypeSelected -> mutableState.update { it.copy(mediaType = event.mediaType) }
            is AttendanceEvent.OnShowEndTimePicker -> mutableState.update { it.copy(showEndTimePicker = event.show) }
            is AttendanceEvent.OnShowEndDatePicker -> mutableState.update { it.copy(showEndDatePicker = event.show) }
            is AttendanceEvent.OnEndDateChange -> updateChallenge { it.copy(endDate = event.date) }
            is AttendanceEvent.OnEndTimeChange -> updateChallenge { it.copy(endTimeForShiftWorked = event.time) }
            // Resets the preview and the challenge's attachment together, so the challenge no
            // longer holds the uploaded id.
            AttendanceEvent.OnRemoveUploadItem -> mutableState.update {
                it.copy(capturedPhoto = null, occurrenceChallenge = it.occurrenceChallenge.copy(attachment = ""))
            }
            is AttendanceEvent.OnMediaSelected -> mutableState.update { it.copy(capturedPhoto = event.uri) }
            // Only the toast changes; the selected file stays as it was.
            AttendanceEvent.OnFileExceedsSizeLimit -> showToast(
                Toast(R.string.error, R.string.error_large_media_file_size, type = SnackbarType.ERROR)
            )
            is AttendanceEvent.OnGetAttendanceOptions -> loadAttendanceOptions(event.facilityId)
            is AttendanceEvent.OnSendAnalyticsEvent -> sendAnalytics(event.eventName)
            is AttendanceEvent.OnSelectDepartment -> updateChallenge { it.copy(department = event.department) }
            is AttendanceEvent.OnSelectPointOfContact -> updateChallenge {
                it.copy(pointOfContact = event.person, isOtherPointOfContact = false)
            }
        }
    }

    /**
     * Applies change to the current challenge inside one atomic update, so concurrent answers are
     * not overwritten.
     */
    private fun updateChallenge(change: (OccurrenceChallenge) -> OccurrenceChallenge) {
        mutableState.update { it.copy(occurrenceChallenge = change(it.occurrenceChallenge)) }
    }

    /**
     * The toast is both kept in state, where OnToastDismissed clears it, and emitted on the
     * EventBus from its own coroutine, so this function does not suspend.
     */
    private fun showToast(toast: Toast) {
        mutableState.update { it.copy(toast = toast) }
        viewModelScope.launch { EventBus.emit(EventType.OnToastMessage(toast)) }
    }

    private fun loadAttendanceOptions(facilityId: String) {
        // Only a Success replaces attendanceOptions; any other result keeps the old options and
        // shows nothing.
        viewModelScope.launch(Dispatchers.IO) {
            val response = timpaniRepository.attendanceOptions(shiftId = facilityId)
            if (response is Result.Success) {
                mutableState.update { it.copy(attendanceOptions = response.data) }
            }
        }
    }

    /** Sends the chosen file to attendanceEdit/attachment; the id it gets back goes with the challenge. */
    private fun uploadMedia(event: AttendanceEvent.OnMediaUpload) {
        viewModelScope.launch(Dispatchers.IO) {
            EventBus.emit(EventType.OnLongRunningTask(true))
            // An unknown content type falls back to a generic binary type, and a uri without a
            // path segment is named "attachment"; a segment "images/photo.jpg" keeps only
            // "photo.jpg".
            val mimeType = event.contentResolver.getType(event.uri) ?: "application/octet-stream"
            val fileName = event.uri.lastPathSegment?.substringAfterLast('/') ?: "attachment"
            // A stream that cannot be opened, a null stream or a read error all give null bytes,
            // which skips the upload and leads to the failure toast.
            val bytes = runCatching {
                event.contentResolver.openInputStream(event.uri)?.use { it.readBytes() }
            }.getOrNull()
            val result = bytes?.let {
                // A thrown upload also ends as null, so that toast has no server message; only a
                // Result.Error supplies timpaniErrorMessage.
                runCatching { timpaniRepository.uploadAttachment(Attachments.AttachmentPart(fileName, mimeType, it)) }.getOrNull()
            }
            val attachmentId = (result as? Result.Success)?.data?.attachmentId
            // The preview appears only once the server returned an id, which replaces any earlier
            // attachment id.
            if (attachmentId != null) {
                mutableState.update {
                    it.copy(
                        capturedPhoto = event.uri,
                        occurrenceChallenge = it.occurrenceChallenge.copy(attachment = attachmentId),
                    )
                }
            } else {
                showToast(
                    Toast(
                        R.string.error,
                        R.string.create_post_upload_failed,
                        (result as? Result.Error)?.timpaniErrorMessage,
                        SnackbarType.ERROR
                    )
                )
            }
            // Reached after both branches, closing the busy state opened at the start.
            EventBus.emit(EventType.OnLongRunningTask(false))
        }
    }

    private fun submitChallenge(event: AttendanceEvent.OnSubmitChallenge) {
        // Stored before the request starts, so it is already in state when the success flag later
        // changes.
        mutableState.update { it.copy(fromWorkList = event.fromWorkList) }
        viewModelScope.launch(Dispatchers.IO) {
            EventBus.emit(EventType.OnLongRunningTask(true))
            sendAnalytics("challenge_submit")
            // The event's occurrence id overrides whatever its challenge held, so the record names
            // the occurrence being submitted.
            val challenge = event.occurrenceChallenge.copy(attendanceOccurrence = event.occurrence.occurrenceId)
            when (val result = timpaniRepository.submitChallengeOccurrence(challenge.toChallengeRecord(event.occurrence))) {
                is Result.Error -> showToast(
                    Toast(
                        R.string.challenge_not_sent,
                        R.string.unable_to_send_challenge,
                        result.timpaniErrorMessage,
                        SnackbarType.ERROR
                    )
                )

                is Result.Success -> {
                    // Only a selection of a different occurrence resets this flag; it is set
                    // before the toast and the UpdateWorkList event.
                    mutableState.update { it.copy(challengeSubmittedSuccessfully = true) }
                    showToast(Toast(R.string.challenge_received, R.string.we_receive_your_challenge, type = SnackbarType.SUCCESS))
                    EventBus.emit(EventType.UpdateWorkList)
                }
            }
            // Runs after either result, ending the busy state opened above.
            EventBus.emit(EventType.OnLongRunningTask(false))
        }
    }

    private fun sendAnalytics(eventName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The occurrence id is read from state when this coroutine runs, not when the event
            // arrived; a missing profile or hospital id gives an empty orgId.
            analyticsManager.logEvent(
                eventCategory = "Timpani",
                screen = "occurrence_challenge",
                eventAction = eventName,
                eventType = AnalyticsEventType.Action,
                eventParam = mapOf("occurrenceID" to mutableState.value.occurrence.occurrenceId),
                userId = inspireDataSource.user34,
                orgId = inspireDataSource.getUserProfile().value?.hospitalCOID ?: "",
                orgLevel = OrgLevel.Facility
            )
        }
    }
}
