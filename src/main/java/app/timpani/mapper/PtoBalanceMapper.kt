/*
 * Turns a PTO balance response into display strings for the domain model.
 */
@file:JvmName("PtoBalanceMapper")

package app.timpani.mapper

import com.pritazo.inspire.features.timpani.domain.PtoBalance
import timpani.model.PtoBalanceDto
import timpani.dto.ResponseDto
import java.util.Locale

/**
 * A null resource gives null. Each amount gets two decimals under Locale.US, so the separator is
 * always a dot, and 7.5 becomes "7.50".
 */
fun ResponseDto<PtoBalanceDto>.toPtoBalance(): PtoBalance? {
    return this.resource?.let { r ->
        val availablePto = String.format(Locale.US, "%.2f", r.availablePto)
        val allowedPto = String.format(Locale.US, "%.2f", r.allowedPto)
        val nextEarn = String.format(Locale.US, "%.2f", r.nextEarn)
        val reservedPto = String.format(Locale.US, "%.2f", r.reservedPto)
        PtoBalance(availablePto, allowedPto, nextEarn, reservedPto)
    }
}
