/*
 * Renders a request form entirely from AddRequestState and sends the user's edits as
 * PtoRequestMessage values through onEvent. The only value held locally is the date picker's
 * in-progress selection. Rows open the date-range dialog or either time dialog by sending
 * visibility messages, and the state's show flags decide which dialog is drawn after the Scaffold.
 * The type row, the balance link and the back arrow navigate directly through navController. A
 * LaunchedEffect keyed on submitRequestSuccessful reacts to a true result: it resets the flag,
 * asks the schedule tab to refresh, then navigates back.
 */
package app.ui.help

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.dateutil.formatDateLabel
import app.emergency.ui.AddRequestsRow
import app.emergency.ui.TimeSelectionDialog
import app.navigation.NavRoute
import app.navigation.navigateToTimeEntry
import app.theme.AppTheme
import app.timpani.state.AddRequestState
import app.ui.TitleBarWithBack
import com.pritazo.inspire.R
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import timpani.events.CalendarIntent
import timpani.events.EventType
import timpani.events.PtoRequestMessage

/**
 * Time-off (non-productive) request for the chosen shift type: a date range, start and end time,
 * a link to the PTO balance, and submit. After a successful submit the schedule is refreshed and
 * the screen closes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddRequestScreen(
    addRequestState: AddRequestState,
    onEvent: (PtoRequestMessage) -> Unit,
    onTimpaniEvent: (EventType) -> Unit,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
    navController: NavController,
) {
    val request = addRequestState.addRequest
    // Resetting the flag first returns it to a non-true value, so the next successful submit
    // changes the effect's key and runs this block again.
    LaunchedEffect(addRequestState.submitRequestSuccessful) {
        if (addRequestState.submitRequestSuccessful == true) {
            onEvent(PtoRequestMessage.ResetSuccessFeedback)
            onScheduleTabEvent(CalendarIntent.OnFullDayDetailsRefresh)
            navController.navigateUp()
        }
    }
    Scaffold(
        topBar = { TitleBarWithBack(titleText = request.selectedShiftType, onBack = { navController.navigateUp() }) }
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxWidth()) {
            // The type of request is changed on the type-of-request screen, which hands the chosen
            // type back to this entry.
            AddRequestsRow(
                modifier = Modifier.testTag("ADD_REQUEST_TYPE"),
                title = stringResource(R.string.reason),
                value = request.selectedShiftType,
                onClick = { navController.navigateToTimeEntry() },
                icon = {}
            )
            // A range takes a line per date, so the row's label keeps its width beside it.
            val dates = listOfNotNull(request.selectedStartDate, request.selectedEndDate).distinct()
                .joinToString(" -\n") { it.formatDateLabel() }
            // listOfNotNull drops an unset date and distinct collapses equal ones, so a one-day
            // range shows a single label. A longer range shows two labels, and no dates shows an
            // empty string.
            AddRequestsRow(
                modifier = Modifier.testTag("ADD_REQUEST_DATES"),
                title = stringResource(R.string.add_request_dates),
                value = dates,
                onClick = { onEvent(PtoRequestMessage.DatePickerVisibilityChanged(true)) },
                icon = {}
            )
            // The time rows show an empty string until a time is chosen, through the null-safe
            // toString and orEmpty.
            AddRequestsRow(
                modifier = Modifier.testTag("ADD_REQUEST_START_TIME"),
                title = stringResource(R.string.request_start_time),
                value = request.selectedStartTime?.toString().orEmpty(),
                onClick = { onEvent(PtoRequestMessage.StartTimePickerVisibilityChanged(true)) },
                icon = {}
            )
            AddRequestsRow(
                modifier = Modifier.testTag("ADD_REQUEST_END_TIME"),
                title = stringResource(R.string.add_request_end_time),
                value = request.selectedEndTime?.toString().orEmpty(),
                onClick = { onEvent(PtoRequestMessage.EndTimePickerVisibilityChanged(true)) },
                icon = {}
            )
            // The balance link is shown only when the user's flag allows it. A tap sends
            // ViewPtoBalance and then LoadPtoBalance, in that order, before navigating.
            if (addRequestState.userFlags.ptoBalanceEnabled) {
                TextButton(onClick = {
                    onEvent(PtoRequestMessage.ViewPtoBalance)
                    onEvent(PtoRequestMessage.LoadPtoBalance)
                    navController.navigate(NavRoute.PtoBalanceScreen.route)
                }) { Text(stringResource(R.string.pto_balance), color = AppTheme.colors.primary) }
            }
            // Submit stays disabled while a request is loading as well as while the form is
            // invalid, which prevents a second submit during the first.
            Button(
                onClick = { onEvent(PtoRequestMessage.SubmitRequest) },
                enabled = addRequestState.isAddRequestValid() && !addRequestState.isLoading,
                modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("ADD_REQUEST_SUBMIT")
            ) { Text(stringResource(R.string.add_request_submit)) }
        }
    }
    // Every way out of the dialog (OK, Cancel or an outside dismiss) sends
    // DatePickerVisibilityChanged(false), so the state flag, not this composable, decides when it
    // closes.
    if (addRequestState.showDatePicker) {
        // The same zone converts stored dates to picker millis and picked millis back to dates, so
        // a date survives the round trip unchanged.
        val zone = TimeZone.UTC
        val earliest = request.earliestNonProductiveRequestDate
        // The picker state is remembered only while this branch stays in composition, so each
        // reopening seeds it again from the current selection.
        val pickerState = rememberDateRangePickerState(
            initialSelectedStartDateMillis = request.selectedStartDate?.atStartOfDayIn(zone)?.toEpochMilliseconds(),
            initialSelectedEndDateMillis = request.selectedEndDate?.atStartOfDayIn(zone)?.toEpochMilliseconds(),
        )
        // A null value, which the picker reports while nothing is chosen, stays null.
        fun localDateOf(millis: Long?): LocalDate? =
            millis?.let { Instant.fromEpochMilliseconds(it).toLocalDateTime(zone).date }
        DatePickerDialog(
            onDismissRequest = { onEvent(PtoRequestMessage.DatePickerVisibilityChanged(false)) },
            confirmButton = {
                TextButton(onClick = {
                    val start = localDateOf(pickerState.selectedStartDateMillis)
                    val end = localDateOf(pickerState.selectedEndDateMillis) ?: start
                    // Dates before the earliest allowed request date are not taken.
                    if (start != null && (earliest == null || start >= earliest)) {
                        // With only a start picked, end falls back to start, so a single tap sends
                        // a one-day range. A rejected start sends nothing, yet the dialog still
                        // closes on the next line.
                        onEvent(PtoRequestMessage.DateRangeSelected(start, end))
                    }
                    onEvent(PtoRequestMessage.DatePickerVisibilityChanged(false))
                }) { Text(stringResource(R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = { onEvent(PtoRequestMessage.DatePickerVisibilityChanged(false)) }) {
                    Text(stringResource(R.string.cancel))
                }
            }
        ) {
            DateRangePicker(state = pickerState, modifier = Modifier.height(480.dp))
        }
    }
    // Choosing a time and closing the dialog are separate messages, StartTimeSelected and the
    // visibility change, each sent by its own callback.
    if (addRequestState.showStartTimePicker) {
        TimeSelectionDialog(
            title = stringResource(R.string.request_start_time),
            value = request.selectedStartTime,
            onValueChange = { onEvent(PtoRequestMessage.StartTimeSelected(it)) },
            closeDialog = { onEvent(PtoRequestMessage.StartTimePickerVisibilityChanged(false)) }
        )
    }
    // The end-time dialog mirrors the start one, with its own flag and messages.
    if (addRequestState.showEndTimePicker) {
        TimeSelectionDialog(
            title = stringResource(R.string.add_request_end_time),
            value = request.selectedEndTime,
            onValueChange = { onEvent(PtoRequestMessage.EndTimeSelected(it)) },
            closeDialog = { onEvent(PtoRequestMessage.EndTimePickerVisibilityChanged(false)) }
        )
    }
}
