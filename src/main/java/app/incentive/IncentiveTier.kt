package app.incentive

import com.pritazo.inspire.features.timpani.domain.enums.ShiftIncentiveTier

/** The server's incentive tier number: 1-3 are the tiers, anything else is no incentive. */
fun Int.toIncentiveTier(): ShiftIncentiveTier = when (this) {
    1 -> ShiftIncentiveTier.Tier1
    2 -> ShiftIncentiveTier.Tier2
    3 -> ShiftIncentiveTier.Tier3
    else -> ShiftIncentiveTier.NoIncentive
}

object IncentiveTierMapper {
    fun toTier(tier: Int): ShiftIncentiveTier = tier.toIncentiveTier()
}
