/*
 * Checks the hidden demo login against a fresh replacement server. The server is started before
 * each test and stopped after it, and its base URL is handed to the app through the app.server.url
 * system property. The one test types a wrong PIN and checks that the dialog stays open with demo
 * mode off. It then types the demo PIN and waits for the auth state to become authorised.
 */
package com.pritazo.inspire.features.onboarding

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import app.timpani.prefs.SettingsRepository
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.features.onboarding.activity.OnBoardingActivity
import oauth.AuthStateManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.ReplacementServer

/** Demo mode from the login screen: five taps on the logo open the PIN dialog; a wrong PIN is refused, the demo PIN signs in. */
@RunWith(RobolectricTestRunner::class)
class DemoLoginTest {
    /**
     * An empty rule, because Robolectric builds the activity itself; the rule only finds and
     * drives the Compose content that activity sets.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ReplacementServer

    @Before
    fun startServer() {
        // baseUrl() reports the address this server ended up listening on.
        server = ReplacementServer.start(0)
        // This is set before any activity is built, so the app's first request already goes to
        // this server.
        System.setProperty("app.server.url", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        // Clearing it keeps a later test class from reading a URL whose server has already
        // stopped.
        System.clearProperty("app.server.url")
    }

    @Test
    fun wrongPinIsRefusedAndTheDemoPinStartsADemoSession() {
        Robolectric.buildActivity(OnBoardingActivity::class.java).setup()
        repeat(5) { compose.onNodeWithTag("LOGIN_LOGO_IMAGE").performClick() }
        compose.onNodeWithText("Demo mode").assertExists()

        val graph = ApplicationProvider.getApplicationContext<HcaInspire>().graph
        val settings = graph.get(SettingsRepository::class.java)
        // hasSetTextAction must match exactly one node, the PIN field; onNode fails if the dialog
        // ever shows two editable fields.
        compose.onNode(hasSetTextAction()).performTextInput("1111")
        compose.onNodeWithText("OK").performClick()
        // the refused PIN shows the field's error text
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Invalid Pin Number").fetchSemanticsNodes().isNotEmpty() }
        // Demo mode must still be off after a refused PIN, and the dialog must stay open for
        // another try.
        assertFalse(settings.isAppInDemoMode)
        compose.onNodeWithText("Demo mode").assertExists()

        // Replacement, not input, so the field holds only the new PIN and not the wrong PIN with
        // more digits added.
        compose.onNode(hasSetTextAction()).performTextReplacement("2468")
        compose.onNodeWithText("OK").performClick()
        // demo mode is set first, then the token is written into the auth state
        val session = graph.get(AuthStateManager::class.java)
        // Sign-in finishes asynchronously, so the test polls the auth state for up to 10 s before
        // reading it.
        compose.waitUntil(10_000) { session.current.isAuthorized }
        assertTrue(settings.isAppInDemoMode)
        assertTrue(session.current.isAuthorized)
        // Exactly one demo token on the server shows that the refused PIN created none.
        assertEquals(1, server.state("tokens").asJsonArray.count { it.asJsonObject["demo"]?.asBoolean == true })
    }
}
