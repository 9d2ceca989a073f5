/*
 * Holds two ready-made item bodies for lazy lists: an empty-state block with an illustration and a
 * title, and a plain 80dp band. Both are composable lambdas with a LazyItemScope receiver, so a
 * caller passes them as item content and they can only run inside a lazy list item.
 */
package app.ui

import com.pritazo.inspire.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

object LazyItemContent {
    /**
     * The LazyItemScope receiver is what makes fillParentMaxWidth available, so the column spans
     * the list's full width and starts 114dp below the item's top.
     */
    val emptyStateItem: @Composable (LazyItemScope.() -> Unit) = {
        Column(
            modifier = Modifier
                .padding(top = 114.dp)
                .fillParentMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ill_lock),
                contentDescription = stringResource(id = R.string.db_error_page_content_desc),
                modifier = Modifier.padding(vertical = 5.dp),
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The explicit 22sp size takes precedence over the font size in the theme style.
            Text(
                text = stringResource(id = R.string.db_error_no_data_title),
                fontSize = 22.sp,
                style = AppTheme.typography.emptyStateTitle()
            )
        }
    }

    /**
     * Draws a fixed 80dp band across the full width, painted in the theme's spacer color rather
     * than left transparent.
     */
    val spacerItem: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(
            modifier = Modifier
                .height(80.dp)
                .fillMaxWidth()
                .background(AppTheme.colors.spacerBackground())
        )
    }
}
