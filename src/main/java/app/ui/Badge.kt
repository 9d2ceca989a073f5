/*
 * Draws a small rounded pill label with an optional icon followed by optional text, nested in a
 * Column, a Box and a Row. The caller's modifier applies only to the outer Column. The Box paints
 * the background and horizontal padding, and the Row enforces the minimum height and vertically
 * centers its children.
 */
package app.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * Both text and iconRes may be null; with neither, an empty pill of at least minHeight and 16dp of
 * padding width is drawn.
 */
@Composable
fun Badge(
    modifier: Modifier = Modifier,
    text: String? = null,
    textColor: Color,
    backgroundColor: Color,
    iconTint: Color? = null,
    @DrawableRes iconRes: Int? = null,
    minHeight: Dp = 20.dp,
    iconSpacing: Dp = 2.dp
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The start padding drops from 8dp to 6dp when an icon is present, so an icon badge sits
        // 2dp tighter on its left edge than a text-only badge.
        Box(
            modifier = Modifier
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(10.dp)
                )
                .then(
                    if (iconRes != null)
                        Modifier.padding(start = 6.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
                    else
                        Modifier.padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier.heightIn(min = minHeight),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                if (iconRes != null) {
                    // The icon is fixed at 13dp and has no content description; when iconTint is
                    // null, it takes textColor so icon and text match.
                    Icon(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(13.dp),
                        tint = iconTint ?: textColor
                    )

                    // The gap exists only when an icon is shown, so a text-only badge has no
                    // leading space.
                    Spacer(Modifier.size(iconSpacing))
                }

                if (text != null) {
                    Text(
                        text = text,
                        color = textColor,
                        style = AppTheme.typography.labelSmall
                    )
                }
            }
        }
    }
}
