/*
 * Renders a tappable card that shows the header string at the start and a fixed, theme-tinted 28dp
 * icon at the end. The outer Box handles the shadow and click handling. The inner Card draws the
 * rounded background in the theme's card color. Both use the same 12dp corner shape, so the shadow
 * outline and the card edge line up.
 */
package app.emergency.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.emergency.R
import app.theme.AppTheme as HcaTheme

/**
 * 見出しテキストとアイコンを表示するクリック可能なカード
 *
 * @param header 表示テキスト
 * @param onClick クリック時のコールバック
 */
@Composable
fun HeaderCard(
    header: String,
    onClick: () -> Unit
) {
    // Remembered so the same interaction source survives recomposition and the ripple keeps its
    // press state while the card redraws.
    val interactionSource = remember { MutableInteractionSource() }
    // The ripple is remembered for the same reason, and is paired with the interaction source in
    // clickable.
    val indication = remember { ripple() }
    // Shadow comes before clickable, and at 2dp elevation shadow clips by default, so the ripple
    // stays inside the rounded corners.
    Box(
        modifier = Modifier
            .shadow(
                elevation = 2.dp,
                shape = RoundedCornerShape(12.dp)
            )
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                onClick = { onClick() }
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The Card fills the width given by the parent.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = HcaTheme.colors.cardBackground)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // SpaceBetween pushes the text to the start and the icon to the end, and the
                // padding is wider on the start side (16dp) than the end (6dp).
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 6.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 19dp vertical padding around the text sets the card height: one text
                    // line plus 38dp, with the 28dp icon centered in it.
                    Column(
                        modifier = Modifier.padding(vertical = 19.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ){
                        Text(
                            text = header,
                            style = HcaTheme.typography.headerText,
                            color = HcaTheme.colors.headerText,
                        )
                    }
                    // A null contentDescription makes the icon decorative, so the header text is
                    // the card's only accessibility label.
                    Icon(
                        painter = painterResource(R.drawable.vector_62),
                        contentDescription = null,
                        modifier = Modifier
                            .width(width = 28.dp)
                            .height(height = 28.dp),
                        tint = HcaTheme.colors.headerIcon
                    )
                }
            }
        }
    }
}
