/*
 * Renders a read-only summary of an occurrence challenge as a column of question and answer rows.
 * showSummary walks state.questionTypes in order and asks questionAndAnswer for each type's label
 * and answer text. For a document upload that has a captured URI, it shows a preview from
 * showMediaPreview in place of the answer text. Answers come from state.occurrenceChallenge, with
 * dates and times falling back to state.occurrence. formatDateTime and the yesNo extension turn
 * nullable values into display strings.
 */
package app.review

import app.dateutil.dateTimeFormat

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.format
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dateutil.DocumentUtils
import app.theme.AppTheme
import app.timpani.state.OccurrenceChallengeState
import app.ui.CapturedImage
import app.ui.PdfThumbnail
import app.ui.SpacedDivider
import app.ui.UploadIcon
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.enums.MediaType
import com.pritazo.inspire.features.timpani.domain.enums.SummaryQuestionType

/**
 * Picks a preview by media type. A PDF gets a rendered thumbnail plus its file name, a Docx gets a
 * generic upload icon plus its name, and an image is drawn directly. A null type, or any type not
 * matched above, draws nothing.
 */
@Composable
fun showMediaPreview(context: Context, type: MediaType?, capturedPhoto: Uri) {
    when (type) {
        MediaType.Pdf -> {
            PdfThumbnail(
                modifier = Modifier
                    .width(90.dp)
                    .height(60.dp)
                    .padding(top = 10.dp),
                context = context,
                uri = capturedPhoto
            )
            // The name is read from the content URI through DocumentUtils. When that lookup gives
            // null, only the thumbnail is shown, with no name line below it.
            val fileName = DocumentUtils.getDisplayName(context, capturedPhoto)
            if (fileName != null) {
                Text(
                    fileName,
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.bodyMedium
                )
            }
        }

        MediaType.Docx -> {
            UploadIcon(
                modifier = Modifier
                    .width(90.dp)
                    .height(60.dp)
                    .padding(top = 10.dp)
            )
            val fileName = DocumentUtils.getDisplayName(context, capturedPhoto)
            if (fileName != null) {
                Text(
                    fileName,
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.bodyMedium
                )
            }
        }

        MediaType.Image -> {
            CapturedImage(
                modifier = Modifier
                    .width(90.dp)
                    .height(60.dp)
                    .padding(top = 10.dp),
                uri = capturedPhoto
            )
        }

        else -> {

        }
    }
}

/**
 * Lays out one block per entry in state.questionTypes, so the list decides both which questions
 * appear and their order.
 */
