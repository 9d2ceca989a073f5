/*
 * Folds consecutive commitment weeks into pay-period totals by summing each pair's required and
 * requested hours.
 */
package drametec.mapper

import com.pritazo.inspire.models.ui.drametec.FsScheduleToCommitmentWeekUi
import com.pritazo.inspire.models.ui.drametec.PayPeriodCommitment

class PayPeriodCommitmentCalculator : CommitmentWeekMapper {

    override fun toPayPeriodCommitments(
        weekList: List<FsScheduleToCommitmentWeekUi>,
    ): List<PayPeriodCommitment> {
        // An empty week list yields no periods.
        val list: MutableList<PayPeriodCommitment> = mutableListOf()
        // Pairs weeks in order; an odd count leaves a final one-week period, so five weeks give
        // three periods.
        val chunks =
            weekList.chunked(2)

        chunks.forEach {
            var required: Double = 0.00
            var requested: Double = 0.00
            it.forEach {
                required += it.requiredCommitmentHoursPerWeek
                requested += it.requestedHoursPerWeek
            }

            list.add(
                PayPeriodCommitment(
                    requestedHours = requested,
                    requiredHours = required,
                )
            )
        }
        return list
    }

}
