/*
 * Holds onboarding data: optional skip and finish callbacks, a tour-finished flag, an optional
 * authentication Intent, the user and the user flags.
 */
package app.timpani.state

import android.content.Intent
import androidx.compose.runtime.Immutable
import com.pritazo.inspire.features.timpani.domain.TimpaniUserFlags
import com.pritazo.inspire.features.timpani.domain.User

/**
 * onSkip, onFinish and onboardingTourFinished are var, so they can be reassigned on an existing
 * instance, unlike the val fields.
 */
@Immutable
data class OnBoardingState(
    var onSkip: (() -> Unit)? = null,
    var onFinish: (() -> Unit)? = null,
    var onboardingTourFinished: Boolean = false,
    val authenticationIntent: Intent? = null,
    val user: User? = null,
    val userFlags: TimpaniUserFlags = TimpaniUserFlags.all(false)
) {


}
