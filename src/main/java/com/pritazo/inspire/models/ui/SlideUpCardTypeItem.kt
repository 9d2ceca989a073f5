package com.pritazo.inspire.models.ui

/**
 * Wrapper class for slide up item
 */
class SlideUpCardTypeItem {
    /**
     * Slide up types for cards
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class SlideUpCardType {
        /**
         * Ints must stay distinct, since fields marked with this annotation are compared against
         * them.
         */
        companion object {
            const val PROFILE_PHOTO = 0
            const val GROUPS_MODAL = 1
            const val POST_ACTION = 2
            const val POST_GROUP_VISIBILITY = 3
        }
    }
}
