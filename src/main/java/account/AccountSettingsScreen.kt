/*
 * Renders an "about me" settings column from an AboutMe and a TimpaniUser as five tappable rows
 * separated by dividers. Four rows show a time span and one shows a count. Each row's click goes
 * to a private handler that first sends TimpaniEvent.CreateEditAboutMe through the caller's
 * callback and then navigates with the NavController. Four handlers open a total-time screen and
 * one opens a list-selection screen, each with a title resolved from string resources. The Context
 * read during composition is passed into the handlers so they can build those strings later, when
 * a click happens.
 */
package account

import android.content.Context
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
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.pritazo.inspire.R
import app.navigation.navigateToListSelection
import app.navigation.navigateToTotalTimeIn
import com.pritazo.inspire.features.timpani.domain.AboutMe
import com.pritazo.inspire.features.timpani.domain.TimpaniUser
import com.pritazo.inspire.features.timpani.domain.enums.ListSelectionScreen
import com.pritazo.inspire.features.timpani.domain.enums.TotalTimeIn
import timpani.events.TimpaniEvent

/**
 * Emits the rows in a fixed top-to-bottom order: role, specialty, facility, secondary specialty
 * areas, secondary specialty. Every row gets the same 16dp start padding as the header and
 * dividers, so they line up. The secondary specialty areas row shows the size of
 * aboutMe.secondarySpecialtyAreas as plain digits, so an empty list shows "0" rather than the
 * not-answered text.
 */
@Suppress("LongMethod")
@Composable
fun AccountContent(
    modifier: Modifier = Modifier,
    aboutMe: AboutMe,
    userResource: TimpaniUser,
    onMyAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    navController: NavController
) {
    // Captured once here because click lambdas run outside composition, where LocalContext cannot
    // be read. The handlers call Context.getString on this instance.
    val context = LocalContext.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // ABOUT ME SECTION
        aboutMeSectionHeader(
            modifier = Modifier.padding(start = 16.dp),
            heading = stringResource(id = R.string.text_about_me)
        )

        // STAFF MEMBER ROLE
        Spacer(modifier = Modifier.height(8.dp))
        // The label formats the role string with staffMemberPosition, the same argument
        // onRoleClick uses for the next screen's title. For the value, months win over years, and
        // the not-answered text appears only when both are null. For example, months=null and
        // years=2 gives the year plural for 2. Months=0 still shows the month plural for 0,
        // because only null falls through the elvis chain.
        aboutMeSelectableRow(
            modifier = Modifier.padding(start = 16.dp),
            label = stringResource(id = R.string.text_about_me_role, userResource.staffMemberPosition),
            value = aboutMe.totalTimeInRoleMonths?.let {
                // count selects the plural form and the trailing it fills the format placeholder,
                // so both must be the same number.
                pluralStringResource(id = R.plurals.text_month_plural, count = it, it)
            } ?: aboutMe.totalTimeInRoleYears?.let {
                pluralStringResource(id = R.plurals.text_year_plural, count = it, it)
            } ?: stringResource(id = R.string.text_not_answered_question_mark),
            onClick = {
                onRoleClick(
                    onMyAccountAndSettingsEvent = onMyAccountAndSettingsEvent,
                    context = context,
                    userResource = userResource,
                    navController = navController
                )
            }
        )
        // Dividers sit only between rows, never after the last one, so four dividers separate the
        // five rows.
        HorizontalDivider(
            modifier = Modifier.padding(start = 16.dp),
            thickness = 1.dp
        )

        // SPECIALTY
        aboutMeSelectableRow(
            modifier = Modifier.padding(start = 16.dp),
            label = stringResource(id = R.string.text_about_me_specialty, userResource.departmentSpecialty),
            value = aboutMe.totalTimeInSpecialtyMonths?.let {
                pluralStringResource(id = R.plurals.text_month_plural, count = it, it)
            } ?: aboutMe.totalTimeInSpecialtyYears?.let {
                pluralStringResource(id = R.plurals.text_year_plural, count = it, it)
            } ?: stringResource(id = R.string.text_not_answered_question_mark),
            onClick = {
                onSpecialtyClick(
                    onMyAccountAndSettingsEvent = onMyAccountAndSettingsEvent,
                    context = context,
                    userResource = userResource,
                    navController = navController
                )
            }
        )
        HorizontalDivider(
            modifier = Modifier.padding(start = 16.dp),
            thickness = 1.dp
        )

        // FACILITY
        aboutMeSelectableRow(
            modifier = Modifier.padding(start = 16.dp),
            label = stringResource(id = R.string.text_about_me_specialty, userResource.departmentName),
            value = aboutMe.totalTimeInFacilityMonths?.let {
                // Same months-before-years precedence as the role row, applied to the facility
                // totals.
                pluralStringResource(id = R.plurals.text_month_plural, count = it, it)
            } ?: aboutMe.totalTimeInFacilityYears?.let {
                pluralStringResource(id = R.plurals.text_year_plural, count = it, it)
            } ?: stringResource(id = R.string.text_not_answered_question_mark),
            onClick = {
                onFacilityClick(
                    onMyAccountAndSettingsEvent = onMyAccountAndSettingsEvent,
                    context = context,
                    userResource = userResource,
                    navController = navController
                )
            }
        )
        HorizontalDivider(
            modifier = Modifier.padding(start = 16.dp),
            thickness = 1.dp
        )

        // 2ND SPECIALTY AREAS
        aboutMeSelectableRow(
            modifier = Modifier.padding(start = 16.dp),
            label = stringResource(id = R.string.text_about_me_secondary_specialty_areas),
            value = aboutMe.secondarySpecialtyAreas.size.toString(),
            onClick = {
                onSecondarySpecialtyAreasClick(
                    onMyAccountAndSettingsEvent = onMyAccountAndSettingsEvent,
                    navController = navController,
                    context = context
                )
            }
        )
        HorizontalDivider(
            modifier = Modifier.padding(start = 16.dp),
            thickness = 1.dp
        )

        // SECONDARY SPECIALTY
        aboutMeSelectableRow(
            modifier = Modifier.padding(start = 16.dp),
            label = stringResource(id = R.string.text_about_me_secondary_specialty_label),
            value = aboutMe.totalTimeInSecondarySpecialtyMonths?.let {
                // Same precedence rule again; this row's label takes no user field, unlike the
                // first three.
                pluralStringResource(id = R.plurals.text_month_plural, count = it, it)
            } ?: aboutMe.totalTimeInSecondarySpecialtyYears?.let {
                pluralStringResource(id = R.plurals.text_year_plural, count = it, it)
            } ?: stringResource(id = R.string.text_not_answered_question_mark),
            onClick = {
                onSecondarySpecialtyClick(
                    onMyAccountAndSettingsEvent = onMyAccountAndSettingsEvent,
                    context = context,
                    navController = navController
                )
            }
        )
    }
}

