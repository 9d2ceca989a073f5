package settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.dao.UserProfileDao
import app.json.AppPreferences
import auth.TimpaniAuthenticator
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.data.db.entities.UserProfile
import com.pritazo.inspire.features.timpani.domain.Result
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import io.realm.Realm
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import oauth.AuthStateManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.ReplacementServer

/**
 * The replacement server and a signed-in user (profile stored, demo tokens in the app's and the
 * Timpani auth states, as sign-in leaves them), and what the tests read off and tap on a screen.
 */
class SignedIn {
    val server: ReplacementServer = ReplacementServer.start(0)
    val app: HcaInspire

    init {
        System.setProperty("app.server.url", server.baseUrl())
        app = ApplicationProvider.getApplicationContext()
        Realm.init(app)
        val me = app.graph.get(HcaResourceApi::class.java).getUserProfile(true).blockingGet()
        app.graph.get(UserProfileDao::class.java).saveProfile(UserProfile.getUserProfileRealmObject(me)).blockingGet()
        // The id HomePresenter.isUserLoggedIn reads (no sign-in step writes it yet: see the report).
        app.graph.get(AppPreferences::class.java).putLong("UserId", me.id)
        val token = runBlocking { app.graph.get(TimpaniRepository::class.java).demoToken("2468") }
        val config = AuthorizationServiceConfiguration(Uri.parse(server.baseUrl() + "/oauth/authorize"), Uri.parse(server.baseUrl() + "/oauth/token"))
        val request = AuthorizationRequest.Builder(config, "demoModeId", "implicit", Uri.EMPTY).build()
        val state = AuthState()
        state.update(AuthorizationResponse.Builder(request).setAccessToken((token as Result.Success).data!!.demoAccessToken).build(), null)
        app.graph.get(AuthStateManager::class.java).replaceState(state)
        app.graph.get(TimpaniAuthenticator::class.java).authStateManager.replaceState(AuthState.jsonDeserialize(state.jsonSerializeString()))
    }

    private val opened = mutableListOf<ActivityController<out Activity>>()

    /** Starts an activity as Android would; stop() ends it, so nothing of it runs on in later tests. */
    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().also { opened += it }.get()

    fun stop() {
        opened.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        System.clearProperty("app.server.url")
    }

    /** Runs the main looper until the condition holds (at most 15 s); returns whether it did. */
    fun waitFor(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        return condition()
    }

    fun nodes(a: Activity): List<SemanticsNode> = roots(a.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }

    private fun roots(v: View): List<ViewRootForTest> =
        (if (v is ViewRootForTest) listOf(v) else emptyList()) + (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())

    /** Every text the screen shows: its views' and its Compose nodes'. */
    fun texts(a: Activity): List<String> = viewTexts(a.window.decorView) +
        nodes(a).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun viewTexts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { viewTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    fun shows(a: Activity, text: String) = waitFor { texts(a).any { text in it } }

    /** The first activity intent the screen started since the last look that matches. */
    fun started(a: Activity, match: (Intent) -> Boolean): Intent? {
        var found: Intent? = null
        waitFor {
            found = found ?: generateSequence { shadowOf(a).nextStartedActivity }.firstOrNull(match)
            found != null
        }
        return found
    }

    fun started(a: Activity, cls: Class<*>) = started(a) { it.component?.className == cls.name }

    /** Taps the Compose node with this test tag or text (or its nearest clickable parent). */
    fun tap(a: Activity, tagOrText: String) {
        var node: SemanticsNode? = null
        waitFor {
            node = nodes(a).firstOrNull { n ->
                n.config.getOrNull(SemanticsProperties.TestTag) == tagOrText ||
                    n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == tagOrText }
            }
            node != null
        }
        while (node != null && node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node!!.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
