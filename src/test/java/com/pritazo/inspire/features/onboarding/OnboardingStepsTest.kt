/*
 * Takes a demo-PIN sign-in through the onboarding steps that follow it, against a fresh
 * replacement server set up and torn down around each test. Every wait goes through waitFor, which
 * idles the main looper before each check so that posted work and server replies are handled. The
 * tests check the fragments OnBoardingActivity shows, the values the server stores for the user,
 * and the preferences the app writes. The last test revokes the session's token, lets a request be
 * refused, and then replays app starts from SplashActivity to count the not-authorised notices.
 */
package com.pritazo.inspire.features.onboarding

import android.app.Activity
import android.app.KeyguardManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.json.AppPreferences
import auth.TimpaniAuthenticator
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.R
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.features.home.activities.HomeActivity
import com.pritazo.inspire.features.onboarding.activity.OnBoardingActivity
import com.pritazo.inspire.features.onboarding.activity.SplashActivity
import com.pritazo.inspire.features.onboarding.fragment.CheckScheduleAccountFragment
import com.pritazo.inspire.features.profile.fragment.NoSecurityAvailableFragment
import com.pritazo.inspire.features.profile.fragment.SecurityPromptFragment
import com.pritazo.inspire.models.api.request.UpdateProfileRequest
import java.util.concurrent.TimeUnit
import oauth.AuthStateManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.ReplacementServer
import testing.contrast

/** The onboarding steps after sign-in: scheduling account, profile completion, screen lock; the forced-logout notice. */
@RunWith(RobolectricTestRunner::class)
class OnboardingStepsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ReplacementServer
    /**
     * Getters, so the application and its graph are looked up again on each use rather than once
     * when the instance is built.
     */
    private val app get() = ApplicationProvider.getApplicationContext<HcaInspire>()
    private val prefs get() = app.graph.get(AppPreferences::class.java)

    @Before
    fun start() {
        server = ReplacementServer.start(0)
        System.setProperty("app.server.url", server.baseUrl())
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("app.server.url")
    }

    /**
     * Polls for up to 15 s. Idling inside the condition is needed because Robolectric's paused
     * main looper runs no posted work by itself.
     */
    private fun waitFor(condition: () -> Boolean) =
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /** Signs in from the login screen with the demo PIN. */
    private fun signIn(): OnBoardingActivity {
        // Does not wait for sign-in to finish; each test waits for the step it expects next.
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        repeat(5) { compose.onNodeWithTag("LOGIN_LOGO_IMAGE").performClick() }
        compose.onNode(hasSetTextAction()).performTextInput("2468")
        compose.onNodeWithText("OK").performClick()
        return onboarding
    }

    @Test
    fun anIncompleteProfileGetsTheSchedulingAccountAndIsCompleted() {
        // Runs before sign-in, so onboarding finds the server's profile in the state this test
        // starts from. blockingGet makes sure the update has finished first.
        app.graph.get(HcaResourceApi::class.java).updateUserProfile(UpdateProfileRequest(false)).blockingGet()
        val onboarding = signIn()
        waitFor { onboarding.supportFragmentManager.fragments.any { it is NoSecurityAvailableFragment } }
        // The first back stack entry being the scheduling-account step shows that it came before
        // the screen-lock step.
        assertEquals(CheckScheduleAccountFragment::class.java.simpleName, onboarding.supportFragmentManager.getBackStackEntryAt(0).name)
        // The stored user is what the completed profile step sent to the server.
        val user = server.state("user").asJsonObject
        assertTrue(user["isProfileComplete"].asBoolean)
        assertEquals(server.baseUrl() + "/fs/", user["fsBaseUrl"].asString)
        assertEquals(-1, user["userType"].asInt)
    }

    @Test
    fun aSecuredDeviceOffersItsScreenLockAndSettingItLeadsHome() {
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        val onboarding = signIn()
        // The view check skips fragment instances whose views are not created yet, so requireView
        // below cannot throw.
        fun prompt() = onboarding.supportFragmentManager.fragments.firstOrNull { it is SecurityPromptFragment && it.view != null }
        waitFor { prompt() != null }
        val view = prompt()!!.requireView()
        assertEquals("Protect your account with your screen lock PIN.",
            view.findViewById<TextView>(R.id.fragment_security_available_lock_title)!!.text.toString())

        view.findViewById<View>(R.id.fragment_security_available_use_lock)!!.performClick()
        // Using the lock opens the system security settings for a result, and the test answers
        // that request itself.
        val settings = shadowOf(onboarding).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, settings.action)
        shadowOf(onboarding).receiveResult(settings, Activity.RESULT_OK, null)
        // RESULT_OK from settings leads on to HomeActivity and records the security step as done.
        assertEquals(HomeActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)
        assertTrue(prefs.getBoolean("security_completed", false))
    }

    @Test
    fun aSessionTheServerRefusedIsToldOnceAtTheNextStart() {
        val onboarding = signIn()
        fun lockStep() = onboarding.supportFragmentManager.fragments.firstOrNull { it is NoSecurityAvailableFragment && it.view != null }
        waitFor { lockStep() != null }
        lockStep()!!.requireView().findViewById<View>(R.id.got_it)!!.performClick()
        // HomeActivity is built from the intent the lock step started, as the app would open it.
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(onboarding).nextStartedActivity).setup().get()
        // Revoking the token at the server makes the next authorised request fail.
        app.graph.get(TimpaniAuthenticator::class.java).revokeToken(app.graph.get(AuthStateManager::class.java).current.accessToken)
        // The tab tap makes a request that the server refuses, and the app records this as
        // logout_unauthorised.
        home.findViewById<View>(R.id.action_notifications)!!.performClick()
        waitFor { prefs.getBoolean("logout_unauthorised", false) }

        // Each call replays one app start: splash, then the login screen it opens, then a count of
        // the notices shown so far.
        fun noticesAfterAStart(): Int {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            // Moves the paused looper's clock 3100 ms ahead; after that, the splash has started
            // OnBoardingActivity.
            ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS)
            val next = shadowOf(splash).nextStartedActivity
            assertEquals(OnBoardingActivity::class.java.name, next.component!!.className)
            val login = Robolectric.buildActivity(OnBoardingActivity::class.java, next).setup().get()
            assertNotNull(login.supportFragmentManager.findFragmentByTag("LoginFragment"))
            // Robolectric's shown-dialog list keeps growing for the whole test, so the count
            // covers both starts.
            return ShadowDialog.getShownDialogs().count {
                it.findViewById<TextView>(android.R.id.message)?.text.toString() == "You are not authorized to use this application."
            }
        }
        assertEquals(1, noticesAfterAStart())
        // its OK reads on the button
        val ok = (ShadowDialog.getShownDialogs().last { it.findViewById<TextView>(android.R.id.message)?.text.toString() == "You are not authorized to use this application." }
            as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE)
        // The OK label must reach a contrast of at least 4.5 against the button's tint.
        assertTrue(contrast(ok.currentTextColor, ok.backgroundTintList!!.defaultColor) >= 4.5)
        // A count still of 1 after the second start means that start showed no new notice.
        assertEquals(1, noticesAfterAStart())
    }
}
