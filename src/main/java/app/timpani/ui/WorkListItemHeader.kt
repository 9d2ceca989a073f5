/*
 * Draws a 60 dp work list row with an optional title that fills the free width, followed by a 24
 * dp star icon. The star is filled when highlighted is true and outlined otherwise, and the title
 * is also used in the star's spoken description.
 */
package app.timpani.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme as HcaTheme
import com.pritazo.inspire.R

/**
 * The default modifier carries the 16 dp horizontal padding, so a caller that passes its own
 * modifier loses that padding unless it adds it back.
 */
@Composable
fun WorkListItemHeader(
    modifier: Modifier = Modifier.padding(horizontal = 16.dp),
    title: String?,
    highlighted: Boolean?
) {
    // height(60.dp) comes before wrapContentHeight, so the row stays 60 dp tall and its content is
    // centred vertically inside that height.
    Row(
        modifier = modifier
            .height(60.dp)
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // With a null title no weighted Text is emitted, so the spacer and star move to the start
        // of the row instead of the end.
        title?.let {
            Text(
                modifier = Modifier
                    .semantics { testTag = "WORK_LIST_ITEM_HEADER" }
                    .weight(1f),
                text = it,
                color = HcaTheme.colors.textPrimary,
                style = HcaTheme.typography.titleSmall,
                fontSize = 17.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
        Spacer(modifier = Modifier.width(4.dp))
        // highlighted is nullable, and only an exact true picks the filled star, so false and null
        // both show the outline.
        if (highlighted == true) Image(
            painter = painterResource(id = R.drawable.ic_star),
            contentDescription = title?.let {
                stringResource(
                    id = R.string.content_description_star_item,
                    it
                )
            },
            modifier = Modifier
                .size(24.dp)
        )
        else Image(
            painter = painterResource(id = R.drawable.ic_star_outline),
            contentDescription = title?.let {
                stringResource(
                    id = R.string.content_description_star_outline_item,
                    it
                )
            },
            modifier = Modifier
                .size(24.dp)
        )
    }
}
