/*
 * Pairs a shift type id and label with an integer rank.
 */
package com.pritazo.inspire.features.timpani.domain

data class ShiftTypePreference(
    val shiftTypeId: String,
    val rank: Int,
    val shift: String
)
