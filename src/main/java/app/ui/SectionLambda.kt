/*
 * Lays out a footer section: a ButtonRow built from the section's flags, texts and two click
 * callbacks, followed by an optional centered footer line on the surface color. isHighlighted is
 * passed to the row and also picks the footer text color.
 */
package app.ui

import app.review.ButtonRow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTheme as HcaTheme

@Composable
internal fun Section(
    showSection: Boolean,
    showActions: Boolean,
    sectionTitle: String,
    sectionSubtitle: String,
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit,
    isHighlighted: Boolean,
    sectionFooter: String?
) {
    Column(modifier = Modifier.padding(bottom = 8.dp)) {
        // Each callback is wrapped in a new lambda that forwards to the caller's function.
        ButtonRow(
            Modifier,
            showSection,
            showActions,
            sectionTitle,
            sectionSubtitle,
            { onFirstClick() },
            { onSecondClick() },
            isHighlighted
        )
        // Both null and an empty string skip the footer line. The null check also smart-casts
        // sectionFooter to String for Text.
        if (!sectionFooter.isNullOrEmpty()) {
            // For example, isHighlighted true picks bottomTextHighlighted, and false picks
            // bottomTextDefault.
            val footerColor = if (isHighlighted) {
                HcaTheme.colors.bottomTextHighlighted
            } else {
                HcaTheme.colors.bottomTextDefault
            }
            val footerStyle = HcaTheme.typography.bottomText
            Text(
                text = sectionFooter,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(HcaTheme.colorTokens.surface)
                    .padding(start = 16.dp, end = 16.dp, bottom = 10.dp),
                color = footerColor,
                textAlign = TextAlign.Center,
                style = footerStyle
            )
        }
    }
}
