/*
 * Stateless and lightly stateful Compose building blocks for an "about me" account screen. They
 * cover label/value rows, a tappable navigation row, section headers, single- and multi-select
 * checkmark lists, and a two-digit numeric field. The two list composables, singleSelectRows and
 * competencyRows, both render each entry through selectableOption, which reports taps by label.
 * Each list keeps its own remembered selection and sends the result upward through its callback.
 * The number field holds no state: the caller owns the text and receives sanitized input through
 * onNumberChange.
 */
package account

import app.theme.AppTheme as HcaTheme
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.Competencies
import com.pritazo.inspire.features.timpani.domain.UserCompetencies
import inputs.HcaTextField
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Error
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/****************************
 * [aboutHeaderRow]
 * header row component with string text of label and value
 ****************************/
@Composable
fun aboutHeaderRow(
    modifier: Modifier = Modifier,
    textLabel: String,
    textValue: String,
    color: Color = HcaTheme.colors.textPrimary,
    style: TextStyle = HcaTheme.typography.bodyLarge
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label always uses the theme's bodyLarge style and textPrimary colour; the color and
        // style parameters affect only the value text after it.
        Text(
            modifier = Modifier.semantics {
                testTag = "ABOUT_HEADER_ROW_LABEL"
            },
            text = textLabel,
            textAlign = TextAlign.Start,
            style = HcaTheme.typography.bodyLarge,
            color = HcaTheme.colors.textPrimary,
        )
        Text(
            modifier = Modifier
                .padding(start = 6.dp)
                .semantics {
                    testTag = "ABOUT_HEADER_ROW_VALUE"
                },
            text = textValue,
            textAlign = TextAlign.Start,
            style = style,
            color = color
        )
    }
}

/****************************
 * [aboutMeSelectableRow]
 * selectable row component with label and value
 ****************************/
@Composable
fun aboutMeSelectableRow(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    onClick: () -> Unit = { }
) {
    // Order matters here: fillMaxWidth and clickable come before the vertical padding, so the
    // ripple and tap area cover the full padded row. The caller's modifier is chained last, so it
    // applies inside that padding rather than replacing the click behaviour.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = remember { ripple() },
                    onClick = { onClick() }
                )
            )
            .padding(top = 12.dp, bottom = 12.dp)
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the label all space left after the value and chevron are measured,
        // pushing those two to the row's end edge and letting a long label wrap instead of
        // squeezing them.
        Text(
            modifier = Modifier
                .semantics {
                    testTag = "ABOUT_ME_SELECTABLE_ROW_LABEL"
                }
                .weight(1f)
                .padding(end = 16.dp),
            text = label,
            color = HcaTheme.colors.textPrimary,
            style = HcaTheme.typography.bodyLarge
        )
        Column {
            Text(
                modifier = Modifier
                    .semantics {
                        testTag = "ABOUT_ME_SELECTABLE_ROW_VALUE"
                    },
                text = value,
                color = HcaTheme.colors.textSecondary,
                style = HcaTheme.typography.bodyLarge,
                textAlign = TextAlign.End,
            )
        }
        Icon(
            modifier = Modifier
                .padding(start = 4.dp)
                .width(28.dp)
                .height(28.dp)
                .semantics {
                    testTag = "ABOUT_ME_SELECTABLE_ROW_ICON"
                },
            painter = painterResource(id = R.drawable.ic_chevron_forward),
            contentDescription = stringResource(id = R.string.next),
            tint = HcaTheme.colors.iconTint,
        )
    }
}

/****************************
 * [aboutMeSectionHeader]
 * section header component that displays section titles and optional department info
 ****************************/
