/*
 * Describes one swap: status and type as strings, plus a flag for whether it is incoming.
 */
package com.pritazo.inspire.features.timpani.domain

import com.pritazo.inspire.features.timpani.domain.enums.ShiftType

/**
 * from and to have no defaults, so every caller must pass them, even as null.
 */
data class SwapDetails(
    val id: String? = null,
    val status: String,
    val type: String,
    val shiftType: ShiftType,
    val isIncoming: Boolean,
    val role: String? = null,
    val facility: String? = null,
    val department: String? = null,
    val shiftHours: String? = null,
    val from: FromToDetails?,
    val to: FromToDetails?,
)
