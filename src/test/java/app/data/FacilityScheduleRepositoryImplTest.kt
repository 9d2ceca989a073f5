/*
 * Checks that FacilityScheduleRepositoryImpl reports a refused withdraw as a ScheduleException
 * carrying the server's status code and message. Before each test, the emulated device gets an
 * internet-capable active network and the replacement server is started with its URL published;
 * after each test, both the server and the property are cleared. The test builds its own Retrofit
 * client against ServerSettings.baseUrl and gives it to the repository along with a plain
 * OkHttpClient.
 */
package app.data

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.config.ServerSettings
import com.google.gson.JsonObject
import com.pritazo.inspire.api.HcaResourceApi
import drametec.mapper.ScheduleException
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import stubserver.ReplacementServer

/** Error path of the FS repository: a refused FS call surfaces the server's "Message". */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FacilityScheduleRepositoryImplTest {
    private lateinit var server: ReplacementServer

    /**
     * A test-only endpoint whose JSON reply carries, under baseUrl, the schedule URL that the
     * repository is then given.
     */
    interface BaseUrlApi {
        @GET("api/schedule/base-url") fun getScheduleUrl(): io.reactivex.Single<JsonObject>
    }

    @Before
    fun start() {
        // the emulated device is online (FS calls check the active network's internet capability)
        val cm = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Attaches the internet capability to whichever network is active on the emulated device.
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        server = ReplacementServer.start(0)
        System.setProperty("app.server.url", server.baseUrl())
    }

    @After
    fun stop() {
        server.stop()
        // Clears the property so that later test classes do not read this stopped server's URL.
        System.clearProperty("app.server.url")
    }

    @Test
    fun withdrawingAnUnknownRequest_failsWithTheServersMessage() {
        // Retrofit rejects a base URL that does not end in "/", so one is appended to
        // ServerSettings.baseUrl.
        val retrofit = Retrofit.Builder().baseUrl(ServerSettings.baseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create()).build()
        val repository = FacilityScheduleRepositoryImpl(
            OkHttpClient(), retrofit.create(HcaResourceApi::class.java),
            ApplicationProvider.getApplicationContext()
        )
        // The repository gets the schedule base URL that the server reports before the withdraw
        // call is made.
        repository.setBaseUrl(retrofit.create(BaseUrlApi::class.java).getScheduleUrl().blockingGet()["baseUrl"].asString)

        // test() subscribes a TestObserver, and awaitTerminalEvent blocks until the call ends.
        // errors().single() throws unless there is exactly one error, which must be a
        // ScheduleException with 404 and "not found".
        val observer = repository.withdrawRequests("no-such-request").test()
        observer.awaitTerminalEvent()
        val error = observer.errors().single()
        assertTrue(error.toString(), error is ScheduleException)
        assertEquals(404, (error as ScheduleException).code)
        assertEquals("not found", error.errorMessage)
    }
}
