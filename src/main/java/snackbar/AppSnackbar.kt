/*
 * Draws a notification bar whose icon and colours come from snackbarValues(type), with the icon,
 * title, description and buttons laid out through ListItem. A timed duration calls onDismiss after
 * a fixed delay, and the close button calls it on tap. The composable keeps no visibility state,
 * so the caller must remove it in onDismiss.
 */
package snackbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.res.ids.DrawableIds
import app.theme.ThemeDefaults
import kotlinx.coroutines.delay
import ui.button.baseButton
import ui.button.standardButtonContent
import ui.listitem.ListItem

@Composable
fun AppSnackbar(
    title: String,
    modifier: Modifier = Modifier,
    type: String = "info",
    description: String? = null,
    onAction: (() -> Unit)? = null,
    actionLabel: String = "Action",
    onDismiss: (() -> Unit)? = null,
    duration: SnackbarDuration = SnackbarDuration.Indefinite
) {
    // Dismisses automatically once the duration has passed, unless it is indefinite
    LaunchedEffect(Unit) {
        // Keyed on Unit, the timer starts once when the snackbar enters composition and does not
        // restart when duration or onDismiss change later.
        if (duration != SnackbarDuration.Indefinite) {
            // Short waits 4000 ms and Long 10000 ms; any other non-indefinite value gives 0 ms, so
            // onDismiss fires at once.
            val timeoutMillis = when (duration) {
                SnackbarDuration.Short -> 4000L
                SnackbarDuration.Long -> 10000L
                else -> 0L
            }
            // If the snackbar leaves composition before the delay ends, the coroutine is cancelled
            // and onDismiss is not called.
            delay(timeoutMillis)
            onDismiss?.invoke()
        }
    }

    val themeValues = snackbarValues(type)

    // Caller modifiers come after the shadow, minimum height and background, so padding passed in
    // lands inside the coloured surface.
    Row(
        modifier = Modifier
            .shadow(ThemeDefaults.surfaceStyle().elevation)
            .heightIn(min = 68.dp)
            .background(themeValues.bgColor, ThemeDefaults.surfaceStyle().shape)
            .then(modifier),
        verticalAlignment = Alignment.Top,
    ) {
        ListItem(
            title,
            subHeader = description,
            startContent = {
                Icon(
                    themeValues.icon,
                    "",
                    tint = themeValues.iconColor
                )
            },
            endContent = {
                Row {
                    // The action button appears only when onAction is given, and actionLabel is
                    // otherwise ignored.
                    onAction?.let {
                        baseButton(
                            type = "tertiary-gray",
                            contentPadding = PaddingValues(2.dp),
                            onClick = { it() },
                            content = { standardButtonContent(actionLabel) }
                        )
                    }

                    // The close button is always shown; if onDismiss is null, tapping it does
                    // nothing.
                    IconButton(onClick = { onDismiss?.invoke() }) {
                        Icon(
                            painterResource(id = DrawableIds.primaryIconId),
                            "Close Snackbar",
                            modifier = Modifier
                                .padding(0.dp),
                            tint = ThemeDefaults.surfaceColors().iconDefault,
                        )
                    }
                }
            },
            enabled = true
        )
    }
}
