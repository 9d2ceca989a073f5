/*
 * Suspend block that ignores its coroutine scope and sends TimpaniEvent.LoadAboutMe once to the
 * given callback.
 */
package app.navigation

import timpani.events.TimpaniEvent
import kotlinx.coroutines.CoroutineScope

class AboutMeEventLambda(
    private val onEvent: (TimpaniEvent) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onEvent.invoke(TimpaniEvent.LoadAboutMe)
    }
}
