package timpani

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.ComponentName
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.ViewModelProvider
import app.config2.HomeViewModel
import com.pritazo.inspire.R
import com.pritazo.inspire.features.home.activities.HomeActivity
import com.pritazo.inspire.features.timpani.presentation.fragments.TimpaniFragment
import java.net.HttpURLConnection
import java.net.URL
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import org.junit.Before
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import testing.SignedInApp

/**
 * The Schedule tab as a signed-in user live in Timpani reaches it: HomeActivity, a tap on Schedule,
 * the Timpani sign-in (request 100) answered by the replacement server, then TimpaniFragment on
 * "timpani/{date}".
 */
abstract class TimpaniTab : SignedInApp() {
    @get:Rule
    val compose = createEmptyComposeRule()
    lateinit var home: HomeActivity

    @Before
    override fun signIn() {
        // A browser for AppAuth's sign-in page (its service looks for one when first made).
        val pm = shadowOf(app.packageManager)
        val browser = ComponentName("test.browser", "test.browser.Browser")
        pm.installPackage(PackageInfo().apply { packageName = browser.packageName; signatures = arrayOf(Signature("00")) })
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https")
        })
        super.signIn()
    }

    /** Taps Schedule and signs in to Timpani as the sign-in page would answer; returns the Timpani fragment. */
    fun openScheduleTab(): TimpaniFragment {
        // Events a closed screen of an earlier test left on the app-wide bus are not this test's.
        while (events.EventBus.channel().tryReceive().isSuccess) Unit
        home = home()
        val vm = ViewModelProvider(home)[HomeViewModel::class.java]
        waitFor { vm.homeState.value.userFlags.isLiveInTimpani }
        home.findViewById<android.view.View>(R.id.action_schedule)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = generateSequence { shadowOf(home).nextStartedActivityForResult }.first { it.requestCode == 100 }
        val request = AuthorizationRequest.jsonDeserialize(started.intent.getStringExtra("authRequest")!!)
        val page = URL(request.toUri().toString()).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val answer = AuthorizationResponse.Builder(request).fromUri(Uri.parse(page.getHeaderField("Location"))).build()
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, answer.toIntent())
        waitFor { home.supportFragmentManager.findFragmentByTag("TimpaniFragment")?.isResumed == true }
        return home.supportFragmentManager.findFragmentByTag("TimpaniFragment") as TimpaniFragment
    }

    /** Runs the main looper until [condition] holds; fails the test, showing the screen's tags and texts, after 30 s. */
    override fun waitFor(condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        check(condition()) { "condition not met in 30 s: " + compose.onAllNodes(isRoot(), true).fetchSemanticsNodes(false).flatMap(::seen) }
        return true
    }

    private fun seen(n: SemanticsNode): List<String> = listOfNotNull(n.config.getOrNull(SemanticsProperties.TestTag)) +
        n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + n.children.flatMap(::seen)

    fun waitForText(text: String) = waitFor {
        compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }
}
