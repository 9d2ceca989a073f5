/*
 * Converts a list of commitment-week UI models into pay-period commitments.
 */
package drametec.mapper

import com.pritazo.inspire.models.ui.drametec.FsScheduleToCommitmentWeekUi
import com.pritazo.inspire.models.ui.drametec.PayPeriodCommitment

interface CommitmentWeekMapper {
    fun toPayPeriodCommitments(weeks: List<FsScheduleToCommitmentWeekUi>): List<PayPeriodCommitment>

}
