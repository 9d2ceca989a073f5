/*
 * Loads the swaps requested for assignment A1 through RequestedSwapPresenter, which wraps
 * RequestedSwapsPresenter, a RequestedSwapUiMapper and a FacilityScheduleRepositoryImpl. Setup
 * marks the emulated network as online, starts the replacement server and publishes its address in
 * app.server.url. The test then builds Retrofit from ServerSettings.baseUrl, learns the FS base
 * URL from the main API and gives it to the repository. The view keeps the last Resource it is
 * shown, which must be a valid Success naming one colleague.
 */
package presenters

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.config.ServerSettings
import app.dao.UserProfileDaoFactory
import app.data.FacilityScheduleRepositoryImpl
import app.drametec.presenter.RequestedSwapPresenter
import app.drametec.views.SwapInfoView
import app.rx.RxTransformer
import com.google.gson.JsonObject
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.RequestedSwapInfoUi
import drametec.RequestedSwapsPresenter
import drametec.mapper.RequestedSwapUiMapper
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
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

/**
 * The swaps one has requested for a shift (FsRequestedSelviLinFragment's presenter) against the
 * replacement server: each pending offer is listed with the colleague it was offered to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestedSwapPresenterTest {
    private lateinit var server: ReplacementServer
    /**
     * Last value given to showSwapInfo; null until the presenter reports.
     */
    private var info: Resource<RequestedSwapInfoUi>? = null

    /**
     * Restates the one main-API path needed to learn the FS base URL.
     */
    interface BaseUrlApi {
        @GET("api/schedule/base-url") fun getScheduleUrl(): io.reactivex.Single<JsonObject>
    }

    private val view = object : SwapInfoView {
        override fun showSwapInfo(swapInfo: Resource<RequestedSwapInfoUi>) { info = swapInfo }
        override fun showResourceResult(result: Resource<Boolean>) {}
    }

    @Before
    fun start() {
        // the emulated device is online (FS calls check the active network's internet capability)
        val cm = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)!!
        // The internet capability is attached to the network the shadow ConnectivityManager
        // reports as active.
        val caps = ShadowNetworkCapabilities.newInstance()
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        server = ReplacementServer.start(0)
        // Cleared again in stop, so each test reads only its own server's address.
        System.setProperty("app.server.url", server.baseUrl())
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("app.server.url")
    }

    @Test
    fun listsThePendingOffersOfTheShift() {
        // Built inside the test, after start has set the property, so ServerSettings.baseUrl
        // already names this test's server.
        val retrofit = Retrofit.Builder().baseUrl(ServerSettings.baseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create()).build()
        val repository = FacilityScheduleRepositoryImpl(
            OkHttpClient(), retrofit.create(HcaResourceApi::class.java), ApplicationProvider.getApplicationContext()
        )
        // The "baseUrl" string from the main API's reply is where the repository sends its FS
        // calls.
        repository.setBaseUrl(retrofit.create(BaseUrlApi::class.java).getScheduleUrl().blockingGet()["baseUrl"].asString)
        // Trampoline schedulers let loadRequestedSwap deliver to the view before it returns.
        val rx = RxTransformer(Schedulers.trampoline(), Schedulers.trampoline())
        val presenter = RequestedSwapPresenter(
            RequestedSwapsPresenter(rx, repository, RequestedSwapUiMapper(), UserProfileDaoFactory.newInstance())
        )
        presenter.attachView(view)
        presenter.loadRequestedSwap("A1")

        // The cast throws if the presenter reported anything other than Success.
        val swaps = (info as Resource.Success).data!!
        // A valid result is required, so an empty but valid list would not be confused with a
        // rejected one.
        assertEquals(false, swaps.isInvalid)
        // One pending offer is expected, made to the colleague the seed names.
        assertEquals(listOf("Sam Okafor"), swaps.requestedSwapUiList.map { it.userName })
    }
}
