/*
 * Renders a circular profile avatar that shows a remote image when one can be loaded and an
 * initials badge otherwise. profileAvatar first builds an optional click modifier. With no URL or
 * no loader it draws the badge straight away. Otherwise it hands a crossfading Coil request to
 * SubcomposeAsyncImage, whose content slot shows the badge while the request loads or after it
 * fails.
 */
package app.ui

import com.pritazo.inspire.R

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.request.ImageRequest

/**
 * Fills whatever bounds the caller's modifier allows, clipped to a circle on the primary colour,
 * with the initials uppercased, so "ab" shows as "AB".
 */
@Composable
private fun drawInitialsBadge(
    modifier: Modifier = Modifier,
    initials: String,
    textStyle: TextStyle
) {
    val upperInitials = initials.uppercase()
    Box(
        modifier = modifier
            .fillMaxSize()
            .clip(CircleShape)
            .background(color = AppTheme.colorTokens.primary),
        contentAlignment = Alignment.Center
    ) {
        Text(
            modifier = Modifier.padding(4.dp),
            text = upperInitials,
            color = AppTheme.colors.text,
            style = textStyle,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun profileAvatar(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    initials: String,
    imageLoader: ImageLoader?,
    textStyle: TextStyle,
    onClick: (() -> Unit)? = null
) {
    // The remembered interaction source and ripple exist only while onClick is non-null; they are
    // recreated if onClick goes from null to non-null again.
    val clickModifier = if (onClick != null) {
        val interactionSource = remember { MutableInteractionSource() }
        val indication = remember { ripple() }
        // remember(onClick) keeps the same wrapper lambda across recompositions until a different
        // onClick is passed.
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = indication,
            onClick = remember(onClick) { { onClick() } }
        )
    } else {
        Modifier
    }

    // Both a null and an empty URL, or a missing loader, skip any request, so the badge carries
    // the caller's modifier and the click handling itself.
    if (imageUrl.isNullOrEmpty() || imageLoader == null) {
        drawInitialsBadge(
            modifier = modifier.then(clickModifier),
            initials = initials,
            textStyle = textStyle
        )
    } else {
        // Past the check above, imageUrl is smart-cast to a non-null String.
        imageUrl.let { url ->
            val imageRequest = ImageRequest.Builder(LocalContext.current)
                .data(url)
                .crossfade(true)
                .build()
            // Copying the parameter into a val gives a smart-cast non-null ImageLoader for the
            // call below.
            val loader = imageLoader
            // Clipping before clickable keeps the click feedback inside the circle; the test tag
            // lets UI tests find this image.
            SubcomposeAsyncImage(
                modifier = modifier
                    .clip(CircleShape)
                    .then(clickModifier)
                    .semantics {
                        testTag = "PROFILE_PICTURE"
                    },
                model = imageRequest,
                imageLoader = loader,
                contentDescription = stringResource(R.string.explanation_avatar_image),
                contentScale = ContentScale.Crop
            ) {
                // Show the initials while loading or when the image fails
                when (painter.state) {
                    is AsyncImagePainter.State.Loading -> {
                        // Plain Modifier here, because the outer modifier is already on
                        // SubcomposeAsyncImage and the badge fills its bounds.
                        drawInitialsBadge(
                            modifier = Modifier,
                            initials = initials,
                            textStyle = textStyle
                        )
                    }
                    is AsyncImagePainter.State.Error -> {
                        drawInitialsBadge(
                            modifier = Modifier,
                            initials = initials,
                            textStyle = textStyle
                        )
                    }
                    else -> {
                        // Covers Success and also Empty, drawing the painter's current content
                        // with Crop scaling.
                        SubcomposeAsyncImageContent()
                    }
                }
            }
        }
    }
}
