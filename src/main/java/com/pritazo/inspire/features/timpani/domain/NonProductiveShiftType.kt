/*
 * Pairs a non-productive shift type's id with its skill title.
 */
package com.pritazo.inspire.features.timpani.domain

data class NonProductiveShiftType(
    val id: String,
    val skillTitle: String
)
