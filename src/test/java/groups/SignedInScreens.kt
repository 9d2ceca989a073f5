package groups

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.dao.DivisionDaoFactory
import app.dao.HospitalDaoFactory
import app.dao.UnitDaoFactory
import app.dao.UserProfileDao
import app.data.DivisionLoaderFactory
import app.data.HospitalLoaderFactory
import app.data.UnitLoaderFactory
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.data.db.entities.UserProfile
import com.pritazo.inspire.features.home.activities.HomeActivity
import com.pritazo.inspire.features.timpani.domain.Result
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import io.realm.Realm
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import oauth.AuthStateManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.ReplacementServer

/**
 * Screens of the divisions/hospitals/units/search part as a signed-in user reaches them: the
 * replacement server, the user's stored profile and session, and the master data the home feed
 * stores (divisions, hospitals, units).
 */
abstract class SignedInScreens {
    lateinit var server: ReplacementServer
    val app: HcaInspire get() = ApplicationProvider.getApplicationContext()
    val api: HcaResourceApi get() = app.graph.get(HcaResourceApi::class.java)

    @Before
    fun signIn() {
        server = ReplacementServer.start(0)
        System.setProperty("app.server.url", server.baseUrl())
        Realm.init(app)
        val me = UserProfile.getUserProfileRealmObject(api.getUserProfile(true).blockingGet())
        app.graph.get(UserProfileDao::class.java).saveProfile(me).blockingGet()
        DivisionLoaderFactory.newInstance(api, DivisionDaoFactory.newInstance()).fetchDivisions().blockingGet()
        HospitalLoaderFactory.newInstance(api, HospitalDaoFactory.newInstance()).fetchHospitals().blockingGet()
        UnitLoaderFactory.newInstance(api, UnitDaoFactory.newInstance()).fetchUnits().blockingGet()
        val token = runBlocking { app.graph.get(TimpaniRepository::class.java).demoToken("2468") }
        val request = AuthorizationRequest.Builder(AuthorizationServiceConfiguration(Uri.EMPTY, Uri.EMPTY), "demoModeId", "implicit", Uri.EMPTY).build()
        val state = AuthState()
        state.update(AuthorizationResponse.Builder(request).setAccessToken((token as Result.Success).data!!.demoAccessToken).build(), null)
        app.graph.get(AuthStateManager::class.java).replaceState(state)
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("app.server.url")
    }

    fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /** The home shell once its feed shows the server's posts (and the user's groups are stored). */
    fun homeWithFeed(): HomeActivity = home().also { assertShows(it.window.decorView, "Our unit hit 100 days without a fall.") }

    /** The view of the screen the host shows under [name] (its tag, or its class when added without one). */
    fun screen(host: FragmentActivity, name: String): View {
        fun find() = host.supportFragmentManager.fragments.firstOrNull { it.tag == name || it.javaClass.simpleName == name }?.view
        assertTrue(name, waitFor { find() != null })
        return find()!!
    }

    fun waitFor(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 15_000
        val looper = shadowOf(Looper.getMainLooper())
        while (!condition() && System.currentTimeMillis() < end) {
            // Task by task: a screen that sets its lists' heights on every layout pass never idles.
            for (i in 0 until 500) if (looper.isIdle) break else looper.runOneTask()
            Thread.sleep(20)
        }
        return condition()
    }

    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Waits until the view shows each text (lists are laid out on a tall screen first). */
    fun assertShows(root: View, vararg wanted: String) {
        val ok = waitFor {
            layOut(root)
            texts(root).let { shown -> wanted.all { w -> shown.any { w in it } } }
        }
        assertTrue("${wanted.toList()} not in ${texts(root)}", ok)
    }

    fun layOut(root: View) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 6000)
    }

    /** The innermost shown list row under [root] that holds [text]. */
    fun row(root: View, text: String): View {
        layOut(root.rootView)
        fun find(v: View): View? = (if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else null)
            ?: v.takeIf { it.parent is RecyclerView && texts(it).any { t -> text in t } }
        return find(root) ?: throw AssertionError("no row with $text in ${texts(root)}")
    }

    inline fun <reified T : View> View.v(id: Int): T = findViewById<T>(id)!!

    fun groupsHeld(): List<Pair<Int, Long>> = api.groups.blockingGet().map { it.entityType to it.entityId.toLong() }
}
