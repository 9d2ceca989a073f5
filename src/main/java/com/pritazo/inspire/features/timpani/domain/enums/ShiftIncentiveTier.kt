/*
 * Ranks shift incentives from NoIncentive at ordinal 0 through Tier3 at ordinal 3.
 */
package com.pritazo.inspire.features.timpani.domain.enums

enum class ShiftIncentiveTier {
    NoIncentive,
    Tier1,
    Tier2,
    Tier3
}
