/*
 * Declares three feature-key string constants in the companion of a runtime-retained annotation
 * class, nested in an otherwise empty class.
 */
package com.pritazo.inspire.models.ui.profile

class UserFeaturesItem {
    @Retention(AnnotationRetention.RUNTIME)
    annotation class UserFeaturesType {
        companion object {
            const val BADGES_EARNED = "BadgesEarned"
            const val SCHEDULE = "Schedule"
            const val IMPERSONATE = "Impersonate"
        }
    }
}
