/*
 * Builds a labelled upload box whose content depends only on whether state.capturedPhoto is set.
 * When a file is held, its type is checked as PDF, then DOCX, and otherwise treated as an image.
 * The matching preview is drawn, an effect reports the media type through onEvent, and a remove
 * button below the box sends the remove event. When no file is held, a clickable area toggles a
 * dropdown of options, and picking one passes it to onValueChange and closes the menu. The
 * expanded flag lives in remembered local state and reaches the private helpers as a getter/setter
 * pair, so they can read and write it without owning it.
 */
package app.review

import com.pritazo.inspire.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dateutil.DocumentUtils
import app.theme.AppTheme
import app.timpani.state.OccurrenceChallengeState
import app.ui.CapturedImage
import app.ui.PdfThumbnail
import app.ui.UploadIcon
import com.pritazo.inspire.features.timpani.domain.enums.MediaType
import timpani.events.AttendanceEvent
import logging.Logger

/**
 * Renders the file/photo upload field including the camera thumbnail, PDF icon, and remove button.
 */
@Composable
fun FileUploadField(
    modifier: Modifier = Modifier,
    options: List<String>,
    onValueChange: (String) -> Unit,
    state: OccurrenceChallengeState,
    onEvent: (AttendanceEvent) -> Unit
) {
    // Local UI state only: it resets when this composable leaves composition, and code outside
    // sees it only through the getter/setter pairs built below.
    var dropDownExpanded by remember { mutableStateOf(false) }
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = stringResource(R.string.upload_doc),
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            color = AppTheme.colorTokens.fieldLabel(),
            style = AppTheme.typography.body(),
            modifier = Modifier.padding(bottom = 4.dp)
        )

        // The top padding comes before background and border in the modifier chain, so the drawn
        // box starts below a 32dp gap and its visible area is 180 - 32 = 148dp tall.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp)
                .padding(top = 32.dp)
                .background(color = AppTheme.colors.surface(), shape = RoundedCornerShape(8.dp))
                .border(
                    width = 1.dp,
                    color = AppTheme.colors.outline(),
                    shape = RoundedCornerShape(8.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The two branches exclude each other, so the box shows either a preview of the held
            // file or the picker, never both.
            if (state.capturedPhoto != null) {
                val context = LocalContext.current
                // This runs during composition, so the line is logged again on each recomposition
                // while a file is held.
                Logger.tag("TimpaniFragment").d("Camera uploaded successfully")
                // PDF is checked first and DOCX second, and any other type falls through to the
                // image preview, so an unrecognised file is reported as an image.
                if (DocumentUtils.isPdfType(context, state.capturedPhoto)) {
                    // This is sent from an effect keyed on the file, so it fires once for each
                    // captured file rather than on every recomposition.
                    LaunchedEffect(state.capturedPhoto) { onEvent(AttendanceEvent.OnMediaTypeSelected(MediaType.Pdf)) }
                    PdfThumbnail(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 32.dp, vertical = 8.dp)
                            .align(Alignment.CenterHorizontally),
                        context = context,
                        uri = state.capturedPhoto
                    )
                } else if (DocumentUtils.isDocxType(context, state.capturedPhoto)) {
                    // This is keyed on the same URI as the PDF effect, so the DOCX type is sent
                    // once per captured file. DOCX gets a generic icon rather than a rendered
                    // preview.
                    LaunchedEffect(state.capturedPhoto) { onEvent(AttendanceEvent.OnMediaTypeSelected(MediaType.Docx)) }
                    UploadIcon(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 32.dp, vertical = 8.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                } else {
                    // The fallback branch reports Image for anything not detected as PDF or DOCX.
                    LaunchedEffect(state.capturedPhoto) { onEvent(AttendanceEvent.OnMediaTypeSelected(MediaType.Image)) }
                    CapturedImage(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 32.dp, vertical = 8.dp)
                            .align(Alignment.CenterHorizontally),
                        uri = state.capturedPhoto
                    )
                }
            } else {
                // These are remembered so the ripple and its interaction source survive
                // recomposition instead of being recreated.
                val interaction = remember { MutableInteractionSource() }
                val indication = remember { ripple() }
                Column(
                    modifier = Modifier
                        .width(120.dp)
                        .align(Alignment.CenterHorizontally)
                        .padding(16.dp)
                        .clickable(interactionSource = interaction, indication = indication) {
                            // The lambdas close over the delegated state, so the helper reads and
                            // flips the current value: false becomes true and opens the menu, true
                            // becomes false and closes it.
                            onSelectFileClick(
                                onEvent,
                                dropdownExpanded = Pair({ dropDownExpanded }, { dropDownExpanded = it })
                            )
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_upload_doc),
                        contentDescription = "Upload Icon",
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .width(91.dp)
                            .height(50.dp)
                            .padding(top = 16.dp),
                    )

                    Image(
                        painter = painterResource(id = R.drawable.ic_filled_add),
                        contentDescription = "Upload Icon",
                        modifier = Modifier.padding(top = 16.dp),
                    )

                    // The menu is anchored to the clickable column. Dismissing it by tapping
                    // outside or pressing back goes through onDropdownDismiss, which only ever
                    // sets false.
                    DropdownMenu(
                        expanded = dropDownExpanded,
                        onDismissRequest = {
                            onDropdownDismiss(
                                dropdownExpanded = Pair({ dropDownExpanded }, { dropDownExpanded = it })
                            )
                        },
                        modifier = Modifier
                            .background(AppTheme.colorTokens.menuBackground())
                            .widthIn(min = 200.dp)
                    ) {
                        // There is one item per option, in list order, and an empty list gives an
                        // open but empty menu. Selecting an item passes the option string
                        // unchanged to the caller and closes the menu, without sending an
                        // analytics event.
                        options.forEach { option ->
                            DropdownMenuItem(
                                text = {
                                    DropdownItemText(text = option).Content()
                                },
                                onClick = {
                                    onValueChange(
                                        option
                                    )
                                    dropDownExpanded = false
                                }
                            )
                        }
                    }
                }
            }
        }

        // This helper text is shown whether or not a file is held.
        Text(
            text = stringResource(R.string.upload_file_over_5mb),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            color = AppTheme.colors.helperText(),
            style = AppTheme.typography.body(),
            modifier = Modifier.padding(top = 4.dp)
        )

        // The remove button appears only while a file is present, and it sits under the helper
        // text, outside the bordered box.
        if (state.capturedPhoto != null) {
            val interaction = remember { MutableInteractionSource() }
            val indication = remember { ripple() }
            Image(
                painter = painterResource(id = R.drawable.ic_delete),
                contentDescription = "Remove file",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 16.dp)
                    .width(120.dp)
                    .clickable(interactionSource = interaction, indication = indication) {
                        // Removal goes through the event callback, so the preview disappears only
                        // once the caller clears capturedPhoto in state.
                        onRemovePhoto(onEvent)
                    }
            )
        }
    }
}

