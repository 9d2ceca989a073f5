/*
 * Shows one or two information cards side by side in a padded horizontal row. Each card stacks a
 * title line, with an optional small icon after it, above a subtitle line, inside a rounded,
 * bordered box. ItemRow chooses the layout from which of its two optional entries are present. It
 * delegates drawing of each entry to ItemCard.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme as HcaTheme

/**
 * Draws a single entry centred inside its box. The caller's modifier decides the card's width.
 */
@Composable
private fun ItemCard(modifier: Modifier = Modifier, item: InfoBoxData) {
    val shape = RoundedCornerShape(8.dp)
    val bgColor = HcaTheme.colorTokens.cardBackground()
    val strokeColor = HcaTheme.colors.cardBorder()

    // The caller's modifier comes first, so a weight or width set by the caller sizes the card.
    // Background and border come before padding, so the 8/12dp inset sits inside the stroke.
    Box(
        modifier = modifier
            .background(bgColor, shape)
            .border(1.dp, strokeColor, shape)
            .padding(horizontal = 8.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = item.topText,
                    color = item.topTextColor ?: HcaTheme.colors.primaryText(),
                    style = HcaTheme.typography.title()
                )
                // The icon is drawn only when iconRes is set, at a fixed 16dp. Its null
                // contentDescription marks it as decorative.
                if (item.iconRes != null) {
                    Image(
                        painter = painterResource(id = item.iconRes),
                        contentDescription = null,
                        modifier = Modifier.width(16.dp).height(16.dp)
                    )
                }
            }
            
            Text(
                text = item.bottomText,
                color = HcaTheme.colors.secondaryText(),
                style = HcaTheme.typography.subtitle()
            )
        }
    }
}

@Composable
fun ItemRow(
    modifier: Modifier = Modifier,
    first: InfoBoxData? = null,
    second: InfoBoxData? = null
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // With both entries, each card gets weight 1. For a 360dp-wide row, that is (360 − 32
        // padding − 8 gap) / 2 = 160dp each. A single entry in either slot fills the width. With
        // neither entry, the row is empty but keeps its padding.
        if (first != null && second != null) {
            ItemCard(modifier = Modifier.weight(1f), item = first)
            ItemCard(modifier = Modifier.weight(1f), item = second)
        } else if (first != null) {
            ItemCard(modifier = Modifier.fillMaxWidth(), item = first)
        } else if (second != null) {
            ItemCard(modifier = Modifier.fillMaxWidth(), item = second)
        }
    }
}
