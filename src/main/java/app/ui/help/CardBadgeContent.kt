/*
 * Draws a two-part date badge: a header strip with the month as an uppercase abbreviated English
 * name, above a body strip with the day of the month, both 50dp wide and centered in a column. The
 * date is fixed at construction, and when it is null both strips show "-". Content is an extension
 * on ColumnScope, so it can only be called inside a Column's content.
 */
package app.ui.help

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import kotlinx.datetime.LocalDate
import kotlinx.datetime.format
import kotlinx.datetime.format.MonthNames

/**
 * Date badge with the month and the day of the month, rendered inside a card.
 */
internal class CardBadgeContent(
    private val date: LocalDate?,
) {
    @Composable
    fun ColumnScope.Content() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The header has a fixed width but no fixed height, so its height follows the month
            // text plus 8dp of vertical padding; background comes before padding, so the color
            // fills the padded area too.
            Box(
                modifier =
                Modifier.width(50.dp)
                    .background(
                        color = AppTheme.colors.badgeHeaderBackground,
                    )
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text =
                    date?.let {
                        // The month name is always English, whatever the device locale; for
                        // example 2024-03-05 formats to "Mar" and then becomes "MAR".
                        it.format(LocalDate.Format { monthName(MonthNames.ENGLISH_ABBREVIATED) }).uppercase()
                    } ?: "-",
                    color = AppTheme.colors.badgeText,
                    style = AppTheme.typography.badgeHeader,
                )
            }
            // The body is fixed at 50 by 30dp, so the badge keeps the same size whether the day
            // has one or two digits.
            Box(
                modifier =
                Modifier.width(50.dp)
                    .height(30.dp)
                    .background(
                        color = AppTheme.colors.badgeBodyBackground,
                    )
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The day is printed without zero padding, so the 5th shows as "5".
                Text(
                    text = date?.dayOfMonth?.toString() ?: "-",
                    color = AppTheme.colors.badgeText,
                    style = AppTheme.typography.secondary,
                )
            }
        }
    }
}