@Composable
fun aboutMeSectionHeader(
    modifier: Modifier = Modifier,
    heading: String,
    department: String? = null
) {
    Column(modifier) {
        Text(
            modifier = Modifier
                .semantics {
                    testTag = "ABOUT_ME_SECTION_HEADER"
                },
            text = heading,
            color = HcaTheme.colors.textPrimary,
            style = HcaTheme.typography.titleSmall
        )
        // When department is null, neither the spacer nor the second text is emitted, so the
        // header shrinks to the heading alone.
        department?.let {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                modifier = Modifier
                    .semantics {
                        testTag = "ABOUT_ME_DEPARTMENT_SECTION_HEADER"
                    },
                text = it,
                color = HcaTheme.colors.secondaryText,
                style = HcaTheme.typography.labelMedium
            )
        }
    }
}

/****************************
 * [selectableOption]
 * selectable option component with checkmark for single selection
 ****************************/
@Composable
fun selectableOption(
    modifier: Modifier = Modifier,
    label: String,
    selected: Boolean,
    onValueChange: (String) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The tap reports the option's own label rather than an index or id, so callers map it
        // back themselves; two options with equal labels are indistinguishable to onValueChange.
        Row(
            modifier = modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = remember { ripple() },
                    onClick = {
                        onValueChange(label)
                    }
                )
                .padding(start = 16.dp, top = 18.dp, bottom = 18.dp, end = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the label fill the row, so the checkmark, when present, sits at the
            // end and the label width stays the same whether or not it is selected.
            Text(
                modifier = Modifier
                    .heightIn(min = 24.dp)
                    .background(color = HcaTheme.colors.surface)
                    .semantics {
                        testTag =
                            "DEFAULT_PREFERENCES_SHIFT_TYPE_PREFERENCE_CHECKMARK_BUTTON_LABEL"
                    }
                    .weight(1f)
                    .padding(end = 16.dp),
                text = label,
                color = HcaTheme.colors.textPrimary,
                style = HcaTheme.typography.bodyLarge
            )
            // An unselected option emits no icon at all rather than an invisible one; the label's
            // weight keeps the layout from shifting when the check appears.
            if (selected) {
                Icon(
                    modifier = Modifier
                        .size(24.dp)
                        .padding(end = 4.dp)
                        .semantics {
                            testTag =
                                "DEFAULT_PREFERENCES_SHIFT_TYPE_PREFERENCE_CHECKMARK_BUTTON_ICON"
                        },
                    imageVector = ImageVector.vectorResource(id = R.drawable.outline_done_24),
                    contentDescription = "Selected",
                    tint = HcaTheme.colors.textSecondary
                )
            }
        }
    }
}

/****************************
 * [competencyRows]
 * multi-selectable rows component for competency selection with search filtering
 ****************************/
@Composable
fun competencyRows(
    modifier: Modifier = Modifier,
    rowList: List<Competencies>,
    list: List<UserCompetencies>?,
    filter: String? = "",
    onRowSelected: (List<Competencies>) -> Unit
) {
    // remember has no key, so the selection is seeded from list only on first composition; a later
    // change to list is ignored while this composable stays in the tree. A null list starts with
    // nothing selected.
    val currentlySelectedRows = remember { mutableStateOf(list ?: emptyList()) }

    Column(
        modifier.semantics {
            testTag = "ABOUT_ME_MULTI_SELECTABLE_ROWS_COMPONENT"
        }
    ) {
        // Rows are shown only when filter is non-null and the title contains it, ignoring case.
        // For example, filter "card" keeps "Cardiac Care" and hides "Wound Care", and a null
        // filter hides every row.
        rowList.forEach { rowItem ->
            if (filter != null && rowItem.skillTitle.contains(filter, ignoreCase = true)) {
                //determine if this row is selected
                val wasSelected = currentlySelectedRows.value.any {
                    it.id == rowItem.id
                }
                selectableOption(
                    modifier = Modifier.semantics {
                        testTag = "ABOUT_ME_TOTAL_TIME_CHECKMARK_ROW"
                    },
                    label = rowItem.skillTitle,
                    selected = wasSelected,
                    onValueChange = { _ ->
                        currentlySelectedRows.value = if (wasSelected) {
                            // Matching is by id, so a row selected earlier stays in the selection
                            // even while the current filter hides it. For example, after selecting
                            // ids 3 and 7 and then filtering until only 7 shows, deselecting 7
                            // leaves [3].
                            currentlySelectedRows.value.filterNot { it.id == rowItem.id }
                        } else {
                            // The new entry is appended, so the reported list keeps the order in
                            // which items were tapped, not the order of rowList.
                            currentlySelectedRows.value + UserCompetencies(rowItem.id, rowItem.skillTitle)
                        }
                        onRowSelected(
                            currentlySelectedRows.value.map { Competencies(it.id, it.skillTitle) }
                        )
                    }
                )
                // Each divider is emitted inside the filter check, so hidden rows leave no stray
                // dividers behind.
                HorizontalDivider(
                    modifier = Modifier.padding(start = 16.dp),
                    thickness = 1.dp
                )
            }
        }
    }
}

