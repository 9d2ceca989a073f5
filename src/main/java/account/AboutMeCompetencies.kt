/*
 * Renders the competencies part of an About Me screen: a header naming the user's department
 * specialty, then two tappable rows showing how many specialty and team competencies are selected.
 * Each row's value is the size of the matching list on AboutMe, so a new AboutMe passed in updates
 * the counts. Tapping a row first sends CreateEditAboutMe to the caller's event handler and then
 * navigates to a list selection screen. That screen gets its title, description and
 * ListSelectionScreen value for the tapped list.
 */
package account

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
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.AboutMe
import com.pritazo.inspire.features.timpani.domain.TimpaniUser
import com.pritazo.inspire.features.timpani.domain.enums.ListSelectionScreen
import timpani.events.TimpaniEvent

/**
 * Holds no state of its own. The caller supplies the data, the event sink and the NavController
 * used by both rows.
 */
@Composable
fun CompetenciesSection(
    modifier: Modifier = Modifier,
    aboutMe: AboutMe,
    userResource: TimpaniUser,
    onMyAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    navController: NavController,
) {
    // Captured here because the onClick lambdas run outside composition, where stringResource
    // cannot be called. The navigation strings are resolved with context.getString when the row is
    // tapped.
    val context = LocalContext.current
    // Children stack top to bottom and stay start-aligned, so the header, spacer, rows and divider
    // keep this order on screen.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The department line fills the resource's format argument with departmentSpecialty. For
        // example, a specialty "Cardiology" appears inside that sentence.
        aboutMeSectionHeader(
            modifier = Modifier.padding(start = 16.dp),
            heading = stringResource(id = R.string.about_me_competencies),
            department = stringResource(
                id = R.string.specialty_you_have_selected,
                userResource.departmentSpecialty
            )
        )
        // Separates the header from the first row.
        Spacer(modifier = Modifier.height( 8.dp))

        // Specialty Competencies
        aboutMeSelectableRow(
            modifier = Modifier
                .padding(start = 16.dp),
            label = stringResource(id = R.string.about_me_specialty_competencies),
            value = aboutMe.specialtyCompetencies.size.toString(),
            onClick = {
                onMyAccountAndSettingsEvent(TimpaniEvent.CreateEditAboutMe)
                navController.navigateToListSelection(
        context.getString(R.string.about_me_specialty_competencies),
        context.getString(R.string.about_me_specialty_competencies_description),
        ListSelectionScreen.SpecialtyCompetencies
    )
            })
        // Drawn only between the two rows, with no divider after the last one. Its 16dp start
        // padding matches the rows' inset so the line lines up with their text.
        HorizontalDivider(
            modifier = Modifier.padding(start = 16.dp),
            thickness = 1.dp
        )

        // Team Competencies
        aboutMeSelectableRow(
            modifier = Modifier
                .padding(start = 16.dp),
            label = stringResource(id = R.string.about_me_team_competencies),
            value = aboutMe.teamCompetencies.size.toString(),
            onClick = {
                onMyAccountAndSettingsEvent(TimpaniEvent.CreateEditAboutMe)
                navController.navigateToListSelection(
        context.getString(R.string.about_me_team_competencies),
        context.getString(R.string.about_me_team_competencies_description),
        ListSelectionScreen.TeamCompetencies
    )
            })
    }
}
