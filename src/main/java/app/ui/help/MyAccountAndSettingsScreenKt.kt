/*
 * Builds the My Account and Settings screen in Jetpack Compose from a MyAccountAndSettingsState,
 * turning flags on that state into optional rows grouped under titled cards. showMyAccountScreen
 * is the entry point: for each section it decides which RowProperties to include, then hands each
 * list to buildListSection. buildListSection draws the rows with dividers and wires each row's tap
 * to its action lambda. Row actions send a TimpaniEvent through the caller's callback, navigate
 * with the NavController, or start an activity through the Context, and some do two of these in a
 * fixed order. buildExpirationCard adds a credential expiry card only when the user resource
 * reports expired credentials.
 */
package app.ui.help

import app.dateutil.ordinalSuffix
import app.navigation.navigateToCompletedList
import app.navigation.navigateToPtoBalance
import app.navigation.navigateToMyAccount
import app.navigation.navigateToAboutMe
import app.navigation.navigateToSecondaryTab
import app.navigation.navigateToTimpani
import app.navigation.navigateToTimpaniHome
import app.ui.TitleBarWithBack

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import app.dateutil.DateFormatter
import app.json.StringHelper
import app.json.AppUtils
import app.theme.AppTheme
import app.theme.PaletteLowerM
import state.MyAccountAndSettingsState
import app.ui.ProfileLinkRow
import com.pritazo.inspire.R
import com.pritazo.inspire.features.profile.activity.MyProfileActivity
import com.pritazo.inspire.features.settings.activities.SettingsActivity
import com.pritazo.inspire.features.timpani.domain.UserCredential
import kotlin.math.abs
import kotlinx.datetime.LocalDate
import kotlinx.datetime.format
import kotlinx.datetime.format.MonthNames
import timpani.events.TimpaniEvent

/**
 * Draws a section header and a card describing one credential's expiry: a badge, the credential
 * title, a day count and a formatted date, then a tappable row that opens an external profile page
 * in a custom tab. A null credential is tolerated: every text falls back to an empty string and
 * CardBadgeContent receives a null date.
 */
