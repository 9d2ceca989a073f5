/*
 * Checks a submit request field by field and reports the first problem as a ValidationError
 * ordinal, or calls onSuccess once every check passes.
 */
package drametec.mapper

import app.schedule.model.ValidationError
import com.pritazo.inspire.models.api.request.SubmitRequest

class SubmitRequestValidator : RequestSubmitter<SubmitRequest> {

    override fun submit(
        data: SubmitRequest,
        onSuccess: () -> Unit,
        onError: (Int) -> Unit
    ) {

        val tenant = data.tenantId
        if (tenant.isNullOrEmpty()) {
            return onError(ValidationError.TENANT_ID_EMPTY.ordinal)
        }

        val email = data.email
        if (email.isNullOrEmpty()) {
            return onError(ValidationError.EMAIL_EMPTY.ordinal)
        }

        val shifts = data.shifts
        if (shifts.isNullOrEmpty()) {
            return onError(ValidationError.SHIFTS_EMPTY.ordinal)
        }

        // Each field is checked across all shifts before the next field, so a later shift missing
        // its id is reported before an earlier shift missing its start time.
        shifts.forEach {
            // A null shift entry fails here first.
            if (it?.departmentShiftId == null) {
                return onError(ValidationError.SHIFT_CODE_EMPTY.ordinal)
            }
        }

        shifts.forEach {
            if (it?.startDateTime.isNullOrEmpty()) {
                return onError(ValidationError.START_TIME_EMPTY.ordinal)
            }
        }

        shifts.forEach {
            if (it?.hours == null) {
                return onError(ValidationError.HOURS_EMPTY.ordinal)
            }
        }
        return onSuccess()
    }
}
