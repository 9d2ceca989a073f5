/*
 * Holds one credential's title, description, and earned and expiry dates.
 */
package com.pritazo.inspire.features.timpani.domain

import kotlinx.datetime.LocalDate

/**
 * Every field has a default, and the expiry flag and day count are kept as given rather than
 * computed from the dates.
 */
data class UserCredential(
    val id: String = "",
    val title: String = "",
    val description: String = "",
    val dateEarned: LocalDate? = null,
    val expirationDate: LocalDate? = null,
    val isExpired: Boolean = false,
    val daysUntilExpiration: Int? = null
)
