package timpani.model

import kotlinx.serialization.Serializable

/** User/ptobalance: the user's paid-time-off hours. */
@Serializable
data class PtoBalanceDto(
    val availablePto: Double,
    val allowedPto: Double,
    val nextEarn: Double,
    val reservedPto: Double
)
