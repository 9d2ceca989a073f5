/*
 * Renders an about-me block as a Compose column: a header, then three tappable rows for
 * proficiency, languages and targeted competencies, separated by dividers. Each row shows a value
 * taken from the AboutMe model and routes taps to a private handler. Every handler first sends
 * TimpaniEvent.CreateEditAboutMe to the supplied callback and only then navigates, so the event is
 * delivered before the selection screen is requested. The languages and competencies handlers
 * resolve their screen title and info text through a Context captured during composition.
 */
package account

import android.content.Context
import com.pritazo.inspire.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.navigation.navigateToListSelection
import app.navigation.navigateToProficiencySelection
import com.pritazo.inspire.features.timpani.domain.AboutMe
import com.pritazo.inspire.features.timpani.domain.enums.ListSelectionScreen
import timpani.events.TimpaniEvent

@Composable
fun AboutMeList(
    modifier: Modifier = Modifier,
    aboutMe: AboutMe,
    onMyAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    navController: NavController
) {
    // The context is captured here because the click lambdas run outside composition, where
    // stringResource cannot be called, so the handlers use context.getString instead.
    val context = LocalContext.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        aboutMeSectionHeader(
            modifier = Modifier.padding(start = 16.dp),
            heading = stringResource(id = R.string.aboutMeHeader)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // An empty or null proficiency level falls back to the "select" string, so the row never
        // shows a blank value.
        aboutMeSelectableRow(
            modifier = Modifier
                .padding(start = 16.dp),
            label = stringResource(id = R.string.aboutMeProficiency),
            value = if (!aboutMe.proficiencyLevel.isNullOrEmpty()) aboutMe.proficiencyLevel else stringResource(id = R.string.select),
            onClick = { 
                onProficiencyClicked(
                    onMyAccountAndSettingsEvent = onMyAccountAndSettingsEvent,
                    navController = navController
                )
            }
        )
        HorizontalDivider(
            modifier = Modifier.padding(start = 16.dp),
            thickness = 1.dp
        )
        // The row shows a count rather than the languages themselves; three entries show "3" and
        // an empty list shows "0".
        aboutMeSelectableRow(
            modifier = Modifier
                .padding(start = 16.dp),
            label = stringResource(id = R.string.aboutMeLanguages),
            value = aboutMe.languages.size.toString(),
            onClick = {
                onLanguagesClicked(
                    onMyAccountAndSettingsEvent = onMyAccountAndSettingsEvent,
                    navController = navController,
                    context = context
                )
            }
        )
        HorizontalDivider(modifier = Modifier.padding(start = 16.dp), thickness = 1.dp)
        // Like the languages row, this shows only the number of targeted competencies.
        aboutMeSelectableRow(
            modifier = Modifier
                .padding(start = 16.dp),
            label = stringResource(id = R.string.aboutMeCompetencies),
            value = aboutMe.targetedCompetencies.size.toString(),
            onClick = { 
                onCompetenciesClicked(
                    onMyAccountAndSettingsEvent = onMyAccountAndSettingsEvent,
                    navController = navController,
                    context = context
                )
            }
        )
    }
}

/**
 * Unlike the list-based handlers, this one needs no resource strings and passes no arguments to
 * its navigation call.
 */
private fun onProficiencyClicked(
    onMyAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    navController: NavController
) {
    onMyAccountAndSettingsEvent(TimpaniEvent.CreateEditAboutMe)
    navController.navigateToProficiencySelection()
}

private fun onLanguagesClicked(
    onMyAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    navController: NavController,
    context: Context
) {
    onMyAccountAndSettingsEvent(TimpaniEvent.CreateEditAboutMe)

    // The title and info text are resolved at tap time and passed with
    // ListSelectionScreen.Languages to navigateToListSelection.
    val lang = context.getString(R.string.aboutMeLanguageSelectionTitle)
    val info = context.getString(R.string.aboutMeLanguages_infoText)
    navController.navigateToListSelection(
        lang,
        info,
        ListSelectionScreen.Languages
    )
}

private fun onCompetenciesClicked(
    onMyAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    navController: NavController,
    context: Context
) {
    onMyAccountAndSettingsEvent(TimpaniEvent.CreateEditAboutMe)

    // The competencies screen reuses the row's own label string as its title, and only the strings
    // and the ListSelectionScreen value differ from the languages handler.
    val competences = context.getString(R.string.aboutMeCompetencies)
    val info = context.getString(R.string.aboutMeCompetencies_infoText)
    navController.navigateToListSelection(
        competences,
        info,
        ListSelectionScreen.CompetencyDevelopmentTargeted
    )
}
