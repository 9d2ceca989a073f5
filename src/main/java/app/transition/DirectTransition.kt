/*
 * Hands the result's drawable straight to the target with no animation, calling onSuccess or
 * onError by result type. Its factory holds no state, so every DirectFactory is equal to every
 * other and all share one hash code.
 */
package app.transition

import app.request.ErrorResult
import app.request.ImageResult
import app.request.SuccessResult

class DirectTransition(
    private val target: EventOrganizer,
    private val result: ImageResult,
) : Transition {

    override fun transition() {
        when (result) {
            is SuccessResult -> target.onSuccess(result.drawable)
            is ErrorResult -> target.onError(result.drawable)
        }
    }

    class DirectFactory : Transition.TransitionFactory {
        override fun create(target: EventOrganizer, result: ImageResult): Transition =
            DirectTransition(target, result)

        override fun equals(other: Any?) = other is DirectFactory
        override fun hashCode() = DirectFactory::class.java.hashCode()
    }
}
