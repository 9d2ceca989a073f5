/*
 * Renders a scrolling account page inside ContentScaffold: a header block of profile rows built
 * from state.userResource and state.aboutMe, then a stack of cards that hand those same objects to
 * AccountContent, CompetenciesSection and AboutMeList, plus an optional float pool row. Nothing
 * appears below the top bar unless both aboutMe and userResource are non-null. System back and the
 * top bar arrow both end in NavController.navigateUp. The float pool row sends
 * TimpaniEvent.LoadFloatSkill to the event callback before it navigates, so that request goes out
 * before the next destination opens.
 */
package app.ui.help

import account.AboutMeList
import account.AccountContent
import account.CompetenciesSection
import account.aboutHeaderRow
import account.aboutMeSelectableRow
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.dateutil.formatDateTimeWithOrdinal
import app.navigation.navigateToMyAccount
import app.theme.AppTheme
import state.MyAccountAndSettingsState
import app.ui.ContentScaffold
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.enums.ShiftTimeOfDay
import timpani.events.TimpaniEvent

/**
 * Shows the user's profile summary followed by the About Me section cards.
 */
@Composable
public fun MyAccountScreen(
  modifier: Modifier = Modifier,
  state: MyAccountAndSettingsState,
  onMyAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
  navController: NavController,
): Unit {
  // Passing true enables the handler for as long as this screen is composed, so every system back
  // press here goes through navigateUp instead of the default back behaviour.
  BackHandler(true) { onBackHandler(navController) }
  ContentScaffold(
    modifier = modifier.background(AppTheme.colorTokens.pageBackground),
    titleText = stringResource(R.string.about_me_page_title),
    containerColor = AppTheme.colors.backgroundSecondary,
    navController = navController,
    onBackClick = { onTopBarBack(navController) },
    scrollable = true,
  ) {
    // Copying aboutMe into a local lets the null check below smart-cast it, so the nested lambdas
    // can use it as non-null.
    val aboutMe = state.aboutMe
    // When aboutMe is missing the content lambda returns early, and the page shows only the
    // scaffold's title and top bar.
    if (aboutMe === null) {
      return@ContentScaffold
    } else {
      val userResource = state.userResource
      // A null userResource also leaves the body empty, so both values are required before any row
      // or card is drawn.
      if (userResource !== null) {
        Column(
          Modifier
            .fillMaxWidth()
            .background(AppTheme.colorTokens.pageBackground)
            .padding(horizontal = 16.dp),
          Arrangement.Top,
          Alignment.Start,
        ) {
          Spacer(
            Modifier.height(10.dp),
          )
          aboutHeaderRow(
            Modifier.padding(top = 6.dp),
            stringResource(R.string.profile_role),
            userResource.staffMemberPosition,
          )
          aboutHeaderRow(
            Modifier.padding(top = 6.dp),
            stringResource(R.string.profile_schedule),
            stringResource(
              R.string.hours_per_week,
              userResource.weeklyProductiveHoursDefault.toString(),
            ),
          )
          val shiftTimeModifier = Modifier.padding(top = 6.dp)
          val shiftTimeLabel = stringResource(R.string.profile_shift_time)
          // NotSet is shown as a dash; any other entry is shown through its toString, so that text
          // comes from the enum itself rather than from a string resource.
          val shiftTimeValue = if (userResource.shiftTimeOfDay === ShiftTimeOfDay.NotSet) {
            "-"
          } else {
            userResource.shiftTimeOfDay.toString()
          }
          aboutHeaderRow(
            shiftTimeModifier,
            shiftTimeLabel,
            shiftTimeValue,
          )
          // This row passes a colour and a typography as well, and isComplete chooses both the
          // text and the colour: true gives profile_completed in the success colour, false gives
          // profile_incomplete in the warning colour.
          aboutHeaderRow(
            Modifier.padding(top = 6.dp),
            stringResource(R.string.profile_status),
            if (aboutMe.isComplete) {
              stringResource(R.string.profile_completed)
            } else {
              stringResource(R.string.profile_incomplete)
            },
            if (aboutMe.isComplete) {
              AppTheme.colors.success
            } else {
              AppTheme.colors.warning
            },
            AppTheme.typography.bodyBold,
          )
          // A null lastUpdated falls back to the profile_never_updated string; otherwise the
          // timestamp is rendered by formatDateTimeWithOrdinal.
          aboutHeaderRow(
            Modifier.padding(top = 6.dp),
            stringResource(R.string.profile_last_updated),
            aboutMe.lastUpdated?.let { formatDateTimeWithOrdinal(it) }
              ?: stringResource(R.string.profile_never_updated),
          )
          Spacer(
            Modifier.height(16.dp),
          )
        }
        // This column uses backgroundSecondary, the same colour given to the scaffold container,
        // while the header column above uses pageBackground, so the cards sit on a different
        // background from the profile rows.
        Column(
          Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.backgroundSecondary)
            .padding(horizontal = 16.dp),
          Arrangement.Top,
          Alignment.Start,
        ) {
          Card(
            modifier = Modifier
              .padding(top = 12.dp)
              .fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground),
          ) {
            Column(
              Modifier.padding(top = 16.dp),
              Arrangement.Top,
              Alignment.Start,
            ) {
              // The semantics testTag gives each section a fixed identifier for UI test lookups,
              // independent of its visible text.
              AccountContent(
                Modifier.semantics {
                  testTag = "ABOUT_ME_EXPERIENCE_SECTION"
                },
                aboutMe,
                userResource,
                onMyAccountAndSettingsEvent,
                navController,
              )
            }
          }
          Card(
            modifier = Modifier
              .padding(top = 12.dp)
              .fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground),
          ) {
            Column(
              Modifier.padding(top = 16.dp),
              Arrangement.Top,
              Alignment.Start,
            ) {
              CompetenciesSection(
                Modifier.semantics {
                  testTag = "ABOUT_ME_COMPETENCIES_SECTION"
                },
                aboutMe,
                userResource,
                onMyAccountAndSettingsEvent,
                navController,
              )
            }
          }
          Card(
            modifier = Modifier
              .padding(top = 12.dp)
              .fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground),
          ) {
            Column(
              Modifier.padding(top = 16.dp),
              Arrangement.Top,
              Alignment.Start,
            ) {
              // Unlike the two sections above, AboutMeList receives aboutMe but not userResource.
              AboutMeList(
                Modifier.semantics {
                  testTag = "ABOUT_ME_PROFICIENCIES_SECTION"
                },
                aboutMe,
                onMyAccountAndSettingsEvent,
                navController,
              )
            }
          }
          // The float pool card is composed only while the isFloatMappingEnabled user flag is on;
          // when it is off, the card is left out entirely and does not take up any space.
          if (state.userFlags.isFloatMappingEnabled) {
            Card(
              modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
              shape = RoundedCornerShape(12.dp),
              colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground),
            ) {
              aboutMeSelectableRow(
                Modifier.padding(start = 16.dp),
                stringResource(R.string.view_float_pool_log_heading),
                "",
                { onActionClicked(onMyAccountAndSettingsEvent, navController) },
              )
            }
          }
          Spacer(
            Modifier.height(20.dp),
          )
        }
      }
    }
  }
}

/**
 * System back and the top bar arrow both call the same navigateUp helper, so the two paths always
 * leave the screen in the same way.
 */
private fun onBackHandler(navController: NavController) {
  navigateUp(navController)
}

private fun onTopBarBack(navController: NavController) {
  navigateUp(navController)
}

private fun onDrawer() {
}

/**
 * The event is sent before navigating, so whatever handles LoadFloatSkill starts its work before
 * the account destination opens.
 */
private fun onActionClicked(
  onMyAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
  navController: NavController,
) {
  onMyAccountAndSettingsEvent.invoke(TimpaniEvent.LoadFloatSkill)
  navController.navigateToMyAccount()
}

/**
 * NavController.navigateUp returns whether a destination was popped, and that result is not used
 * here.
 */
private fun navigateUp(controller: NavController) {
  controller.navigateUp()
}
