package com.pritazo.inspire.features.profile

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import android.content.Intent
import app.dao.ProfileSectionsRepository
import app.dao.UserProfileDao
import com.pritazo.inspire.features.profile.activity.MyProfileActivity
import com.pritazo.inspire.features.home.activities.HomeActivity
import features.home.HomePresenter
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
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
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import stubserver.ReplacementServer

/**
 * A signed-in user against the replacement server, as sign-in leaves the app (see HomeStartTest).
 * The screen is tall enough for a whole profile list to be laid out.
 */
@Config(qualifiers = "w400dp-h4000dp")
abstract class SignedInTest {
    lateinit var server: ReplacementServer
    val app: HcaInspire get() = ApplicationProvider.getApplicationContext()

    @Before
    fun signIn() {
        server = ReplacementServer.start(0)
        System.setProperty("app.server.url", server.baseUrl())
        Realm.init(app)
        val me = app.graph.get(HcaResourceApi::class.java).getUserProfile(true).blockingGet()
        app.graph.get(UserProfileDao::class.java).saveProfile(UserProfile.getUserProfileRealmObject(me)).blockingGet()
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

    /** Opens my profile as the My Account hub does, after the extras the home screen loads at its start. */
    fun openProfile(fromHomeScreen: Boolean = false): MyProfileActivity {
        if (fromHomeScreen) Robolectric.buildActivity(HomeActivity::class.java).setup()
        else app.graph.get(HomePresenter::class.java).run { fetchNotificationCount(); fetchUserFlags() }
        waitFor { app.graph.get(ProfileSectionsRepository::class.java).sections.blockingGet().getYourCauseResponse() != null }
        val intent = Intent(app, MyProfileActivity::class.java).putExtra("profile_navigation_id", -1)
        return Robolectric.buildActivity(MyProfileActivity::class.java, intent).setup().get()
    }

    /** Taps my profile's row [title] and opens the screen it starts (MyProfileActivity with the row's id). */
    fun openSection(title: String): MyProfileActivity {
        val profile = openProfile()
        waitFor { find(profile.window.decorView, title) != null }
        click(profile.window.decorView, title)
        val intent = shadowOf(profile).nextStartedActivity
        return Robolectric.buildActivity(MyProfileActivity::class.java, intent).setup().get()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [condition] holds (or 15 s pass). */
    fun waitFor(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        idle()
        return condition()
    }

    fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks the nearest clickable view holding a text that contains [text]. */
    fun click(root: View, text: String) {
        var v: View? = find(root, text) ?: throw AssertionError("no \"$text\" in ${texts(root)}")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        idle()
    }

    fun find(v: View, text: String, anyVisibility: Boolean = false): View? = when {
        v.visibility != View.VISIBLE && !anyVisibility -> null
        v is TextView && text in v.text.toString() -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text, anyVisibility) }
        else -> null
    }

    /** The server's signed-in user's list [field] (education, volunteerWork, ...). */
    fun mine(field: String) = server.state("user").asJsonObject.getAsJsonArray(field).map { it.asJsonObject }
}
