/*
 * Runs the real AppAuth sign-in flow, with no real browser, against a replacement server whose URL
 * the app reads from a system property. Setup installs a package that answers browsable http and
 * https links, because AppAuth needs one to open the provider's page. The first test fetches that
 * page over HTTP itself and feeds the redirect back through AuthorizationManagementActivity and
 * then into OnBoardingActivity's result. It then waits for the screen-lock step and matches the
 * app's access token against the server's tokens. The second test marks the build as rooted and
 * checks that no sign-in activity starts.
 */
package com.pritazo.inspire.features.onboarding

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.features.onboarding.activity.OnBoardingActivity
import com.pritazo.inspire.features.onboarding.fragment.LoginFragment
import com.pritazo.inspire.features.profile.fragment.NoSecurityAvailableFragment
import java.net.HttpURLConnection
import java.net.URL
import net.openid.appauth.AuthorizationManagementActivity
import oauth.AuthStateManager
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import stubserver.ReplacementServer

/** "Log in" runs the OAuth sign-in against the server's sign-in stand-in (the profile loads afterwards), on a device that passes the integrity check. */
@RunWith(RobolectricTestRunner::class)
class OAuthLoginTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ReplacementServer

    @Before
    fun start() {
        // The server starts before the browser is installed, and both happen before any activity
        // is built.
        server = ReplacementServer.start(0)
        System.setProperty("app.server.url", server.baseUrl())
        // A browser on the device, for AppAuth to open the provider's page in.
        val pm = shadowOf(ApplicationProvider.getApplicationContext<HcaInspire>().packageManager)
        // The package must exist in the package manager before an activity can be registered under
        // it.
        pm.installPackage(PackageInfo().apply {
            packageName = "com.browser"; versionName = "1"; signatures = arrayOf(Signature("00"))
            applicationInfo = ApplicationInfo().apply { packageName = "com.browser" }
        })
        val browser = ComponentName("com.browser", "com.browser.Browser")
        pm.addActivityIfNotPresent(browser)
        // ACTION_VIEW with the BROWSABLE category and both web schemes is what a browser lookup
        // resolves, so AppAuth picks this activity.
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https")
        })
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("app.server.url")
    }

    @Test
    fun logInSignsInAtTheProviderAndLoadsTheProfile() {
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        compose.onNodeWithText("Log in").performClick()
        compose.waitForIdle()
        // This is the intent LoginFragment started for a result; it is kept so that receiveResult
        // below answers that same request.
        val signIn = shadowOf(onboarding).nextStartedActivityForResult.intent

        // AppAuth opens the provider's page in the browser; the page answers with the app's redirect.
        val appAuth = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, signIn).setup()
        // The started activity's data is the provider's authorization URL.
        val page = shadowOf(appAuth.get()).nextStartedActivity.data.toString()
        // The test fetches the page in place of the browser it opened.
        val conn = URL(page).openConnection() as HttpURLConnection
        // With redirects off, the 3xx answer stays readable, so Location holds the app's redirect
        // URI with the code instead of being followed.
        conn.instanceFollowRedirects = false
        val redirect = Uri.parse(conn.getHeaderField("Location"))
        // The redirect comes back into the paused management activity as a new intent, as a
        // browser's return would, and the activity then sets its result.
        appAuth.pause().newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(onboarding, redirect)).resume()
        // Passes AppAuth's result to OnBoardingActivity as the answer to the sign-in request,
        // which starts the code exchange.
        shadowOf(onboarding).receiveResult(signIn, Activity.RESULT_OK, shadowOf(appAuth.get()).resultIntent)

        // The code is exchanged for the server's token, then the profile leads on to the screen-lock step.
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); onboarding.supportFragmentManager.fragments.any { it is NoSecurityAvailableFragment } }
        val token = ApplicationProvider.getApplicationContext<HcaInspire>().graph.get(AuthStateManager::class.java).current.accessToken
        // Only a token the server issued can match, so this ties the app's auth state to the
        // exchange at the server.
        assertTrue(server.state("tokens").asJsonArray.any { it.asJsonObject["access_token"].asString == token })
    }

    @Test
    fun aRootedDeviceIsToldSoAndNotSentToSignIn() {
        // Setting Build.TAGS to test-keys is what makes the integrity check fail in this test.
        ShadowBuild.setTags("test-keys")
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        compose.onNodeWithText("Log in").performClick()
        compose.waitForIdle()
        val login = onboarding.supportFragmentManager.fragments.first { it is LoginFragment }
        // The refusal is a child fragment of LoginFragment, found by its rooted_device tag.
        assertNotNull(login.childFragmentManager.findFragmentByTag("rooted_device"))
        // null means Log in started no activity for a result, so sign-in never began.
        assertNull(shadowOf(onboarding).nextStartedActivityForResult)
    }
}
