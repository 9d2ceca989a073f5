/*
 * Pairs a role name with a list of Boolean need flags.
 */
package com.pritazo.inspire.features.timpani.domain

data class RoleDetails(
    val role: String,
    val needs: List<Boolean>
)