@Composable
private fun buildExpirationCard(credential: UserCredential?, context: Context) {
  // Read once so the badge and the date line share the same value; it is null whenever the
  // credential or its date is missing.
  val expirationDate: LocalDate? = credential?.expirationDate
  Text(
      text = stringResource(R.string.label_certification_expiration),
      modifier = Modifier
          .padding(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 12.dp),
      color = AppTheme.colors.paletteLowerC4,
      style = AppTheme.typography.titleMedium,
  )
  Card(
      modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 12.dp),
      shape = RoundedCornerShape(8.dp),
      colors = CardDefaults.cardColors(containerColor = AppTheme.colors.paletteLowerV),
  ) {
    // Lays out the badge card, a 14dp gap and the text column from the start of the card, centered
    // vertically.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
      // Gives the badge a 4dp rounded shape without adding a fill color of its own.
      Card(
          shape = RoundedCornerShape(4.dp),
          colors = CardDefaults.cardColors(containerColor = Color.Transparent),
      ) {
        CardBadgeContent(expirationDate)
      }
      Spacer(modifier = Modifier.width(14.dp))
      Column(
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start,
      ) {
        Text(
            text = credential?.title ?: "",
            color = AppTheme.colors.paletteLowerC4,
            style = AppTheme.typography.bodyMedium,
        )
        // The day count is converted with toInt and shown as an absolute value, so
        // daysUntilExpiration = -3 and daysUntilExpiration = 3 both format as 3, with the plural
        // form chosen for 3; this text does not show the sign. A null count yields an empty string
        // through orEmpty.
        Text(
            text = credential?.daysUntilExpiration?.toInt()?.let { days ->
              stringResource(
                  R.string.message_days_until_expiry_format,
                  abs(days),
                  pluralStringResource(R.plurals.days, abs(days)),
              )
            }.orEmpty(),
            color = AppTheme.colors.paletteLowerC4,
            style = AppTheme.typography.bodyMedium,
        )
        // Passes four arguments to the date_wide_format string: the English abbreviated month
        // name, the day of month, the result of ordinalSuffix for the date, and the year. The
        // order of these arguments must match the placeholders in that resource.
        Text(
            text = expirationDate?.let { date ->
              stringResource(
                  R.string.date_wide_format,
                  date.format(
                      LocalDate.Format {
                        // The format builder contains only the month name, so date.format returns
                        // just that name, not a full date.
                        monthName(MonthNames.ENGLISH_ABBREVIATED)
                      },
                  ),
                  date.dayOfMonth,
                  ordinalSuffix(date),
                  date.year,
              )
            }.orEmpty(),
            color = AppTheme.colors.paletteLowerC4,
            style = AppTheme.typography.bodySmall,
        )
      }
    }
    // A divider inset by 16dp separates the expiry details from the link row below.
    HorizontalDivider(
        modifier = Modifier.padding(start = 16.dp),
        thickness = 1.dp,
    )
    // Kept as a lambda so the click handler below only has to call it; the target is fixed and
    // does not depend on the credential.
    val openInformaUrl = {
      AppUtils.openCustomTab(
          context,
          "https://hcm.example/hcm/EmployeeSelfService/form/Employee%28aa.Employee.HROrganization,aa.Employee.Employee%29.LRCFullEmployeeProfile?menu=LRCEmployeeMenu.MyProfile&selectedPanel=TalentProfile",
      )
    }
    // The whole row is the tap target, and padding is applied after clickable, so the clickable
    // area and its ripple include the padded space.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember {
                  // Remembered so the same interaction source is reused across recompositions
                  // instead of being recreated each time.
                  MutableInteractionSource()
                },
                indication = remember {
                  ripple()
                },
            ) {
              openInformaUrl()
            }
            .padding(start = 16.dp, top = 12.dp, end = 6.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
      // weight(1f) lets the label take the remaining width and wrap, so the 28dp icon stays at the
      // end.
      Text(
          text = stringResource(R.string.label_update_certification_informa),
          modifier = Modifier.weight(1f),
          color = PaletteLowerM,
          style = AppTheme.typography.labelLarge,
      )
      Icon(
          painter = painterResource(R.drawable.ic_weather_emergency),
          contentDescription = stringResource(R.string.label_update_certification_informa),
          modifier = Modifier.width(28.dp).height(28.dp),
          tint = AppTheme.colors.paletteJ,
      )
    }
  }
}

/**
 * Renders one titled card of rows. The header Text gets the caller's modifier, which the callers
 * use for a section test tag, while the card always uses its own fixed modifier. Each row's own
 * modifier starts its Row chain, so per-row semantics such as test tags sit on the clickable row.
 */
