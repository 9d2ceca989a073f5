package com.pritazo.inspire.features.home

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.dao.UserProfileDao
import auth.TimpaniAuthenticator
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
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.ReplacementServer

/** The home shell for a signed-in user: HomeActivity opens on the Home tab and its feed lists the server's posts. */
@RunWith(RobolectricTestRunner::class)
class HomeStartTest {
    private lateinit var server: ReplacementServer

    @Before
    fun start() {
        server = startSignedIn()
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("app.server.url")
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theHomeFeedListsTheServersPosts() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 15_000
        while (texts(home.window.decorView).none { "Our unit hit 100 days without a fall." in it } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(texts(home.window.decorView).any { "Our unit hit 100 days without a fall." in it })
    }
}

/** Starts the replacement server (its seed changed by [edit]) with the user signed in as sign-in leaves it. */
internal fun startSignedIn(edit: (String) -> String = { it }): ReplacementServer {
    val seed = File("target/home-seed.json").apply { writeText(edit(File("stubs/server/seed.json").readText())) }
    System.setProperty("stubserver.seed", seed.path)
    val server = ReplacementServer.start(0)
    System.clearProperty("stubserver.seed")
    System.setProperty("app.server.url", server.baseUrl())
    Realm.init(ApplicationProvider.getApplicationContext())
    // The signed-in user's profile, stored as sign-in stores it.
    val app = ApplicationProvider.getApplicationContext<HcaInspire>()
    val me = app.graph.get(HcaResourceApi::class.java).getUserProfile(true).blockingGet()
    app.graph.get(UserProfileDao::class.java).saveProfile(UserProfile.getUserProfileRealmObject(me)).blockingGet()
    // A signed-in session: an access token in the app's auth state, as the demo sign-in keeps it.
    val token = runBlocking { app.graph.get(TimpaniRepository::class.java).demoToken("2468") }
    val request = AuthorizationRequest.Builder(AuthorizationServiceConfiguration(Uri.EMPTY, Uri.EMPTY), "demoModeId", "implicit", Uri.EMPTY).build()
    val state = AuthState()
    state.update(AuthorizationResponse.Builder(request).setAccessToken((token as Result.Success).data!!.demoAccessToken).build(), null)
    app.graph.get(AuthStateManager::class.java).replaceState(state)
    app.graph.get(TimpaniAuthenticator::class.java).authStateManager.replaceState(state) // signed in to Timpani too
    return server
}
