/*
 * Holds sign comments, a sign name and a doNotSign flag, defaulting to empty strings and false.
 */
package com.pritazo.inspire.features.timpani.domain.dcaf

data class SignedDcaf(
    val signComments: String = "",
    val signName: String = "",
    val doNotSign: Boolean = false
)
