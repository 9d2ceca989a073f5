/*
 * Bundles a user's work-list entries with an optional incomplete-item count and guide texts.
 */
package com.pritazo.inspire.features.timpani.domain

data class UserWorkList(
    val workList: List<WorkList> = emptyList(),
    val totalWorkListItemsIncomplete: Int? = null,
    val workListGuide: String = "",
    val staffingGuide: String = "",
)
