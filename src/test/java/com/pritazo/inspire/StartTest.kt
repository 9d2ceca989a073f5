package com.pritazo.inspire

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.timpani.prefs.SettingsRepository
import com.pritazo.inspire.features.home.activities.HomeActivity
import com.pritazo.inspire.features.onboarding.activity.OnBoardingActivity
import com.pritazo.inspire.features.onboarding.activity.SplashActivity
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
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
import testing.messageContrast

/** The start: the launcher routes to the login screen, or home for a stored impersonation; it shows the maintenance notice offline. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ReplacementServer

    @Before
    fun startServer() {
        server = ReplacementServer.start(0)
        System.setProperty("app.server.url", server.baseUrl())
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun signedOutLauncherOpensTheLoginScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS)

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, next.component!!.className)

        Robolectric.buildActivity(OnBoardingActivity::class.java, next).setup()
        compose.onNodeWithText("Log in").assertExists()
    }

    @Test
    fun storedImpersonationOpensHome() {
        ApplicationProvider.getApplicationContext<HcaInspire>().graph.get(SettingsRepository::class.java).isImpersonating = true
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // the profile is loaded from the server, then home opens after 1 s
        val end = System.currentTimeMillis() + 15_000
        var next = shadowOf(splash).nextStartedActivity
        while (next == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
            next = shadowOf(splash).nextStartedActivity
        }
        assertEquals(HomeActivity::class.java.name, next!!.component!!.className)
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun noNetworkShowsTheMaintenanceNotice() {
        val app = ApplicationProvider.getApplicationContext<HcaInspire>()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(texts(dialog.window!!.decorView).contains("The app is under maintenance. Please try again later."))
        assertTrue(messageContrast(dialog) >= 4.5) // readable on its banner
    }
}
