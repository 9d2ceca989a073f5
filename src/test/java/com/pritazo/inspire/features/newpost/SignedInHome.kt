package com.pritazo.inspire.features.newpost

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.dao.UserProfileDao
import com.google.gson.JsonObject
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.R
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
import org.robolectric.android.controller.ActivityController
import stubserver.ReplacementServer
import java.io.File
import java.time.Duration

/** A signed-in user's HomeActivity against the replacement server, and the composer it opens. */
abstract class SignedInHome {
    protected lateinit var server: ReplacementServer
    protected val app get() = ApplicationProvider.getApplicationContext<HcaInspire>()

    @Before
    fun start() {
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

    private val opened = mutableListOf<ActivityController<*>>()

    /** Starts an activity as the system would; it is closed after the test, so no screen outlives it. */
    protected fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    @After
    fun stop() {
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        // Lets the main thread's pending work (Compose's snapshot and frame dispatch) run before the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
        System.clearProperty("app.server.url")
    }

    protected fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(what())
    }

    protected fun <T : View> views(v: View, type: Class<T>): List<T> = (if (type.isInstance(v)) listOf(type.cast(v)!!) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), type) } } ?: emptyList())

    protected fun posts(): List<JsonObject> = server.state("feed").asJsonArray.map { it.asJsonObject }
    protected fun post(text: String) = posts().firstOrNull { it.get("text")?.takeIf { t -> !t.isJsonNull }?.asString == text }

    protected fun home(): HomeActivity = open(HomeActivity::class.java)

    /** The composer as the feed's "write a post" icon opens it. */
    protected fun composer(home: HomeActivity): EditText {
        waitFor { home.findViewById<View>(R.id.write_post_icon) != null }
        home.findViewById<View>(R.id.write_post_icon)!!.performClick()
        waitFor { home.findViewById<View>(R.id.create_post_text) != null }
        return home.findViewById<EditText>(R.id.create_post_text)!!
    }

    protected fun send(home: HomeActivity, text: String): JsonObject {
        home.findViewById<EditText>(R.id.create_post_text)!!.setText(text)
        home.findViewById<View>(R.id.create_post_send)!!.performClick()
        waitFor { post(text) != null }
        return post(text)!!
    }

}

/** The device's media store: six photos (the files are real JPEGs). */
class DeviceMedia : ContentProvider() {
    override fun onCreate() = true
    override fun getType(uri: Uri) = "image/jpeg"
    override fun query(uri: Uri, cols: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor {
        val c = MatrixCursor(cols ?: arrayOf("_data"))
        if ("video" in uri.path!!) return c
        val ids = uri.lastPathSegment!!.toLongOrNull()?.let { listOf(it) } ?: (1L..6L).toList()
        for (id in ids) c.addRow(c.columnNames.map {
            when (it) { "_data" -> photo(context!!.cacheDir, id).path; "_size" -> "2000"; "date_added" -> 1700000000L + id; "orientation" -> 0; else -> id }
        })
        return c
    }
    override fun insert(uri: Uri, v: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

fun media(id: Int): Uri = Uri.parse("content://media/external/images/media/$id")

fun photo(dir: File, id: Long): File = File(dir, "photo-$id.jpg").also { f ->
    if (!f.exists()) f.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
}
