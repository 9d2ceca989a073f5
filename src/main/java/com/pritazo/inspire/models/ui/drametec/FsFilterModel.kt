/*
 * Holds one filter category's item list, its current selection (null when nothing is selected) and
 * an isOptional flag that defaults to false.
 */
package com.pritazo.inspire.models.ui.drametec

import app.schedule.model.FilterCategory

data class FsFilterModel(val type: FilterCategory,
                         var selectedItem: FsSingleSelectionListItemUI?,
                         val itemList: List<FsSingleSelectionListItemUI>,
                         val isOptional: Boolean = false)
