/*
 * Reports whether taking hours off a week breaks the required commitment, using validator inputs
 * registered beforehand by start date; an unregistered start date yields false.
 */
package drametec.mapper

import app.json.DateHelper
import com.pritazo.inspire.models.ui.drametec.CommitmentValidatorInput

object CommitmentViolationChecker {


    /**
     * Shared across the process; registering the same start date again replaces the earlier input.
     */
    private val commitmentInputsByStartDate: MutableMap<String, CommitmentValidatorInput> =
        mutableMapOf()

    fun registerInput(startDate: String, commitmentValidatorInput: CommitmentValidatorInput) {
        commitmentInputsByStartDate[startDate] = commitmentValidatorInput
    }

    fun isCommitmentViolated(endDate: String?, startDate: String, hours: Double, checkWeekend: Boolean): Boolean {
        val commitment = commitmentInputsByStartDate[startDate] ?: return false

        val weekIndex: Int = DateHelper.weeksBetween(startDate, endDate)

        // The index counts weeks from the start date and must lie within weeksList.
        val weekData = commitment.weeksList[weekIndex]

        // Example: 36 requested minus 12 leaves 24, which is not below 24 required, so the week
        // holds.
        val hoursAfterUpdate = (weekData.requestedHoursPerWeek - hours)

        val weeklyCommitmentViolated: Boolean = hoursAfterUpdate < weekData.requiredCommitmentHoursPerWeek

        val weekendCheckViolated: Boolean = (commitment.totalWeekendRequestedHours - 1) < commitment.totalWeekendRequiredHours

        return when {
            checkWeekend -> weeklyCommitmentViolated || weekendCheckViolated
            else -> weeklyCommitmentViolated
        }
    }

}
