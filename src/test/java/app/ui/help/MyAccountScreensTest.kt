/*
 * Drives the My Account screens for a user signed in to Timpani, against the replacement server,
 * and checks what the server then stores. The phone number test starts from home() and taps
 * through the real navigation. The other tests compose one screen directly over a view model built
 * from the app graph's objects, send the events the hub would send, and wait for each state step
 * before the next. Every wait goes through waitFor, which pumps the main looper and Compose until
 * a condition holds or ten seconds pass.
 */
package app.ui.help

import android.os.Looper
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsManager
import app.timpani.prefs.SettingsRepository
import auth.TimpaniAuthenticator
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.R
import com.pritazo.inspire.features.home.activities.HomeActivity
import com.pritazo.inspire.features.timpani.domain.InspireDataSource
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import com.pritazo.inspire.features.timpani.domain.enums.ListSelectionScreen
import com.pritazo.inspire.features.timpani.domain.enums.TotalTimeIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.SignedInApp
import timpani.events.TimpaniEvent
import timpani.viewmodel.MyAccountAndSettingsViewModel
import java.util.UUID

/**
 * My Account routes (the screens MyAccountAndSettingsFragment's NavHost shows, with the view model
 * TimpaniBindings makes) against the replacement server, for a user signed in to Timpani.
 */
@RunWith(RobolectricTestRunner::class)
class MyAccountScreensTest : SignedInApp(timpani = true) {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Built anew in each test, so state left by one test's events does not reach the next.
     */
    private lateinit var vm: MyAccountAndSettingsViewModel

    @Before
    fun start() {
        val graph = ApplicationProvider.getApplicationContext<HcaInspire>().graph
        vm = MyAccountAndSettingsViewModel(graph.get(InspireDataSource::class.java), graph.get(TimpaniRepository::class.java),
            graph.get(TimpaniAuthenticator::class.java), graph.get(AnalyticsManager::class.java), graph.get(SettingsRepository::class.java))
        // The app starts an analytics session when the process resumes, which a test never does.
        graph.get(AnalyticsManager::class.java).setSessionId(UUID.randomUUID())
    }

