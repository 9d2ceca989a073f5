/*
 * Defines the inputs the DCAF screens pass to one onEvent handler: selecting or looking up a DCAF
 * by id, the signing form's fields, submission, the not-actionable flag, analytics, and clearing
 * the signed details.
 */
package timpani.events

import com.pritazo.inspire.features.timpani.domain.attendance.AttendanceDcaf
import com.pritazo.inspire.features.timpani.domain.dcaf.SignedDcaf

/** What the corrective-action (DCAF) screens ask of DcafViewModel.onEvent. */
sealed interface DcafEvent {
    data class SetSelectedDcaf(val dcaf: AttendanceDcaf) : DcafEvent
    data class OnShouldNotSignChecked(val doNotSign: Boolean) : DcafEvent
    data class OnSignCommentChange(val signComments: String) : DcafEvent
    data class OnSignNameChange(val signName: String) : DcafEvent
    data class OnSubmitDcaf(val signedDcaf: SignedDcaf, val id: String, val fromWorkList: Boolean) : DcafEvent
    data class OnGetDcafById(val id: String) : DcafEvent
    data class OnDcafNotActionable(val notActionable: Boolean) : DcafEvent
    data class OnSendAnalyticsEvent(val eventName: String) : DcafEvent
    /**
     * A data object carries no payload, so a single shared instance serves every clear request.
     */
    data object OnClearSignedDcafDetails : DcafEvent
}
