package com.pritazo.inspire.features.timpani.presentation.fragments

import android.view.ViewTreeObserver
import androidx.compose.ui.platform.ComposeView

/**
 * Starts the postponed enter transition only once the view has a nonzero size.
 */
class StartTransitionOnPreDraw internal constructor(
    private val view: ComposeView,
    private val observer: ViewTreeObserver,
    private val fragment: MyAccountAndSettingsFragment
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // since onPreDraw might be called before layout, we need to check its size
        // here before starting the transition.
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            // Remove the listener before proceeding
            if (observer.isAlive) {
                // A dead observer cannot be unregistered from, so the view's current observer is
                // used instead.
                observer.removeOnPreDrawListener(this)
            } else {
                view.viewTreeObserver.removeOnPreDrawListener(this)
            }
            // Proceed to the postponed enter transition
            fragment.startPostponedEnterTransition()
        }

        // Returning true never blocks a frame, even before sizing.
        return true
    }
}
