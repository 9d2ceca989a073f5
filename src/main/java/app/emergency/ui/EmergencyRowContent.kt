/*
 * Supplies fixed composable row contents for an emergency add screen, each built from literal
 * values and string resources. Three lambdas wrap one child composable in a top-aligned,
 * start-arranged Row. Their change callbacks do nothing, so what each row shows never changes with
 * input. Two RowScope lambdas supply single Text labels.
 */
package app.emergency.ui

import com.pritazo.inspire.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Alarm
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import app.theme.AppTheme

/**
 * Members are vals on an object, so each lambda is created once and shared by every caller.
 */
object EmergencyRowContent {
    val locationRowContent: @Composable () -> Unit = {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The selected value is not one of the three options, and the ignored callback keeps
            // it shown whatever is picked.
            SelectableDropdownRow(
                label = stringResource(R.string.emergency_add_content_location),
                selectedValue = "Lakeview Regional Hospital Emer Room",
                options = listOf("74400 EMER ROOM", "74600 EMERGENCY ROOM", "744=700 ER DEPARTMENT"),
                onOptionSelected = { /* ignore */ }
            )
        }
    }

    val daysRowContent: @Composable () -> Unit = {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The 27 access flags and the needs string are passed as is, in this order.
            RoleGuideView(
                role = "RN",
                access = listOf(false, false, true, false,
                                false, false, false, true,
                                false, false, false, true,
                                false, false, false, true,
                                true, false, true, true,
                                false, false, false, false,
                                true, true, false),
                needs = "74400 EMER ROOM"
            )
        }
    }

    val timerRowContent: @Composable () -> Unit = {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // rememberVectorPainter keeps the same painter across recompositions instead of
            // building a new one each time.
            val painter = rememberVectorPainter(Icons.Filled.Alarm)
            // Because onValueChange is a no-op, the detail stays at "07:00".
            AddRequestsRow(
                label = "Start Time",
                detail = "07:00",
                onValueChange = { /* no-op */ },
                trailing = {
                    Icon(painter, contentDescription = stringResource(R.string.cd_select_time), tint = AppTheme.colors.iconTint(),
                         modifier = Modifier.semantics { testTag = "ED_OPEN_NEEDS_TIMER_ICON" })
                }
            )
        }
    }

    /**
     * The RowScope receiver lets these labels fill content slots that run inside a Row, such as
     * button content.
     */
    val firstButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.add_another))
    }

    val secondButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.label_next))
    }
}
