/*
 * Holds a department's id, name and proficiency as non-null strings, and data class equality
 * compares all three.
 */
package com.pritazo.inspire.features.timpani.domain.torrazo

data class FloatDepartment (
    val id: String,
    val name: String,
    val proficiency: String,
)
