/*
 * Declares a transition run on the main thread, plus a factory that makes one per target and
 * result, defaulting to DirectFactory.
 */
package app.transition

import androidx.annotation.MainThread
import app.request.ImageResult

interface Transition {
    @MainThread
    fun transition()

    interface TransitionFactory {

        companion object {
            @JvmField
            val defaultFactory: TransitionFactory = DirectTransition.DirectFactory()
        }

        fun create(target: EventOrganizer, result: ImageResult): Transition
    }
}
