/*
 * Builds a scrollable help screen in Compose: a heading, a fixed series of section composables
 * separated by 20 dp spacers, a data notice, and three legend rows that each pair an outlined
 * swatch with explanatory text. HelpScreenContent exposes the screen as a lambda that takes inner
 * padding from its caller and forwards it to HelpContent, which applies it before scrolling. All
 * text colors and styles come from the app theme, imported here under the alias HcaTheme.
 */
package app.ui.help

import com.pritazo.inspire.R

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.primaryStripes
import app.icons.secondaryStripes
import app.theme.AppTheme as HcaTheme

/**
 * Holds the screen body as a value so that a caller can pass it anywhere a composable content
 * lambda taking PaddingValues is expected.
 */
object HelpScreenContent {
    val contentLambda: @Composable ((PaddingValues) -> Unit) = { innerPadding: PaddingValues ->
        HelpContent(innerPadding)
    }
}

@Composable
private fun HelpContent(innerPadding: PaddingValues) {
    // Modifier order matters here: innerPadding is applied before verticalScroll, so the scroll
    // viewport sits inside it. The last padding comes after verticalScroll, so the 12 dp side
    // margins and the 19 dp bottom gap belong to the scrolled content and scroll with the text.
    Column(
        modifier = Modifier
            .background(HcaTheme.colorTokens.background)
            .fillMaxSize()
            .padding(innerPadding)
            .verticalScroll(rememberScrollState())
            .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 19.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val top = stringResource(R.string.top_part)
        Text(top, color = HcaTheme.colors.text, style = HcaTheme.typography.heading)
        Spacer(Modifier.size(20.dp))

        // Sections appear in call order, not in the order of the numbers in their names: Five,
        // Four, Two, One, then Three.
        showPairAndSpacerSection()
        Spacer(Modifier.size(20.dp))
        showRequestSection()
        Spacer(Modifier.size(20.dp))
        showTripleSection()
        Spacer(Modifier.size(20.dp))
        showSymbolsSection()
        Spacer(Modifier.size(20.dp))

        showPairSectionFive()
        Spacer(Modifier.size(20.dp))
        showPairSectionFour()
        Spacer(Modifier.size(20.dp))
        showPairSectionTwo()
        Spacer(Modifier.size(20.dp))
        showPairSectionOne()
        Spacer(Modifier.size(20.dp))
        showPairSectionThree()
        Spacer(Modifier.size(20.dp))

        showNoteSection()
        Spacer(Modifier.size(20.dp))
        val yourData = stringResource(R.string.your_data)
        Text(yourData, color = HcaTheme.colors.text, style = HcaTheme.typography.heading)
        Spacer(Modifier.size(8.dp))
        val weDoNotCollect = stringResource(R.string.we_do_not_col)
        Text(weDoNotCollect, color = HcaTheme.colors.text, style = HcaTheme.typography.body)

        Spacer(Modifier.size(20.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The outer box has a fixed 88 dp height but no width, so it takes the 60 dp width of
            // its inner box. The 1 dp outline therefore frames a 60 by 88 dp swatch, with the 24
            // dp stripe band at its top-start corner.
            Box(
                modifier = Modifier
                    .height(88.dp)
                    .border(1.dp, HcaTheme.colors.outline),
                contentAlignment = Alignment.TopStart
            ) {
                Box(
                    modifier = Modifier
                        .width(60.dp)
                        .height(24.dp)
                        .secondaryStripes()
                )
            }
            Spacer(Modifier.size(20.dp))
            // The Row has no weights, so the text is measured after the swatch and spacer and
            // wraps within the remaining width.
            val thesePatterns = stringResource(R.string.these_patte)
            Text(thesePatterns, color = HcaTheme.colors.text, style = HcaTheme.typography.body)
        }

        Spacer(Modifier.size(20.dp))
        // Uses the same layout as the row above. Only the stripe modifier differs, so the two
        // swatches can be told apart solely by their pattern.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .height(88.dp)
                    .border(1.dp, HcaTheme.colors.outline),
                contentAlignment = Alignment.TopStart
            ) {
                Box(
                    modifier = Modifier
                        .width(60.dp)
                        .height(24.dp)
                        .primaryStripes()
                )
            }
            Spacer(Modifier.size(20.dp))
            val basalFTPShown = stringResource(R.string.basal_d_fts)
            Text(basalFTPShown, color = HcaTheme.colors.text, style = HcaTheme.typography.body)
        }
        Spacer(Modifier.size(20.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Has no pattern modifier, so it draws an empty outlined swatch. With no content, the
            // inner box settles at its 24 dp minimum height.
            Box(
                modifier = Modifier
                    .height(88.dp)
                    .border(1.dp, HcaTheme.colors.outline),
                contentAlignment = Alignment.TopStart
            ) {
                Box(
                    modifier = Modifier
                        .width(60.dp)
                        .heightIn(min = 24.dp)
                )
            }
            Spacer(Modifier.size(20.dp))
            val rest = stringResource(R.string.rest)
            Text(rest, color = HcaTheme.colors.text, style = HcaTheme.typography.body)
        }
    }
}
