/*
 * Carries one float skill's id and proficiency, both as non-null strings.
 */
package com.pritazo.inspire.features.timpani.domain.torrazo

data class EditFloatSkill(
    val id: String,
    val proficiency: String
)