// The pair holds the getter and the setter of the dropdown's expanded state.
private fun isDropdownExpanded(dropdownExpanded: Pair<() -> Boolean, (Boolean) -> Unit>): Boolean =
    dropdownExpanded.first()

/**
 * The analytics event is sent before toggling, so every tap is reported, whether it opens or
 * closes the menu.
 */
private fun onSelectFileClick(
    onEvent: (AttendanceEvent) -> Unit,
    dropdownExpanded: Pair<() -> Boolean, (Boolean) -> Unit>
) {
    onEvent(AttendanceEvent.OnSendAnalyticsEvent("select_file_attendance_challenge"))
    // The value is read through the getter, so the toggle uses live state rather than a value
    // captured when the click lambda was built.
    val previousValue = isDropdownExpanded(dropdownExpanded)
    dropdownExpanded.second(!previousValue)
}

/**
 * Dismiss forces the menu closed rather than toggling it, so a repeated dismiss cannot reopen it.
 */
private fun onDropdownDismiss(dropdownExpanded: Pair<() -> Boolean, (Boolean) -> Unit>) =
    dropdownExpanded.second(false)

/**
 * This logs and then sends the remove event; it leaves the dropdown's local state untouched.
 */
private fun onRemovePhoto(onEvent: (AttendanceEvent) -> Unit) {
    Logger.tag("TimpaniFragment").d("Removing captured photo")
    onEvent(AttendanceEvent.OnRemoveUploadItem)
}
