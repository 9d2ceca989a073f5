/*
 * Serializable pair of a competency's id and its skill title.
 */
package com.pritazo.inspire.features.timpani.domain

import kotlinx.serialization.Serializable

@Serializable
data class UserCompetencies(
    val id: String,
    val skillTitle: String
)
