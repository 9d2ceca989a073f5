/*
 * Declares user-type integer codes 0, 1 and 2 in the companion of a runtime-retained annotation
 * class.
 */
package com.pritazo.inspire.models.ui.profile

class UserTypeItem {
    @Retention(AnnotationRetention.RUNTIME)
    annotation class UserType {
        companion object {
            const val NURSE = 0
            const val FACILITY_STAFF = 1
            const val NON_NURSE_DIVISION = 2
        }
    }
}
