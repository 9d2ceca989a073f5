/*
 * Names Worklist and Notifications as navigation targets, plus a separate Other entry.
 */
package com.pritazo.inspire.features.timpani.domain.enums

enum class NavigationScreen {
    Worklist,
    Notifications,
    Other
}
