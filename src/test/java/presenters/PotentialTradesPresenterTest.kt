/*
 * Drives PotentialTradesPresenter, built on TradesPresenter and PotentialTradeMapper, through a
 * FacilityScheduleRepositoryImpl that talks to the replacement server. Setup marks the emulated
 * network as having internet, starts the server and publishes its address in the app.server.url
 * property that ServerSettings.baseUrl is read from. It then asks the main API for the schedule
 * base URL and hands that to the repository, so FS calls reach the same server. The test lists
 * trades for assignment A1, sends an offer, and reads the server's offers back through the
 * repository.
 */
package presenters

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.config.ServerSettings
import app.dao.UserProfileDaoFactory
import app.data.FacilityScheduleRepositoryImpl
import app.drametec.presenter.PotentialTradesPresenter
import app.drametec.views.PotentialTradesView
import app.rx.RxTransformer
import com.google.gson.JsonObject
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.PotentialTradesUi
import drametec.TradesPresenter
import drametec.mapper.PotentialTradeMapper
import drametec.mapper.PotentialTradesCache
import io.reactivex.schedulers.Schedulers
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

/**
 * Requesting a shift swap (the potential-trades list of FsPotentialSwapFragment, through its
 * presenter) against the replacement server: the colleagues one can trade with are listed, and
 * the offer sent for a picked colleague is then held by the server. The screens wait for the
 * Schedule tab's shared fragment bases to compile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PotentialTradesPresenterTest {
    private lateinit var server: ReplacementServer
    private lateinit var repository: FacilityScheduleRepositoryImpl
    /**
     * Last Resource given to showPotentialTrades; null until the presenter reports.
     */
    private var trades: Resource<List<PotentialTradesUi>>? = null
    /**
     * Last Resource given to showPotentialTradeResult, whichever offer call produced it.
     */
    private var offerResult: Resource<Unit>? = null

    /**
     * Restates only the one main-API path the setup needs to learn the FS base URL.
     */
    interface BaseUrlApi {
        @GET("api/schedule/base-url") fun getScheduleUrl(): io.reactivex.Single<JsonObject>
    }

    /**
     * Only two callbacks record anything; the others ignore what they receive.
     */
    private val view = object : PotentialTradesView {
        override fun showTradeList(tradeList: List<PotentialTradesUi>) {}
        override fun showTradeOptions(result: Resource<List<PotentialTradesUi>>) {}
        override fun showPotentialTrades(result: Resource<List<PotentialTradesUi>>) { trades = result }
        override fun showPotentialTradeResult(result: Resource<Unit>) { offerResult = result }
        override fun showResourceResult(result: Resource<Boolean>) {}
    }

    @Before
    fun start() {
        // the emulated device is online (FS calls check the active network's internet capability)
        val cm = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)!!
        // A capability set holding NET_CAPABILITY_INTERNET is attached to whatever network the
        // shadow ConnectivityManager reports as active.
        val caps = ShadowNetworkCapabilities.newInstance()
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        server = ReplacementServer.start(0)
        // Set before ServerSettings.baseUrl is read on the next line, which is how Retrofit ends
        // up aimed at this test's server.
        System.setProperty("app.server.url", server.baseUrl())
        val retrofit = Retrofit.Builder().baseUrl(ServerSettings.baseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create()).build()
        repository = FacilityScheduleRepositoryImpl(
            OkHttpClient(), retrofit.create(HcaResourceApi::class.java), ApplicationProvider.getApplicationContext()
        )
        // blockingGet waits for the reply; the string under "baseUrl" in the returned JSON becomes
        // the repository's base for FS calls.
        repository.setBaseUrl(retrofit.create(BaseUrlApi::class.java).getScheduleUrl().blockingGet()["baseUrl"].asString)
        // The cache is reached through its type, so it is shared across tests and is reset before
        // each one.
        PotentialTradesCache.clearPotentialTrades()
    }

    @After
    fun stop() {
        server.stop()
        // Clearing the property keeps a later test from reading this stopped server's address.
        System.clearProperty("app.server.url")
    }

    @Test
    fun listsColleaguesAndSendsTheOfferForThePickedOne() {
        // Trampoline schedulers make every presenter call below finish, view callbacks included,
        // before it returns.
        val rx = RxTransformer(Schedulers.trampoline(), Schedulers.trampoline())
        val presenter = PotentialTradesPresenter(
            TradesPresenter(repository, rx, UserProfileDaoFactory.newInstance()), PotentialTradeMapper()
        )
        presenter.attachView(view)
        // A1 is the requester's assignment; the offers read back at the end are looked up under
        // the same id.
        presenter.setRequesterId("A1")
        presenter.refreshTrades()

        // The cast throws, failing the test, if the presenter reported anything other than
        // Success.
        val listed = (trades as Resource.Success).data!!
        // The seed offers exactly one colleague to trade with.
        assertEquals(listOf("Sam Okafor"), listed.map { it.displayName })

        // The picked trade is handed over first, then submitTradeOffers sends the offer with the
        // shift's full details; only the latest result reaches offerResult.
        presenter.submitTradeOffer(listed.single())
        presenter.submitTradeOffers(
            "dreyes", "Dana", "Reyes", "T1", 1, "COID1", "Riverside Medical Center", 10,
            "4 West Med-Surg", "4W", 7, "D12", "Day 12h", "2025-02-03", "07:00", "19:00",
            "2025-02-03T07:00:00", "2025-02-03T19:00:00", 12, 0, "Productive", "A1", "RN"
        )

        // The Resource's text is the failure message, so an error result shows what went wrong.
        assertTrue(offerResult.toString(), offerResult is Resource.Success)
        val held = repository.getShiftTradeOffers("A1").blockingGet()
        // The server must now hold, under A1, an offer whose acceptor assignment is A2 and whose
        // status is Offered.
        assertTrue(held.toString(), held.any { it.acceptorAssignmentId == "A2" && it.status == "Offered" })
    }
}