@Composable
private fun buildListSection(modifier: Modifier, header: String, rows: List<RowProperties>) {
  Text(
      text = header,
      modifier = modifier
          .padding(start = 16.dp, top = 12.dp, end = 0.dp, bottom = 13.dp),
      color = AppTheme.colors.paletteLowerC4,
      style = AppTheme.typography.titleMedium,
  )
  // The card color and 12dp horizontal inset match the expiry card, so the sections line up.
  Card(
      modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 12.dp),
      shape = RoundedCornerShape(8.dp),
      colors = CardDefaults.cardColors(containerColor = AppTheme.colors.paletteLowerV),
  ) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
      // Rows are drawn in list order. An empty list still draws the header and an empty card,
      // which is why the caller skips empty schedule and profile lists.
      rows.forEachIndexed { index, row ->
        Row(
            modifier = row.modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember {
                      MutableInteractionSource()
                    },
                    indication = remember {
                      ripple()
                    },
                ) {
                  // The row's action runs on every tap; the section itself sends no event and does
                  // not navigate.
                  row.action()
                }
                .padding(start = 16.dp, end = 6.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
          // For example, a row with only titleLine2 set, or only subtitle set, gets 13dp.
          Column(
              // Rows with only a single title line get more vertical padding.
              modifier = Modifier.padding(
                  vertical = if (row.subtitle == null && row.titleLine2 == null) {
                    19.dp
                  } else {
                    13.dp
                  },
              ),
              verticalArrangement = Arrangement.Top,
              horizontalAlignment = Alignment.Start,
          ) {
            Text(
                text = row.titleLine1,
                color = row.textColor,
                style = AppTheme.typography.labelLarge,
            )
            // The optional second title line uses the same style and color as the first; an absent
            // line emits nothing.
            row.titleLine2?.let { titleLine2 ->
              Text(
                  text = titleLine2,
                  color = row.textColor,
                  style = AppTheme.typography.labelLarge,
              )
            }
            row.subtitle?.let { subtitle ->
              Text(
                  text = subtitle,
                  color = row.textColor,
                  style = AppTheme.typography.bodyLarge,
              )
            }
          }
          // Rows without trailingIcon, such as logout, show no icon, and SpaceBetween then leaves
          // the end of the row empty.
          row.trailingIcon?.let { trailingIcon ->
            Icon(
                painter = painterResource(trailingIcon),
                contentDescription = stringResource(R.string.button_text_ok),
                modifier = Modifier.width(28.dp).height(28.dp),
                tint = AppTheme.colors.paletteJ,
            )
          }
        }
        // Dividers go only between rows. With three rows, indices 0 and 1 get one and the last row
        // does not.
        if (index < rows.size - 1) {
          HorizontalDivider(
              modifier = Modifier.padding(start = 16.dp),
              thickness = 1.dp,
          )
        }
      }
    }
  }
}

/**
 * Entry point for the screen. Every row list is rebuilt from state on each recomposition, so the
 * visible rows follow the current flags directly. The caller handles all TimpaniEvents, and the
 * NavController carries out the navigation calls made from row actions.
 */
