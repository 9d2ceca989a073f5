/*
 * Moves the target from its current drawable to the result's drawable, passing both, the request
 * extras and the timing to the target through TransitionParams. The nested factory chooses per
 * result. Non-success results and successes served from the memory cache go to the default
 * factory. Other successes get a CrossfadeTransition with the factory's duration and size
 * preference. Both classes reject a non-positive duration when constructed.
 */
package app.transition

import app.drawable.TransitionParams
import app.request.ErrorResult
import app.request.ImageResult
import app.request.SuccessResult
import app.source.DataSource

class CrossfadeTransition(
    private val target: EventOrganizer,
    private val result: ImageResult,
    val durationMillis: Int,
    val preferExactIntrinsicSize: Boolean,
) : Transition {

    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // Hardware drawables are allowed unless the result is a success whose placeholder was
        // cached; for example, any ErrorResult gives allowHardware true.
        val params = TransitionParams(
            oldDrawable = target.drawable,
            newDrawable = result.drawable,
            extras = result.request.extras,
            durationMillis = durationMillis,
            allowHardware = result !is SuccessResult || !result.isPlaceholderCached,
            preferExactIntrinsicSize = preferExactIntrinsicSize
        )
        // Only success and error results reach the target, through onSuccess or onError, using the
        // same params.
        when (result) {
            is SuccessResult -> target.onSuccess(params)
            is ErrorResult -> target.onError(params)
        }
    }

    class CrossfadeFactory(
        private val durationMillis: Int = 100,
        private val preferExactIntrinsicSize: Boolean = false,
    ) : Transition.TransitionFactory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: EventOrganizer, result: ImageResult): Transition {
            if (result !is SuccessResult) {
                return Transition.TransitionFactory.defaultFactory.create(target, result)
            }

            // Results served from the memory cache are shown without a crossfade.
            return when (result.dataSource) {
                DataSource.MEMORY_CACHE -> {
                    Transition.TransitionFactory.defaultFactory.create(target, result)
                }
                else -> {
                    CrossfadeTransition(
                        target = target,
                        result = result,
                        durationMillis = durationMillis,
                        preferExactIntrinsicSize = preferExactIntrinsicSize
                    )
                }
            }
        }

        /**
         * Equality depends only on the two settings, so factories built with the same duration and
         * size preference are interchangeable.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is CrossfadeFactory &&
                durationMillis == other.durationMillis &&
                preferExactIntrinsicSize == other.preferExactIntrinsicSize
        }

        /**
         * Mixes both settings with the usual 31 multiplier; for example, 100 and false give 31 *
         * 100 + 1237 = 4337.
         */
        override fun hashCode(): Int {
            var result = durationMillis
            result = 31 * result + preferExactIntrinsicSize.hashCode()
            return result
        }
    }
}
