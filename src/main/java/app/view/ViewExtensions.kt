/*
 * Small helpers for Animator and View objects.
 */
package app.view

import android.animation.Animator
import android.view.View
import android.view.ViewGroup

/**
 * end() jumps to the final values and notifies listeners. Removing the listeners before cancel()
 * means cancel() notifies none.
 */
fun Animator.cancelAnimator() {
    end()
    removeAllListeners()
    cancel()
}

fun View.setViewHeight(height: Int) {
    // Reassigning layoutParams makes the view request a new layout.
    layoutParams = layoutParams.apply { this.height = height }
}

fun View.setViewWidth(width: Int) {
    layoutParams = layoutParams.apply { this.width = width }
}
