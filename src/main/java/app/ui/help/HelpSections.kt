/*
 * Builds the scheduling guide from three private layouts: a section title, a swatch pair and an
 * icon row. The public functions combine them into titled sections or lone pairs with fixed string
 * resources and theme colours. Each swatch arrives as a Modifier, so solid backgrounds and stripe
 * patterns go through the same pair layout. The caller decides the order and the spacing between
 * these functions.
 */
package app.ui.help

import com.pritazo.inspire.R

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.primaryStripes
import app.icons.secondaryStripes
import app.theme.AppTheme as HcaTheme

/**
 * The scheduling guide's sections that HelpScreenContent calls. A "pair" is a legend swatch in a
 * bordered box beside its text, laid out like the legend rows at the end of HelpScreenContent.
 */

@Composable
private fun SectionTitle(text: String) {
    // The title and its 8 dp gap are emitted straight into the caller's layout, so they stack only
    // because every caller here wraps them in a Column.
    Text(text, color = HcaTheme.colors.text, style = HcaTheme.typography.heading)
    Spacer(Modifier.size(8.dp))
}

/**
 * The outer box has a fixed 88 dp height and a 1 dp outline but no set width. It wraps the 60 dp
 * swatch, and the text sits 20 dp to its right, aligned to the top.
 */
@Composable
private fun HelpPair(text: String, swatch: Modifier) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        Box(
            modifier = Modifier
                .height(88.dp)
                .border(1.dp, HcaTheme.colors.outline),
            contentAlignment = Alignment.TopStart
        ) {
            // Size is applied before the caller's modifier, so the background or stripes paint
            // exactly a 60 by 24 dp area in the box's top-left corner.
            Box(modifier = Modifier.width(60.dp).height(24.dp).then(swatch))
        }
        Spacer(Modifier.size(20.dp))
        Text(text, color = HcaTheme.colors.text, style = HcaTheme.typography.body)
    }
}

/**
 * The icon is centred in a 60 dp slot followed by a 20 dp gap, the same offset a pair's swatch
 * gives its text, so symbol text and pair text start at the same x.
 */
@Composable
private fun SymbolRow(icon: ImageVector, text: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.width(60.dp), contentAlignment = Alignment.Center) {
            // With a null contentDescription, accessibility services skip the icon and read only
            // the row's text.
            Icon(icon, contentDescription = null, tint = HcaTheme.colors.iconTint)
        }
        Spacer(Modifier.size(20.dp))
        Text(text, color = HcaTheme.colors.text, style = HcaTheme.typography.body)
    }
}

/**
 * A primary-colour pair and a spacerBackground pair, 20 dp apart.
 */
@Composable
fun showPairAndSpacerSection() {
    Column {
        SectionTitle(stringResource(R.string.pair_and_spacer_section))
        HelpPair(stringResource(R.string.pair_and_spacer_text), Modifier.background(HcaTheme.colors.primary))
        Spacer(Modifier.size(20.dp))
        HelpPair(stringResource(R.string.pair_and_spacer_spacer), Modifier.background(HcaTheme.colors.spacerBackground))
    }
}

@Composable
fun showRequestSection() {
    Column {
        SectionTitle(stringResource(R.string.request_section))
        // The pending and approved pairs use the theme's status colours for those two states.
        HelpPair(stringResource(R.string.request_pending), Modifier.background(HcaTheme.colors.statusPending))
        Spacer(Modifier.size(20.dp))
        HelpPair(stringResource(R.string.request_approved), Modifier.background(HcaTheme.colors.statusApproved))
    }
}

@Composable
fun showTripleSection() {
    // Three pairs separated by 20 dp each: home department, service line and incentive colours, in
    // that order.
    Column {
        SectionTitle(stringResource(R.string.triple_section))
        HelpPair(stringResource(R.string.triple_one), Modifier.background(HcaTheme.colors.homeDeptBackground))
        Spacer(Modifier.size(20.dp))
        HelpPair(stringResource(R.string.triple_two), Modifier.background(HcaTheme.colors.serviceLineBackground))
        Spacer(Modifier.size(20.dp))
        HelpPair(stringResource(R.string.triple_three), Modifier.background(HcaTheme.colors.incentiveBackground))
    }
}

@Composable
fun showSymbolsSection() {
    // Symbol rows are 12 dp apart, closer than the 20 dp between pairs.
    Column {
        SectionTitle(stringResource(R.string.symbols_section))
        SymbolRow(Icons.Filled.Star, stringResource(R.string.symbols_star))
        Spacer(Modifier.size(12.dp))
        SymbolRow(Icons.Filled.Info, stringResource(R.string.symbols_info))
        Spacer(Modifier.size(12.dp))
        SymbolRow(Icons.Filled.Warning, stringResource(R.string.symbols_warning))
    }
}

/**
 * The lone pairs have no title and no Column of their own, so spacing between them is the caller's
 * job. Sections one and two draw stripe patterns instead of a solid fill.
 */
@Composable
fun showPairSectionOne() {
    HelpPair(stringResource(R.string.pair_section_one), Modifier.primaryStripes())
}

@Composable
fun showPairSectionTwo() {
    HelpPair(stringResource(R.string.pair_section_two), Modifier.secondaryStripes())
}

@Composable
fun showPairSectionThree() {
    HelpPair(stringResource(R.string.pair_section_three), Modifier.background(HcaTheme.colors.statusRequest))
}

@Composable
fun showPairSectionFour() {
    HelpPair(stringResource(R.string.pair_section_four), Modifier.background(HcaTheme.colors.nightBadgeBackground))
}

@Composable
fun showPairSectionFive() {
    // The swatch is filled with the theme's surface colour.
    HelpPair(stringResource(R.string.pair_section_five), Modifier.background(HcaTheme.colors.surface))
}

@Composable
fun showNoteSection() {
    // Plain note text in the secondary text colour, with no title or swatch.
    Text(stringResource(R.string.note_section), color = HcaTheme.colors.textSecondary, style = HcaTheme.typography.body)
}
