package com.pritazo.inspire.features.timpani.domain

import kotlinx.datetime.LocalDate as j_2

/**
 * Every field has a default, so UserCredential() gives an empty credential that is not expired.
 */
data class UserCredential(
    val id: String = "",
    val title: String = "",
    val description: String = "",
    val dateEarned: j_2? = null,
    val expirationDate: j_2? = null,
    val isExpired: Boolean = false,
    val daysUntilExpiration: Int? = null
)
