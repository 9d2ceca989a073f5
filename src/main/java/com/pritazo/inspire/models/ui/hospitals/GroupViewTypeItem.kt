/*
 * Three integer view-type codes held as constants in an annotation that is kept at runtime and
 * visible only within its module.
 */
package com.pritazo.inspire.models.ui.hospitals

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class GroupViewTypeItem {
    @Retention(AnnotationRetention.RUNTIME)
    internal annotation class GroupViewTypes {
        companion object {
            const val GROUP_HEADER = 0
            const val GROUP_FACILITY_UNIT = 2
            const val GROUP_PEOPLE = 1
        }
    }
}
