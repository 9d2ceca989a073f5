/*
 * Pairs a secret string and an emp34 value with an expiration date-time.
 */
package com.pritazo.inspire.features.timpani.domain

import kotlinx.datetime.LocalDateTime

data class Impersonate(
    val secret: String,
    val expiration: LocalDateTime,
    val emp34: String
)
