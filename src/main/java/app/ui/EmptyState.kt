/*
 * Shows a centred illustration with the title under it, for when a list has nothing to show.
 */
package app.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * An empty list's message: the image over the title, centred.
 */
@Composable
fun EmptyState(title: String, @DrawableRes img: Int) {
    // The 64dp top padding pushes the message down from the top of the list area.
    Column(
        modifier = Modifier.padding(top = 64.dp).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image is decorative (no content description), so accessibility services read only
        // the title.
        Image(painter = painterResource(img), contentDescription = null, modifier = Modifier.padding(bottom = 8.dp))
        Text(text = title, textAlign = TextAlign.Center, color = AppTheme.colors.textPrimary(), style = AppTheme.typography.bodyText())
    }
}
