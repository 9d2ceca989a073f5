/*
 * Wraps the image, upcoming and posted preview renderers as composable lambdas that can be passed
 * as content.
 */
package app.ui

import androidx.compose.runtime.Composable

object PreviewComposables {
    val imageLambda: (@Composable () -> Unit) = { ImageContent.RenderImage() }
    val upcomingLambda: (@Composable () -> Unit) = { UpcomingPostsContent.Render() }
    val postedLambda: (@Composable () -> Unit) = { PostedPostsContent.Render() }
}