/**
 * Opens the total-time screen for the role. Its title reuses the row label's format string and
 * staffMemberPosition argument, so the heading matches the tapped row.
 */
private fun onRoleClick(
    onMyAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    context: Context,
    userResource: TimpaniUser,
    navController: NavController
) {
    // Every handler sends this one event before navigating, whichever row was tapped. Which row
    // was tapped reaches the destination only through the TotalTimeIn or ListSelectionScreen
    // argument.
    onMyAccountAndSettingsEvent(TimpaniEvent.CreateEditAboutMe)
    val title = context.getString(R.string.text_about_me_role, userResource.staffMemberPosition)
    // The button text comes from text_4_years for the role, specialty and facility screens. Only
    // the secondary specialty handler uses a different resource.
    val buttonText = context.getString(R.string.text_4_years)
    navController.navigateToTotalTimeIn(title, buttonText, TotalTimeIn.Role)
}

/**
 * Mirrors onRoleClick but formats the title with departmentSpecialty and navigates with
 * TotalTimeIn.Specialty.
 */
private fun onSpecialtyClick(
    onMyAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    context: Context,
    userResource: TimpaniUser,
    navController: NavController
) {
    onMyAccountAndSettingsEvent(TimpaniEvent.CreateEditAboutMe)
    val title = context.getString(
        R.string.text_about_me_specialty,
        userResource.departmentSpecialty
    )
    val buttonText = context.getString(R.string.text_4_years)
    navController.navigateToTotalTimeIn(title, buttonText, TotalTimeIn.Specialty)
}

/**
 * Mirrors onRoleClick with TotalTimeIn.Facility. Its title uses the same format string and
 * departmentName as the facility row label, so both read alike.
 */
private fun onFacilityClick(
    onMyAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    context: Context,
    userResource: TimpaniUser,
    navController: NavController
) {
    onMyAccountAndSettingsEvent(TimpaniEvent.CreateEditAboutMe)
    val title = context.getString(
        R.string.text_about_me_specialty,
        userResource.departmentName
    )
    val buttonText = context.getString(R.string.text_4_years)
    navController.navigateToTotalTimeIn(title, buttonText, TotalTimeIn.Facility)
}

/**
 * Takes no TimpaniUser because its title is a fixed string with no format argument.
 */
private fun onSecondarySpecialtyAreasClick(
    onMyAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    navController: NavController,
    context: Context
) {
    onMyAccountAndSettingsEvent(TimpaniEvent.CreateEditAboutMe)
    val title = context.getString(R.string.text_about_me_secondary_specialty_areas)
    // Passes null where the total-time handlers pass button text, so the list-selection screen
    // gets no button label from here.
    navController.navigateToListSelection(title, null, ListSelectionScreen.SecondarySpecialtyAreas)
}

/**
 * Like onSecondarySpecialtyAreasClick, it needs no user data, but it opens the total-time screen
 * with TotalTimeIn.SecondarySpecialty.
 */
private fun onSecondarySpecialtyClick(
    onMyAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    context: Context,
    navController: NavController
) {
    onMyAccountAndSettingsEvent(TimpaniEvent.CreateEditAboutMe)
    val title = context.getString(R.string.text_about_me_secondary_specialty_label)
    // Uses ux_select_till_0_left for the button instead of text_4_years, which sets this screen
    // apart from the other three total-time screens.
    val buttonText = context.getString(R.string.ux_select_till_0_left)
    navController.navigateToTotalTimeIn(title, buttonText, TotalTimeIn.SecondarySpecialty)
}
