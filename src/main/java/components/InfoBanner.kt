/*
 * A Compose banner in one of three colour styles: a full-width row whose text column takes the
 * remaining width, with an optional close button at the end. Each enum value pairs a background
 * colour with the text colour drawn on it.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** Colour family of an InfoBanner. */
enum class BannerStyle(val background: Color, val content: Color) {
    /**
     * Colours are ARGB values; the leading FF makes each background fully opaque.
     */
    INFO(Color(0xFF1F4E8C), Color.White),
    WARNING(Color(0xFFFFC94D), Color.Black),
    ERROR(Color(0xFFB3261E), Color.White),
}

/** A full-width banner with a title and message; a dismissible one has a close button. */
@Composable
fun InfoBanner(
    title: String?,
    message: String?,
    style: BannerStyle,
    dismissible: Boolean,
    onDismiss: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().background(style.background).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text all the width the button does not take, which pushes the
        // button to the row's end.
        Column(modifier = Modifier.weight(1f)) {
            // A null or empty title or message is not drawn, so a banner can show just one of
            // them.
            if (!title.isNullOrEmpty()) Text(title, color = style.content, fontWeight = FontWeight.Bold)
            if (!message.isNullOrEmpty()) Text(message, color = style.content)
        }
        if (dismissible) {
            // The button only calls onDismiss; the banner keeps no state, so the caller must stop
            // showing it.
            TextButton(onClick = onDismiss) { Text("✕", color = style.content) }
        }
    }
}
