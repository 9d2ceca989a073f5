/*
 * Names three weekly progress levels; their ordinals follow declaration order.
 */
package com.pritazo.inspire.models.ui.drametec

enum class WeeklyProgressState {
    NORMAL,
    OVERTIME,
    ABOVE_THRESHOLD,
}
