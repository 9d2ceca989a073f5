/*
 * Pairs a work-list type and completion flag with an optional title and detail.
 */
package com.pritazo.inspire.features.timpani.domain

import com.pritazo.inspire.features.timpani.domain.enums.WorkListType

data class WorkList(
    val type: WorkListType,
    val completed: Boolean,
    val title: String?,
    val detail: WorkListDetail?,
)
