/*
 * Holds an immutable snapshot of the DCAF screen, with a default on every field so a bare
 * constructor call is a starting state.
 */
package app.timpani.state

import com.pritazo.inspire.features.timpani.domain.TimpaniUserFlags
import com.pritazo.inspire.features.timpani.domain.User
import com.pritazo.inspire.features.timpani.domain.attendance.AttendanceDcaf
import com.pritazo.inspire.features.timpani.domain.dcaf.SignedDcaf

/**
 * userFlags starts from TimpaniUserFlags.all(false), and user stays null until set.
 */
data class DcafState(
    val attendanceDcaf: AttendanceDcaf = AttendanceDcaf(),
    val notActionable: Boolean = false,
    val signedDcaf: SignedDcaf = SignedDcaf(),
    val dcafSubmittedSuccessfully: Boolean = false,
    val user: User? = null,
    val userFlags: TimpaniUserFlags = TimpaniUserFlags.all(false),
)
