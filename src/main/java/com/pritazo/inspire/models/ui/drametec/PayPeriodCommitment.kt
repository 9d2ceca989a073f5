/*
 * Holds the requested and required hour totals for one pay period.
 */
package com.pritazo.inspire.models.ui.drametec

data class PayPeriodCommitment(
    val requestedHours: Double,
    val requiredHours: Double
)