/****************************
 * [numberInputField]
 * numeric input limited to two digits; the threshold hours label accepts 1..23, any other label at least 2
 ****************************/
@Composable
fun numberInputField(
    number: String,
    onNumberChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String,
    leadingIcon: ImageVector? = null,
    trailingIcon: ImageVector? = Icons.Outlined.Error,
    errorMessage: String
) {
    // Text that does not parse as an integer, including blank text, counts as an error through the
    // null fallback. Otherwise the rule depends on the label. For example, with the threshold
    // label, "0" and "24" are errors and "8" is valid. With any other label, "1" is an error and
    // "2" is valid.
    val isError: Boolean = number.toIntOrNull()?.let {
        when (label) {
            // The threshold rule is chosen by comparing the visible label with the localized
            // resource string, so it applies only when the caller passes exactly that text.
            stringResource(R.string.theshold_hours_label) -> it !in 1..23
            else -> it < 2
        }
    } ?: true

    // On each edit, every non-digit is stripped and only the first two remaining characters are
    // kept before the caller is notified. For example, "1a23" becomes "123" and then "12". When
    // there is no error, the trailing slot shows leadingIcon instead of the error icon.
    HcaTextField(
        modifier = modifier.semantics {
            testTag = "ABOUT_ME_TOTAL_TIME_INPUT_FIELD"
        },
        value = number,
        onValueChange = {
            val newNumber = it.replace("[^0-9]".toRegex(), "")
            onNumberChange(newNumber.take(2))
        },
        type = "numeric",
        hint = "",
        variant = "outlined",
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        label = label,
        singleLine = true,
        isError = isError,
        supportingText = if (isError) errorMessage else "",
        trailingIcon = if (isError) trailingIcon else leadingIcon
    )
}

/****************************
 * [singleSelectRows]
 * single-selectable rows component
 ****************************/
@Composable
fun singleSelectRows(
    modifier: Modifier = Modifier,
    rowList: List<String>,
    selectedRow: String?,
    onRowSelected: (String) -> Unit
) {
    // As in competencyRows, the remembered value is seeded from selectedRow once and ignores later
    // changes to the parameter. A null value means no row starts checked.
    val currentlySelectedRow = remember { mutableStateOf(selectedRow) }

    Column(modifier) {
        rowList.forEach { rowItem ->
            //determine if this row is selected
            val wasSelected = currentlySelectedRow.value == rowItem
            // Tapping the already-selected row sets the same value again and still calls
            // onRowSelected; this list never clears its selection once a row is chosen.
            selectableOption(
                modifier = Modifier.semantics {
                    testTag = "ABOUT_ME_TOTAL_TIME_CHECKMARK_ROW"
                },
                label = rowItem,
                selected = wasSelected,
                onValueChange = { selectedRowLabel ->
                    currentlySelectedRow.value = selectedRowLabel
                    onRowSelected(selectedRowLabel)
                }
            )
            HorizontalDivider(
                modifier = Modifier.padding(start = 16.dp),
                thickness = 1.dp
            )
        }
    }
}
