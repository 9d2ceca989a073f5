/*
 * Draws a single-choice list of string options, each row holding an optional icon, a label and a
 * radio button and followed by a divider, under an optional title. The choice lives in remembered
 * local state seeded from selectedOption. A tap updates that state, which recomposes the radio
 * buttons, and then passes the row's string to onOptionSelected. Because remember has no key, a
 * later change to selectedOption from the caller does not replace the choice already shown.
 */
package app.review

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import com.pritazo.inspire.R

/**
 * Separator drawn after every row, coloured through the theme's divider token as its background.
 */
@Composable
private fun addDivider() {
    HorizontalDivider(
        modifier = Modifier.background(
            color = AppTheme.colorTokens.divider
        )
    )
}

@Composable
fun OptionList(
    modifier: Modifier = Modifier,
    rowList: List<String>,
    title: String? = null,
    selectedOption: String? = null,
    iconList: List<Int>? = null,
    onOptionSelected: (String) -> Unit
) {
    // With a null starting choice no button is on, since no row string equals null.
    val currentSelectedOption = remember { mutableStateOf(selectedOption) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null or empty title draws no heading, so the first row starts at the top of the
        // column.
        if (title != null && title.isNotEmpty()) {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 8.dp),
                color = AppTheme.colors.textPrimary,
                fontSize = 15.sp,
                style = AppTheme.typography.body
            )
        }
        // Rows are matched to the choice by string, so two equal labels would both show as
        // selected when either is tapped.
        rowList.forEachIndexed { index, row ->
            Row(
                modifier = Modifier.padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Icons are looked up by row index, so a non-empty iconList needs at least as many
                // entries as rowList; three rows need icons at indices 0, 1 and 2.
                if (iconList!= null && iconList.isNotEmpty()) {
                    Icon(
                        painter = painterResource(id = iconList[index]),
                        contentDescription = stringResource(id = R.string.cd_status_icon),
                        modifier = Modifier
                            .width(21.dp)
                            .height(21.dp)
                    )
                }
                // weight(1f) gives the label the width left over, which pushes the radio button to
                // the row's end.
                Text(
                    text = row,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(1f),
                    color = AppTheme.colors.textPrimary,
                    fontSize = 15.sp,
                    style = AppTheme.typography.body
                )
                // onClick sets the local state before calling back, so the button shows as on even
                // if the caller does nothing with the callback.
                RadioButton(
                    selected = currentSelectedOption.value == row,
                    onClick = {
                        currentSelectedOption.value = row
                        onOptionSelected(row)
                    },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = AppTheme.colors.radioSelected,
                        unselectedColor = AppTheme.colors.radioUnselected
                    )
                )
            }
            // Added after every row including the last, so the list ends with a divider.
            addDivider()
        }
    }
}