@Composable
fun showSummary(modifier: Modifier = Modifier, state: OccurrenceChallengeState) {
    // The context is read once from composition and passed down, because showMediaPreview takes it
    // as a plain parameter rather than reading LocalContext itself.
    val context = LocalContext.current
    Column(
        modifier = modifier
            .background(
                AppTheme.colors.background
            )
            .fillMaxSize()
            .padding(start = 16.dp, top = 8.dp, end = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // questionAndAnswer runs for every type, including DocumentUpload, even when that row's
        // answer string is later replaced by a preview.
        state.questionTypes.forEachIndexed { index, item ->
            val pair = questionAndAnswer(item, state)
            Text(
                text = pair.first,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                color = AppTheme.colors.textPrimary,
                fontSize = 14.sp,
                style = AppTheme.typography.titleSmall
            )

            // The preview needs both the DocumentUpload type and a non-null captured URI. Without
            // a URI, that row shows the supported-files text from questionAndAnswer as its answer
            // instead.
            if (item == SummaryQuestionType.DocumentUpload && state.capturedPhoto != null) {
                showMediaPreview(context, state.mediaType, state.capturedPhoto)
            } else {
                Text(
                    text = pair.second,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.bodyMedium
                )
            }

            Spacer(modifier = Modifier.height(10.dp))
            // Dividers go only between rows. With three question types, indices 0 and 1 get a
            // divider and index 2 does not. An empty list draws nothing inside the column.
            if (index < state.questionTypes.size - 1)
                SpacedDivider(
                    spaced = false
                )
        }
    }
}

/**
 * Returns an empty string unless both parts are present. For example, a date with a null time
 * gives "" rather than a date-only string. Otherwise it formats with the shared dateTimeFormat.
 */
fun formatDateTime(date: LocalDate?, time: LocalTime?): String {
    val dateTime = if (date != null && time != null) {
        LocalDateTime(date, time)
    } else null

    return dateTime?.let {
        it.format(dateTimeFormat)
    } ?: ""
}


/**
 * Maps a question type to a pair of label and answer. It is composable only because stringResource
 * needs a composition, so it must be called from composable code such as showSummary.
 */
@Composable
fun questionAndAnswer(questionType: SummaryQuestionType, state: OccurrenceChallengeState) =
    when (questionType) {
        SummaryQuestionType.IsScheduleStartEndTimeCorrect -> {
            Pair(
                stringResource(id = R.string.label_challenge13),
                state.occurrenceChallenge.isScheduleStartEndTimeCorrect.yesNo
            )
        }

        // The label resource takes the occurrence's current role assignment as a format argument,
        // so the question quotes the role being confirmed.
        SummaryQuestionType.IsShiftAssignmentRoleCorrect -> {
            Pair(
                stringResource(
                    id = R.string.label_challenge5,
                    state.occurrence.roleAssignment
                ),
                state.occurrenceChallenge.isShiftAssignmentRoleCorrect.yesNo
            )
        }

        // The date and the time fall back independently. A corrected time with no corrected date
        // still uses the occurrence date. The stored start time string is parsed only when no
        // corrected time exists, and LocalTime.parse throws if that string is not an ISO time.
        SummaryQuestionType.CorrectedStartTime -> {
            Pair(
                stringResource(id = R.string.label_challenge4),
                formatDateTime(
                    state.occurrenceChallenge.startDate ?: state.occurrence.date,
                    state.occurrenceChallenge.startTimeForShiftWorked
                        ?: LocalTime.parse(state.occurrence.timpaniStartTime)
                )
            )
        }

        // Follows the same fallback as the start time. The end date falls back to the occurrence
        // date on its own, even when a start date was corrected.
        SummaryQuestionType.CorrectedEndTime -> {
            Pair(
                stringResource(id = R.string.label_challenge8),
                formatDateTime(
                    state.occurrenceChallenge.endDate ?: state.occurrence.date,
                    state.occurrenceChallenge.endTimeForShiftWorked
                        ?: LocalTime.parse(state.occurrence.timpaniEndTime)
                )
            )
        }

        SummaryQuestionType.WasFlexedDownWorkedAPartialShift -> {
            Pair(
                stringResource(id = R.string.label_challenge12),
                state.occurrenceChallenge.wasFlexedDownWorkedAPartialShift.yesNo
            )
        }

        // The other contact is used only when isOtherPointOfContact is true and
        // otherPointOfContact is non-null. If the flag is set but that value is null,
        // pointOfContact is still shown.
        SummaryQuestionType.PersonToContact -> {
            Pair(
                stringResource(id = R.string.label_challenge1),
                // Falls back to the regular contact when no other contact is given
                state.occurrenceChallenge.otherPointOfContact
                    .takeIf { state.occurrenceChallenge.isOtherPointOfContact }
                    ?: state.occurrenceChallenge.pointOfContact
            )
        }

        SummaryQuestionType.DidACalloutOccur -> {
            Pair(
                stringResource(id = R.string.label_challenge2),
                state.occurrenceChallenge.didACalloutOccur.yesNo
            )
        }

        SummaryQuestionType.DidTheyWorkAProductiveShift -> {
            Pair(
                stringResource(id = R.string.label_challenge6),
                state.occurrenceChallenge.didTheyWorkAProductiveShift.yesNo
            )
        }

        SummaryQuestionType.WhichDepartment -> {
            Pair(
                stringResource(id = R.string.label_challenge10),
                state.occurrenceChallenge.department
            )
        }

        SummaryQuestionType.CorrectCalloutReasonCode -> {
            Pair(
                stringResource(id = R.string.label_challenge9),
                state.occurrenceChallenge.correctCalloutReasonCode
            )
        }

        SummaryQuestionType.IsCalloutReasonCodeCorrect -> {
            Pair(
                stringResource(
                    id = R.string.label_challenge3,
                    state.occurrence.assignedCalloutReason
                ),
                state.occurrenceChallenge.isCalloutReasonCodeCorrect.yesNo
            )
        }

        // The label depends on two earlier answers. If both the schedule and role answers are
        // exactly true, label_challenge11 is used and quotes the occurrence type. If either is
        // false or null, the generic label_challenge7 is used.
        SummaryQuestionType.AdditionalComments -> {
            Pair(
                if (state.occurrenceChallenge.isScheduleStartEndTimeCorrect == true && state.occurrenceChallenge.isShiftAssignmentRoleCorrect == true)
                    stringResource(
                        id = R.string.label_challenge11,
                        state.occurrence.occurrenceType
                    )
                else
                    stringResource(id = R.string.label_challenge7),
                state.occurrenceChallenge.additionalComments
            )
        }

        // The second string here is displayed only when no file was captured, since showSummary
        // otherwise replaces it with the media preview.
        SummaryQuestionType.DocumentUpload -> {
            Pair(
                stringResource(id = R.string.upload_header_summary),
                stringResource(id = R.string.timpani_upload_supported_files),
            )
        }
    }

/**
 * Both null and false give "No", so an unanswered question reads the same as an explicit no. The
 * strings are literals rather than string resources.
 */
val Boolean?.yesNo
    get() = if (this == true) "Yes" else "No"