@Composable
fun showMyAccountScreen(
    state: MyAccountAndSettingsState,
    onMyAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    navController: NavController,
) {
  // Used both to launch activities and to pass to the report-issue and custom-tab helpers.
  val context = LocalContext.current
  // Shared trailing icon for the rows built inline below; the PtoBalance and TimeAndAttendance
  // helpers name the same drawable directly.
  val itemRightIcon = R.drawable.ic_weather_emergency
  Scaffold(
      modifier = Modifier
          .semantics {
            // Applies to the whole scaffold subtree, so every testTag set below is exposed as a
            // resource id to UI automation tools.
            testTagsAsResourceId = true
          },
      topBar = {
        TitleBarWithBack(
            titleText = stringResource(id = R.string.label_my_account_and_settings),
            onBack = { onMyAccountAndSettingsEvent(TimpaniEvent.OnBackPressed) },
            modifier = Modifier
                .background(AppTheme.colorTokens.paletteLowerQ0),
        )
      },
      content = { padding ->
        Column(
            modifier = Modifier
                .background(AppTheme.colors.paletteLowerU0)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
          // Uses the same hasExpiredCredentials check as the expiry card below, so both appear
          // together; a null userResource counts as false.
          ProfileLinkRow(visible = state.userResource?.hasExpiredCredentials == true)
          // Tapping anywhere on the profile card starts MyProfileActivity through openMyProfile
          // rather than sending an event.
          Card(
              onClick = { openMyProfile(context) },
              modifier = Modifier
                  .fillMaxWidth()
                  .padding(horizontal = 16.dp, vertical = 16.dp),
              shape = RoundedCornerShape(5.dp),
              colors = CardDefaults.cardColors(containerColor = AppTheme.colors.paletteLowerV),
          ) {
            // Builds UserProfileContent from state and calls its Content composable inside the
            // card.
            UserProfileContent(state = state).run { Content() }
          }
          if (state.userResource?.hasExpiredCredentials == true) {
            // The check above guarantees userResource is not null here, so credential is read
            // without a safe call.
            buildExpirationCard(state.userResource.credential, context)
          }
          // At most one schedule row is shown. The Schedule feature row appears only when the user
          // is not live in Timpani. The default preferences row appears only when the user is live
          // and defaultPreferencesEnabled is on.
          var scheduleRows = emptyList<RowProperties>()
          if (!state.userFlags.isLiveInTimpani) {
            if (state.user?.isFeatureEnabled("Schedule") == true) {
              scheduleRows = listOf(
                  RowProperties(
                      modifier = Modifier
                          .semantics {
                            testTag = "MY_ACCOUNT_AND_SETTINGS_SCHEDULE_SETTINGS"
                          },
                      titleLine1 = stringResource(R.string.label_scheduling_manage_facility),
                      textColor = AppTheme.colors.paletteLowerC4,
                      trailingIcon = itemRightIcon,
                      action = { onMyAccountAndSettingsEvent(TimpaniEvent.OpenDrameTecPreferences) },
                  ),
              )
            }
          } else if (state.userFlags.defaultPreferencesEnabled) {
            // This row sends LoadDefaultPreferences first and then navigates to the completed
            // list.
            scheduleRows = listOf(
                RowProperties(
                    modifier = Modifier
                        .semantics {
                          testTag = "MY_ACCOUNT_AND_SETTINGS_DEFAULT_PREFERENCES"
                        },
                    titleLine1 = stringResource(R.string.label_default_preferences),
                    textColor = AppTheme.colors.paletteLowerC4,
                    trailingIcon = itemRightIcon,
                    action = {
                      onMyAccountAndSettingsEvent(TimpaniEvent.LoadDefaultPreferences)
                      navController.navigateToCompletedList()
                    },
                ),
            )
          }
          // The scheduling header and card are left out entirely when neither branch above
          // produced a row.
          if (scheduleRows.isNotEmpty()) {
            buildListSection(
                Modifier
                    .semantics {
                      testTag = "MY_ACCOUNT_AND_SETTINGS_SCHEDULING_HEADER"
                    },
                stringResource(R.string.label_scheduling),
                scheduleRows,
            )
          }
          // Profile rows are appended in a fixed order: talent profile, phone numbers, float, PTO
          // balance, then time and attendance. Each row has its own flag, so any subset can
          // appear.
          val profileRows = mutableListOf<RowProperties>()
          if (state.userFlags.talentProfileEnabled) {
            profileRows.add(
                RowProperties(
                    modifier = Modifier
                        .semantics {
                          testTag = "MY_ACCOUNT_AND_SETTINGS_TALENT_PROFILE"
                        },
                    titleLine1 = stringResource(R.string.talent_profile),
                    textColor = AppTheme.colors.paletteLowerC4,
                    trailingIcon = itemRightIcon,
                    action = {
                      onMyAccountAndSettingsEvent(TimpaniEvent.LoadAboutMe)
                      navController.navigateToAboutMe()
                    },
                ),
            )
          }
          // The phone numbers row only navigates to the secondary tab; it sends no event.
          if (state.userFlags.isLiveInTimpani) {
            profileRows.add(
                RowProperties(
                    modifier = Modifier
                        .semantics {
                          testTag = "MY_ACCOUNT_AND_SETTINGS_PHONE_NUMBER"
                        },
                    titleLine1 = stringResource(R.string.label_phone_numbers),
                    textColor = AppTheme.colors.paletteLowerC4,
                    trailingIcon = itemRightIcon,
                    action = {
                      navController.navigateToSecondaryTab()
                    },
                ),
            )
          }
          // The float row sends LoadFloatSkill first, then navigates with navigateToMyAccount.
          if (state.userFlags.isFloatMappingEnabled) {
            profileRows.add(
                RowProperties(
                    modifier = Modifier
                        .semantics {
                          testTag = "MY_ACCOUNT_AND_SETTINGS_FLOAT_LINK"
                        },
                    titleLine1 = stringResource(R.string.float_label),
                    textColor = AppTheme.colors.paletteLowerC4,
                    trailingIcon = itemRightIcon,
                    action = {
                      onMyAccountAndSettingsEvent(TimpaniEvent.LoadFloatSkill)
                      navController.navigateToMyAccount()
                    },
                ),
            )
          }
          // The extension helper appends the row to profileRows itself. Its action navigates first
          // and sends the event second, the reverse of the talent profile and float rows.
          if (state.userFlags.ptoBalanceEnabled) {
            profileRows.PtoBalance(
                navController,
                onMyAccountAndSettingsEvent,
            )
          }
          if (state.userFlags.timeAndAttendanceEnabled) {
            profileRows.TimeAndAttendance(
                navController,
                onMyAccountAndSettingsEvent,
            )
          }
          // With every profile flag off, the About Me section is not drawn.
          if (profileRows.isNotEmpty()) {
            buildListSection(
                Modifier
                    .semantics {
                      testTag = "MY_ACCOUNT_AND_SETTINGS_ABOUT_ME_HEADER"
                    },
                stringResource(R.string.page_section_title_about_me),
                profileRows,
            )
          }
          // The app settings section is always shown with its single notification settings row.
          // That row opens SettingsActivity through openSettings.
          val appRows = listOf(
              RowProperties(
                  modifier = Modifier
                      .semantics {
                        testTag = "MY_ACCOUNT_AND_SETTINGS_NOTIFICATION_SETTINGS"
                      },
                  titleLine1 = stringResource(R.string.label_notification_settings),
                  subtitle = stringResource(R.string.label_notification_settings_summary),
                  textColor = AppTheme.colors.paletteLowerC4,
                  trailingIcon = itemRightIcon,
                  action = { openSettings(context) },
              ),
          )
          buildListSection(
              Modifier
                  .semantics {
                    testTag = "MY_ACCOUNT_AND_SETTINGS_APP_SETTINGS_HEADER"
                  },
              stringResource(R.string.page_section_title_app_settings),
              appRows,
          )
          val accountRows = mutableListOf<RowProperties>()
          // The impersonation row needs the Impersonate feature and is hidden while impersonation
          // mode is already active.
          if (state.user?.isFeatureEnabled("Impersonate") == true && !state.impersonationMode) {
            accountRows.add(
                RowProperties(
                    modifier = Modifier
                        .semantics {
                          testTag = "MY_ACCOUNT_AND_SETTINGS_IMPERSONATION"
                        },
                    titleLine1 = stringResource(R.string.label_impersonation),
                    textColor = AppTheme.colors.paletteLowerC4,
                    trailingIcon = itemRightIcon,
                    action = {
                      navController.navigateToTimpani()
                    },
                ),
            )
          }
          // The digital media guidelines row sets titleLine2, so it gets the 13dp vertical padding
          // rather than 19dp.
          accountRows.add(
              RowProperties(
                  modifier = Modifier
                      .semantics {
                        testTag = "MY_ACCOUNT_AND_SETTINGS_DIGITAL_MEDIA_GUIDELINES"
                      },
                  titleLine1 = stringResource(R.string.label_digital_media_guidelines),
                  titleLine2 = stringResource(R.string.message_labeling_others_digital_media),
                  textColor = AppTheme.colors.paletteLowerC4,
                  trailingIcon = itemRightIcon,
                  action = { onMyAccountAndSettingsEvent(TimpaniEvent.OpenDigitalMediaGuidelines) },
              ),
          )
          // Report an issue passes the context, the current user and the live flag to
          // DateFormatter.openReportIssue; no event is sent.
          accountRows.add(
              RowProperties(
                  modifier = Modifier
                      .semantics {
                        testTag = "MY_ACCOUNT_AND_SETTINGS_REPORT_AN_ISSUE"
                      },
                  titleLine1 = stringResource(R.string.label_report_an_issue),
                  textColor = AppTheme.colors.paletteLowerC4,
                  trailingIcon = itemRightIcon,
                  action = {
                    DateFormatter.openReportIssue(
                        context,
                        state.user,
                        state.userFlags.isLiveInTimpani,
                    )
                  },
              ),
          )
          // The logout row is always last and has no trailing icon. Its tap only asks for the
          // logout dialog through ShowLogoutDialog.
          accountRows.add(
              RowProperties(
                  modifier = Modifier
                      .semantics {
                        testTag = "MY_ACCOUNT_AND_SETTINGS_LOGOUT"
                      },
                  titleLine1 = when {
                    // Demo mode is checked first, so when demoMode and impersonationMode are both
                    // true the demo logout label wins. The plain logout label is used only when
                    // both are false.
                    state.demoMode -> stringResource(R.string.label_logout_demo_mode)
                    state.impersonationMode -> stringResource(R.string.label_impersonation_end)
                    else -> stringResource(R.string.label_logout)
                  },
                  textColor = AppTheme.colors.paletteLowerF0,
                  action = { onMyAccountAndSettingsEvent(TimpaniEvent.ShowLogoutDialog) },
              ),
          )
          // The support list always holds at least the guidelines, report and logout rows, so this
          // section is drawn without a check.
          buildListSection(
              Modifier
                  .semantics {
                    testTag = "MY_ACCOUNT_AND_SETTINGS_SUPPORT_HEADER"
                  },
              stringResource(R.string.page_section_title_support),
              accountRows,
          )
          // The value from StringHelper.getVersion is substituted into the app_version resource,
          // and align centers the text within the Column.
          Text(
              text = stringResource(R.string.app_version, StringHelper.getVersion()),
              modifier = Modifier
                  .semantics {
                    testTag = "MY_ACCOUNT_AND_SETTINGS_VERSION"
                  }
                  .align(Alignment.CenterHorizontally)
                  .padding(top = 5.dp),
              color = AppTheme.colors.paletteJ,
              style = AppTheme.typography.bodySmall,
          )
          // A 20dp spacer after the version text ends the scrollable content.
          Spacer(modifier = Modifier.height(20.dp))
        }
      },
  )
}

