/*
 * Renders an editor for one "total time" entry of the about-me data, picked by totalTimeIn, as a
 * number plus a years-or-months unit. The editAboutMe held in state is the source of truth. Each
 * composition copies the matching years or months field into the local valueText and unitSelected,
 * and every edit sends UpdateEditAboutMe with a copy in which only the chosen unit's field holds a
 * value. The Done action sends OnSaveAboutMe. System back and the toolbar back both go through
 * handleExitRequest, which either leaves or raises the discard dialog drawn at the end.
 */
package app.ui.help

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import account.TotalTimeInput
import app.theme.AppTheme as HcaTheme
import state.MyAccountAndSettingsState
import app.ui.showDialog
import app.ui.ContentScaffold
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.enums.TotalTimeIn
import timpani.events.TimpaniEvent

@Composable
fun AboutMeScreen(
    header: String,
    description: String,
    totalTimeIn: TotalTimeIn,
    modifier: Modifier = Modifier,
    state: MyAccountAndSettingsState,
    onMyAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    navController: NavController
) {
    // Context is kept for the input callbacks, which run outside composition where the composable
    // stringResource cannot be called, so they use getString to compare against the same unit
    // labels.
    val context = LocalContext.current
    // True while the discard-changes dialog below is shown; handleExitRequest sets it through
    // onShowDialog, and either dialog button clears it.
    val alertDialogValue = remember { mutableStateOf(false) }
    // Holds the localized label of the selected unit, not a resource id, so every check compares
    // it with the R.string.years or R.string.month text. The starting empty string matches neither
    // label, and the input callbacks treat it as months.
    val unitSelected: MutableState<String> =
        remember { mutableStateOf("") }
    // Text shown in the input, refilled from the stored value by the block below on each
    // composition.
    val valueText =
        remember { mutableStateOf("") }
    var screenModifier = modifier

    // Enabled unconditionally, so a system back press never pops this screen directly and always
    // gets the same change check as the toolbar back button.
    BackHandler(enabled = true) {
        handleExitRequest(
            state = state,
            onMyAccountAndSettingsEvent = onMyAccountAndSettingsEvent,
            navController,
            onShowDialog = {
                alertDialogValue.value = it
            }
        )
    }

    // The background is appended after whatever the caller passed in modifier.
    screenModifier = screenModifier
        .background(color = HcaTheme.colorTokens.background)

    // Done is shown only when the state reports unsaved about-me changes and isPhoneNumberInvalid
    // returns false for the current text. The unit id passed to it is R.string.years only when the
    // years label is selected, so both a months selection and the initial empty selection pass
    // R.string.month.
    ContentScaffold(
        modifier = screenModifier,
        containerColor = HcaTheme.colorTokens.background,
        navController = navController,
        onBackClick = {
            handleExitRequest(
                state = state,
                onMyAccountAndSettingsEvent = onMyAccountAndSettingsEvent,
                navController,
                onShowDialog = {
                    alertDialogValue.value = it
                }
            )
        },
        titleText = stringResource(R.string.edit_about_me),
        profileLabel = stringResource(R.string.timpani_done_button),
        onProfileClick = {
            state.editAboutMe?.let {
                // totalTimeIn is sent along so the save gets which of the four years/months pairs
                // this screen edited; while editAboutMe is null a Done press sends nothing.
                onMyAccountAndSettingsEvent.invoke(TimpaniEvent.OnSaveAboutMe(it, totalTimeIn))
            }
        },
        showProfile = state.hasAboutMeChanges() && !state.isPhoneNumberInvalid(
            valueText.value,
            if (unitSelected.value != stringResource(R.string.years)) R.string.month else R.string.years
        ),
        scrollable = true,
    ) {

        // Nothing is drawn inside the scaffold while editAboutMe is null.
        state.editAboutMe?.let { aboutMe ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(HcaTheme.colorTokens.background)
                    .padding(top = 12.dp)
            ) {
                // This block runs on every recomposition and overwrites the shown value and unit
                // from the stored about-me data. What the user sees therefore follows the stored
                // value, not the raw typed text. If both are set, the months value and unit win
                // (years are then not written first, which made every composition change the
                // state and compose again without end).
                when (totalTimeIn) {
                    TotalTimeIn.Role -> {
                        // Stored values are whole numbers of years or months.
                        aboutMe.totalTimeInRoleYears?.takeIf { aboutMe.totalTimeInRoleMonths == null }?.let { years ->
                            valueText.value = years.toInt().toString()
                            unitSelected.value = stringResource(R.string.years)
                        }
                        aboutMe.totalTimeInRoleMonths?.let { months ->
                            valueText.value = months.toInt().toString()
                            unitSelected.value = stringResource(R.string.month)
                        }
                    }
                    // Facility, Specialty and SecondarySpecialty repeat the Role logic on their
                    // own years and months fields.
                    TotalTimeIn.Facility -> {
                        aboutMe.totalTimeInFacilityYears?.takeIf { aboutMe.totalTimeInFacilityMonths == null }?.let { years ->
                            valueText.value = years.toInt().toString()
                            unitSelected.value = stringResource(R.string.years)
                        }
                        aboutMe.totalTimeInFacilityMonths?.let { months ->
                            valueText.value = months.toInt().toString()
                            unitSelected.value = stringResource(R.string.month)
                        }
                    }

                    TotalTimeIn.Specialty -> {
                        aboutMe.totalTimeInSpecialtyYears?.takeIf { aboutMe.totalTimeInSpecialtyMonths == null }?.let { years ->
                            valueText.value = years.toInt().toString()
                            unitSelected.value = stringResource(R.string.years)
                        }
                        aboutMe.totalTimeInSpecialtyMonths?.let { months ->
                            valueText.value = months.toInt().toString()
                            unitSelected.value = stringResource(R.string.month)
                        }
                    }
                    TotalTimeIn.SecondarySpecialty -> {
                        aboutMe.totalTimeInSecondarySpecialtyYears?.takeIf { aboutMe.totalTimeInSecondarySpecialtyMonths == null }?.let { years ->
                            valueText.value = years.toInt().toString()
                            unitSelected.value = stringResource(R.string.years)
                        }
                        aboutMe.totalTimeInSecondarySpecialtyMonths?.let { months ->
                            valueText.value = months.toInt().toString()
                            unitSelected.value = stringResource(R.string.month)
                        }
                    }
                }

                // Both callbacks build their update from aboutMe as captured in this composition,
                // so each event carries a full about-me copy with only the edited pair changed.
                TotalTimeInput(
                    modifier = Modifier.run {
                        semantics {
                            // Tag used to find this input in UI tests.
                            testTag = "ABOUT_ME_TOTAL_TIME_COMPONENT"
                        }
                    },
                    header = header,
                    description = description,
                    value = valueText.value,
                    selectedRow = unitSelected.value,
                    onRowChanged = {
                        unitSelected.value = it
                        // Keep the stored value under the newly selected unit, so the block above
                        // shows the chosen unit on the next composition.
                        val amount = valueText.value.toIntOrNull()
                        val isYears = it == context.getString(R.string.years)
                        val years = if (isYears) amount else null
                        val months = if (isYears) null else amount
                        val movedAboutMe = when (totalTimeIn) {
                            // Example: with text "3" and years chosen, the pair becomes years 3
                            // and months null. With empty or non-numeric text, amount is null, so
                            // both fields of the pair are cleared.
                            TotalTimeIn.Role ->
                                aboutMe.copy(totalTimeInRoleMonths = months, totalTimeInRoleYears = years)
                            TotalTimeIn.Facility ->
                                aboutMe.copy(totalTimeInFacilityMonths = months, totalTimeInFacilityYears = years)
                            TotalTimeIn.Specialty ->
                                aboutMe.copy(totalTimeInSpecialtyMonths = months, totalTimeInSpecialtyYears = years)
                            TotalTimeIn.SecondarySpecialty ->
                                aboutMe.copy(
                                    totalTimeInSecondarySpecialtyMonths = months,
                                    totalTimeInSecondarySpecialtyYears = years
                                )
                        }
                        onMyAccountAndSettingsEvent.invoke(TimpaniEvent.UpdateEditAboutMe(movedAboutMe))
                    },
                    onValueChanged = {
                        // An empty input is stored as zero without changing the shown text
                        var totalTimeText = it
                        if (it.isNotEmpty()) {
                            valueText.value = it
                        } else {
                            // Zero is only the value sent: with years selected, an emptied field
                            // stores years 0 and months null.
                            totalTimeText = "0"
                        }

                        // Only the selected unit keeps a value; the other one is cleared
                        val updatedAboutMe = when (totalTimeIn) {
                            // Example: with the years label selected, typing "4" stores
                            // totalTimeInRoleYears 4 and clears totalTimeInRoleMonths. With months
                            // or the initial empty unit selected, it stores months 4 and clears
                            // years. Text that is not an integer, such as "4.5", becomes null
                            // through toIntOrNull.
                            TotalTimeIn.Role ->
                                if (unitSelected.value == context.getString(R.string.years)) {
                                    aboutMe.copy(
                                        totalTimeInRoleMonths = null,
                                        totalTimeInRoleYears = totalTimeText.toIntOrNull()
                                    )
                                } else {
                                    aboutMe.copy(
                                        totalTimeInRoleMonths = totalTimeText.toIntOrNull(),
                                        totalTimeInRoleYears = null
                                    )
                                }

                            TotalTimeIn.Facility ->
                                if (unitSelected.value == context.getString(R.string.years)) {
                                    aboutMe.copy(
                                        totalTimeInFacilityMonths = null,
                                        totalTimeInFacilityYears = totalTimeText.toIntOrNull()
                                    )
                                } else {
                                    aboutMe.copy(
                                        totalTimeInFacilityMonths = totalTimeText.toIntOrNull(),
                                        totalTimeInFacilityYears = null
                                    )
                                }

                            TotalTimeIn.Specialty ->
                                if (unitSelected.value == context.getString(R.string.years)) {
                                    aboutMe.copy(
                                        totalTimeInSpecialtyMonths = null,
                                        totalTimeInSpecialtyYears = totalTimeText.toIntOrNull()
                                    )
                                } else {
                                    aboutMe.copy(
                                        totalTimeInSpecialtyMonths = totalTimeText.toIntOrNull(),
                                        totalTimeInSpecialtyYears = null
                                    )
                                }

                            TotalTimeIn.SecondarySpecialty ->
                                if (unitSelected.value == context.getString(R.string.years)) {
                                    aboutMe.copy(
                                        totalTimeInSecondarySpecialtyMonths = null,
                                        totalTimeInSecondarySpecialtyYears = totalTimeText.toIntOrNull()
                                    )
                                } else {
                                    aboutMe.copy(
                                        totalTimeInSecondarySpecialtyMonths = totalTimeText.toIntOrNull(),
                                        totalTimeInSecondarySpecialtyYears = null
                                    )
                                }
                        }
                        onMyAccountAndSettingsEvent.invoke(TimpaniEvent.UpdateEditAboutMe(updatedAboutMe))
                    }
                )
            }
        }
    }

    // Drawn after the scaffold while the flag is set. Confirming clears the flag, leaves the
    // screen and then sends DiscardAboutMeChanges; dismissing only hides the dialog and keeps the
    // edits.
    if (alertDialogValue.value) {
        showDialog(
            title = stringResource(id = R.string.cancel),
            text = stringResource(id = R.string.discard_changes_content),
            confirmButtonText = stringResource(id = R.string.discard),
            dismissButtonText = stringResource(id = R.string.not_now),
            onConfirm = {
                alertDialogValue.value = false
                navController.navigateUp()
                onMyAccountAndSettingsEvent.invoke(TimpaniEvent.DiscardAboutMeChanges)
            },
            onDismiss = {
                alertDialogValue.value = false
            }
        )
    }
}

/**
 * if there were no changes, navigate back
 * if there were changes, then prompt an alert
 */

private fun handleExitRequest(
    state: MyAccountAndSettingsState,
    onMyAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    controller: NavController,
    onShowDialog: (Boolean) -> Unit,
) {
    // The choice rests only on hasAboutMeChanges. DiscardAboutMeChanges is sent on this
    // change-free path as well as after a confirmed discard, so every exit that leaves the screen
    // sends it.
    if (state.hasAboutMeChanges()) {
        onShowDialog.invoke(true)
    } else {
        controller.navigateUp()
        onMyAccountAndSettingsEvent.invoke(TimpaniEvent.DiscardAboutMeChanges)
    }
}
