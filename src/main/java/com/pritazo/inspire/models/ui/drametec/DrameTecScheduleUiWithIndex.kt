/*
 * Pairs a list of schedule models with an Int index.
 */
package com.pritazo.inspire.models.ui.drametec

data class DrameTecScheduleUiWithIndex(
    val fsScheduleUiList: List<DrameTecScheduleUi>,
    val index: Int
)