/**
 * Starts MyProfileActivity with the profile_navigation_id extra set to -1 and no launch options.
 */
private fun openMyProfile(context: Context) {
  val intent = Intent(context, MyProfileActivity::class.java)
  intent.putExtra("profile_navigation_id", -1)
  ContextCompat.startActivity(context, intent, null)
}

/**
 * Starts SettingsActivity with the notificationOnly extra set to true and no launch options.
 */
private fun openSettings(context: Context) {
  val intent = Intent(context, SettingsActivity::class.java)
  intent.putExtra("notificationOnly", true)
  ContextCompat.startActivity(context, intent, null)
}

/**
 * Composable extension that appends the PTO balance row; it is composable because stringResource
 * is read while the row is built. A tap navigates to the PTO balance destination and then sends
 * OnPtoBalancesClick.
 */
@Composable
private fun MutableList<RowProperties>.PtoBalance(
    navController: NavController,
    onEvent: (TimpaniEvent) -> Unit,
) {
  add(
      RowProperties(
          modifier = Modifier
              .semantics {
                testTag = "MY_ACCOUNT_AND_SETTINGS_PTO_BALANCE"
              },
          titleLine1 = stringResource(R.string.label_pto_balance),
          textColor = AppTheme.colors.paletteLowerC4,
          trailingIcon = R.drawable.ic_weather_emergency,
          action = {
            navController.navigateToPtoBalance()
            onEvent(TimpaniEvent.OnPtoBalancesClick)
          },
      ),
  )
}

/**
 * Same pattern as PtoBalance for time and attendance: a tap navigates with navigateToTimpaniHome,
 * then sends OnTimeAndAttendanceClick.
 */
@Composable
private fun MutableList<RowProperties>.TimeAndAttendance(
    navController: NavController,
    onEvent: (TimpaniEvent) -> Unit,
) {
  add(
      RowProperties(
          modifier = Modifier
              .semantics {
                testTag = "MY_ACCOUNT_AND_SETTINGS_TIME_AND_ATTENDANCE"
              },
          titleLine1 = stringResource(R.string.label_time_and_attendance),
          textColor = AppTheme.colors.paletteLowerC4,
          trailingIcon = R.drawable.ic_weather_emergency,
          action = {
            navController.navigateToTimpaniHome()
            onEvent(TimpaniEvent.OnTimeAndAttendanceClick)
          },
      ),
  )
}
