/*
 * Groups the values an occurrence challenge flow reads into one data class: the occurrence and its
 * attendance options, the challenge being filled in, which date or time picker is shown, the media
 * type and captured photo, and the submission, snackbar and toast fields. Every field has a
 * default, so a blank instance can be made first and filled in later through copy().
 */
package app.timpani.state

import android.net.Uri
import com.pritazo.inspire.features.timpani.domain.TimpaniUserFlags
import com.pritazo.inspire.features.timpani.domain.Toast
import com.pritazo.inspire.features.timpani.domain.User
import com.pritazo.inspire.features.timpani.domain.attendance.AttendanceOptions
import com.pritazo.inspire.features.timpani.domain.attendance.Occurrence
import com.pritazo.inspire.features.timpani.domain.attendance.OccurrenceChallenge
import com.pritazo.inspire.features.timpani.domain.enums.MediaType
import com.pritazo.inspire.features.timpani.domain.enums.SummaryQuestionType

/**
 * The four picker flags are separate Booleans, so nothing here stops more than one from being true
 * at once.
 */
data class OccurrenceChallengeState(
    val fromWorkList: Boolean = false,
    val occurrence: Occurrence = Occurrence(),
    val attendanceOptions: AttendanceOptions = AttendanceOptions(),
    val occurrenceChallenge: OccurrenceChallenge = OccurrenceChallenge(),
    val isOccurrenceViewAbsent: Boolean = false,
    val showStartDatePicker: Boolean = false,
    val showEndDatePicker: Boolean = false,
    val showStartTimePicker: Boolean = false,
    val showEndTimePicker: Boolean = false,
    val mediaType: MediaType? = null,
    val capturedPhoto: Uri? = null,
    val questionTypes: List<SummaryQuestionType> = emptyList(),
    val challengeSubmittedSuccessfully: Boolean = false,
    val showSnackBar: Boolean = false,
    val user: User? = null,
    val userFlags: TimpaniUserFlags = TimpaniUserFlags.all(false),
    val toast: Toast? = null,
) {
}
