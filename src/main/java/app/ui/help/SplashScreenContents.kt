package app.ui.help

import com.pritazo.inspire.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * An object that contains code that sets the content of the splash screen.
 */
object SplashScreenContents {

    /**
     * An object that contains code that sets up the splash screen logo content.
     */
    object SplashLogosContent {

        @Composable
        fun Content() {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The weights .66 and .33 split the column's height about two to one: on 900dp,
                // roughly 600dp and 300dp. With the default fill, that share rather than the dp
                // height governs each image's height. Setting mergeDescendants to false keeps each
                // logo's own semantics node, so its tag can be found separately.
                Image(
                    painterResource(R.drawable.splashlogo),
                    contentDescription = stringResource(id = R.string.logoText),
                    modifier = Modifier
                        .weight(.66f)
                        .height(359.dp)
                        .width(334.dp)
                        .semantics(mergeDescendants = false, properties = ::applyAppLogoTag)
                )
                Image(
                    painterResource(R.drawable.sponsorlogo),
                    contentDescription = stringResource(id = R.string.alsoSponsoredByTheText),
                    modifier = Modifier
                        .weight(.33f)
                        .height(62.dp)
                        .width(146.dp)
                        .semantics(mergeDescendants = false, properties = ::applySponsorLogoTag)
                )
            }
        }

        /**
         * Corresponds to the "testTag" node for the semantics object and allows that node to
         * become available for assertion in test cases.
         *
         * @param semantics A [SemanticsPropertyReceiver] object that can be used to set the semantics
         * properties of composables.
         */
        private fun applyAppLogoTag(semantics: SemanticsPropertyReceiver) {
            // UI tests look up the logo by this exact string, so renaming it breaks those lookups.
            semantics.testTag = "SPLASH_SCREEN_TIMPANI_LOGO"
        }

        /**
         * Corresponds to the "testTag" node for the semantics object and allows that node to
         * become available for assertion in test cases.
         *
         * @param semantics A [SemanticsPropertyReceiver] object that can be used to set the semantics
         * properties of composables.
         */
        private fun applySponsorLogoTag(semantics: SemanticsPropertyReceiver) {
            // As with the app logo tag, tests find the sponsor logo by this exact string.
            semantics.testTag = "SPLASH_SCREEN_HCA_LOGO"
        }

    }

    /**
     * An object that contains code that sets the surface content for the splash screen.
     */
    object SplashSurfaceContent {

        @Composable
        fun Content() {
            // The resource-id flag set here applies to this node's descendants, so the tagged
            // logos must stay inside this Surface. Only then are their test tags exposed as
            // resource ids to tests outside Compose, such as UI Automator.
            Surface(
                Modifier
                    .fillMaxSize()
                    .semantics(mergeDescendants = false, ::applyResourceIdTags),
                color = AppTheme.colorTokens.background(),
                content = logoLambda
            )
        }

        /**
         * Corresponds to the "testTagsAsResourceId" node of the semantics property object.
         *
         * @param semantics The [SemanticsPropertyReceiver] semantics property object.
         */
        private fun applyResourceIdTags(semantics: SemanticsPropertyReceiver) {
            semantics.testTagsAsResourceId = true
        }

    }

    /**
     * The composable lambda that produces the contents of the various logo images.
     */
    val logoLambda: @Composable () -> Unit = { SplashLogosContent.Content() }

    /**
     * The composable lambda that sets up the surface used by the splash screen.
     */
    val surfaceLambda: @Composable () -> Unit = { SplashSurfaceContent.Content() }

}
