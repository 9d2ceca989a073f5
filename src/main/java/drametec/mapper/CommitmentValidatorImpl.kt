package drametec.mapper

import com.pritazo.inspire.R
import com.pritazo.inspire.models.ui.drametec.CommitmentValidatorInput
import com.pritazo.inspire.models.ui.drametec.PayPeriodCommitment

/**
 * Converts week-by-week schedule rows into [PayPeriodCommitment] entries, then compares
 * requested against required hours to produce a warning flag and a list of message ids.
 */
class CommitmentValidatorImpl(
    private val payPeriodParser: CommitmentWeekMapper
) : CommitmentValidator {

    override fun validate(input: CommitmentValidatorInput): Pair<Boolean, List<Int>> {
        val messages = mutableListOf<Int>()
        // Weekly rows are regrouped into pay periods first, so under and over checks compare
        // pay-period totals, not single weeks.
        val weeklyCommitments = payPeriodParser.toPayPeriodCommitments(input.weeksList)

        // Under- and over-commitment can both be true when different pay periods miss in opposite
        // directions.
        val isUnderCommitment = weeklyCommitments.any {
            it.requestedHours < it.requiredHours
        }
        val isOverCommitment = weeklyCommitments.any {
            it.requestedHours > it.requiredHours
        }
        var hasWarnings = false

        // Some pay period requests fewer hours than required.
        if (isUnderCommitment) {
            // Messages are added in a fixed order: pay-period under, weekend under, then
            // over-commitment. hasWarnings is true exactly when the list is non-empty.
            messages.add(R.string.fs_requested_commitment_soft_under)
            hasWarnings = true
        }

        // Fewer weekend hours requested than the weekend commitment requires.
        if (input.totalWeekendRequestedHours < input.totalWeekendRequiredHours) {
            messages.add(R.string.fs_weekend_commitment_soft_under)
            hasWarnings = true
        }

        // Requesting more than required is only flagged when scheduling past the commitment is not allowed.
        if (!input.selfSchedulePastCommitment && isOverCommitment) {
            messages.add(R.string.requested_hours_not_less_than_required)
            hasWarnings = true
        }

        return Pair(hasWarnings, messages)
    }
}
