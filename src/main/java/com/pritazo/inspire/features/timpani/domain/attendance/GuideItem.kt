/*
 * One guide entry; pointValue is held as text, not a number.
 */
package com.pritazo.inspire.features.timpani.domain.attendance

data class GuideItem(
    val pointValue: String,
    val title: String,
    val description: String,
)
