/*
 * Shows a Material 3 extended floating action button that is always expanded, with its shape and
 * colors taken from the app theme. Its label comes from a string resource, and it has an optional
 * icon. Clicks go to onAction, which does nothing by default.
 */
package app.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.theme.AppTheme as HcaTheme

@Composable
fun ExtendedFab(
    modifier: Modifier = Modifier,
    @StringRes textRes: Int,
    icon: ImageVector? = null,
    @StringRes iconDescriptionRes: Int? = null,
    onAction: () -> Unit = {},
) {
    // Without an icon, the label gets 10dp of end padding. With an icon, the icon slot draws it in
    // the same tint as the label.
    ExtendedFloatingActionButton(
        text = {
            Text(
                text = stringResource(textRes),
                color = HcaTheme.colors.onFabContainer,
                textAlign = TextAlign.Center,
                style = HcaTheme.typography.button,
                modifier = if (icon == null) Modifier.padding(end = 10.dp) else Modifier,
            )
        },
        icon = {
            icon?.let {
                // The content description is resolved only when a resource id is given; otherwise
                // it is null.
                Icon(
                    imageVector = icon,
                    contentDescription = iconDescriptionRes?.let { stringResource(it) },
                    tint = HcaTheme.colors.onFabContainer,
                )
            }
        },
        onClick = { onAction() },
        shape = FloatingActionButtonDefaults.largeShape,
        expanded = true,
        modifier = modifier,
        containerColor = HcaTheme.colors.fabContainer,
    )
}