    /** The hub's Phone numbers row, in My Account as the home's account button opens it. */
    private fun openPhoneNumbers() {
        // Waits until the hub's phone row is composed, then scrolls it into view before clicking
        // it. It then waits for a text field, which shows that the phone number screen is up.
        waitFor { compose.onAllNodes(hasTestTag("MY_ACCOUNT_AND_SETTINGS_PHONE_NUMBER")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("MY_ACCOUNT_AND_SETTINGS_PHONE_NUMBER").performScrollTo().performClick()
        waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun phoneNumberScreenAsksOnlyAfterAnEditAndSavesTheTypedNumber() {
        val home = home()
        // The profile photo view may not exist until the home has laid out, so the test waits for
        // it before the click that opens My Account.
        waitFor { home.findViewById<View>(R.id.img_user_profile_photo) != null }
        home.findViewById<View>(R.id.img_user_profile_photo)!!.performClick()
        openPhoneNumbers()
        // Back with the stored number untouched: the hub again, nothing asked.
        home.onBackPressedDispatcher.onBackPressed()
        // After leaving with no edit, no text field remains, no "Discard changes?" prompt appears,
        // and inPlace reports the hub fragment.
        waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        assertEquals(0, compose.onAllNodesWithText("Discard changes?").fetchSemanticsNodes().size)
        assertEquals("MyAccountAndSettingsFragment", inPlace(home))
        openPhoneNumbers()

        // After the number is replaced, back brings up the prompt. Keep stays on the screen, and
        // Save sends the number; the test then polls the server's timpaniUser state until its
        // phoneNumber matches.
        compose.onNode(hasSetTextAction()).performTextReplacement("6155550142")
        home.onBackPressedDispatcher.onBackPressed()
        compose.onNodeWithText("Discard changes?").assertExists()
        compose.onNodeWithText("Keep").performClick()
        compose.onNodeWithText("Save").performClick()
        waitFor { server.state("timpaniUser").asJsonObject["phoneNumber"].asString == "6155550142" }

        // waitFor's result is ignored above, so this assertion is what fails if the ten seconds
        // run out.
        assertEquals("6155550142", server.state("timpaniUser").asJsonObject["phoneNumber"].asString)
    }

    @Test
    fun talentProfileListSavesAPickedTeamCompetency() {
        compose.setContent {
            val state by vm.uiState.collectAsState()
            AboutMeListSelectionContent(
                header = "Team competencies",
                description = "No Description",
                listSelectionScreen = ListSelectionScreen.TeamCompetencies,
                state = state,
                onMyAccountAndSettingsEvent = vm::onEvent,
                navController = rememberNavController(),
            )
        }
        // Each event is sent only once the state it builds on exists. First the user resource
        // loads, then LoadAboutMe fills userOptions and aboutMe, then CreateEditAboutMe makes the
        // editable copy that Save writes.
        waitFor { vm.uiState.value.userResource != null }
        vm.onEvent(TimpaniEvent.LoadAboutMe)
        waitFor { vm.uiState.value.userOptions != null && vm.uiState.value.aboutMe != null }
        vm.onEvent(TimpaniEvent.CreateEditAboutMe)
        waitFor { vm.uiState.value.editAboutMe != null }

        compose.onNodeWithText("Rapid response").performClick()
        compose.onNodeWithText("Save").performClick()
        waitFor { server.state("aboutMe").asJsonObject["teamCompetencies"].asJsonArray.size() > 0 }

        // Picking "Rapid response" is expected to store the competency with id TC1 first in the
        // server's list.
        assertEquals("TC1", server.state("aboutMe").asJsonObject["teamCompetencies"].asJsonArray[0].asJsonObject["id"].asString)
    }

    @Test
    fun totalTimeScreenSavesTimeInFacilityAsYears() {
        compose.setContent {
            val state by vm.uiState.collectAsState()
            // The screen is composed only once the editable about-me exists; until then the
            // content is empty.
            if (state.editAboutMe != null) {
                AboutMeScreen(
                    header = "Time in facility",
                    description = "How long have you worked here?",
                    totalTimeIn = TotalTimeIn.Facility,
                    state = state,
                    onMyAccountAndSettingsEvent = vm::onEvent,
                    navController = rememberNavController(),
                )
            }
        }
        waitFor { vm.uiState.value.userResource != null }
        vm.onEvent(TimpaniEvent.LoadAboutMe)
        waitFor { vm.uiState.value.userOptions != null && vm.uiState.value.aboutMe != null }
        vm.onEvent(TimpaniEvent.CreateEditAboutMe)
        waitFor { vm.uiState.value.editAboutMe != null }

        // Choosing Years and typing 10 should store 10 in totalTimeInFacilityYears.
        compose.onNodeWithText("Years").performClick()
        compose.onNode(hasSetTextAction()).performTextReplacement("10")
        compose.onNodeWithText("Done").performClick()
        waitFor { server.state("aboutMe").asJsonObject["totalTimeInFacilityYears"].asInt == 10 }

        val saved = server.state("aboutMe").asJsonObject
        assertEquals(10, saved["totalTimeInFacilityYears"].asInt)
        // A missing months key gives null here, and ?: true treats that the same as an explicit
        // JSON null.
        assertEquals(true, saved["totalTimeInFacilityMonths"]?.isJsonNull ?: true)
    }

    @Test
    fun ptoBalanceScreenShowsTheServersBalance() {
        compose.setContent {
            val state by vm.uiState.collectAsState()
            PtoBalanceScreen(accountSettingsState = state, navController = rememberNavController())
        }
        waitFor { vm.uiState.value.userResource != null }
        // The hub's PTO balance row sends this as it opens the route.
        vm.onEvent(TimpaniEvent.OnPtoBalancesClick)
        // The balance arrives from the server as text: 84.50 is expected both in the state's
        // bankHours and on screen.
        waitFor { vm.uiState.value.ptoBalance != null }

        assertEquals("84.50", vm.uiState.value.ptoBalance?.bankHours)
        compose.onNodeWithText("84.50").assertExists()
    }

    /**
     * Each round runs the main looper's pending work, lets Compose settle, then sleeps 20 ms so
     * background calls can finish. After 10,000 ms it stops and returns the condition's final
     * value, so a caller that ignores the result needs its own assertion afterwards.
     */
    override fun waitFor(condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            Thread.sleep(20)
        }
        return condition()
    }
}
