/*
 * Checks that ShiftDetailsPresenter withdraws a shift's swap requests on the replacement server.
 * The presenter is assembled from ShiftAssignmentPresenter, ShiftMemberUiMapper,
 * ShiftTradePresenter and AssignmentToShiftDayMapper, all sharing one repository, one
 * HcaResourceApi, one profile DAO and trampoline schedulers. Setup marks the network online,
 * starts the server, publishes its address in app.server.url and points the repository at the FS
 * base URL read from the main API. The test reads A1's offers straight from the repository before
 * and after the presenter call.
 */
package presenters

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.config.ServerSettings
import app.dao.UserProfileDaoFactory
import app.data.FacilityScheduleRepositoryImpl
import app.drametec.presenter.ShiftDetailsPresenter
import app.drametec.views.ShiftDetailsView
import app.json.AppPreferencesFactory
import app.rx.RxTransformer
import com.google.gson.JsonObject
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.ShiftDayViewUi
import com.pritazo.inspire.models.ui.drametec.ShiftDetailShiftMembersUi
import drametec.ShiftAssignmentPresenter
import drametec.ShiftTradePresenter
import drametec.mapper.AssignmentToShiftDayMapper
import drametec.mapper.ShiftMemberUiMapper
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.After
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
 * The shift detail screen (FsShiftDetailFragment, through its presenter) against the replacement
 * server: withdrawing a shift's swap requests removes them from the server. The screen waits for
 * the Schedule tab's shared fragment bases to compile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShiftDetailsPresenterTest {
    private lateinit var server: ReplacementServer
    private lateinit var repository: FacilityScheduleRepositoryImpl
    /**
     * Kept as a field because presenter() gives this same client to ShiftAssignmentPresenter.
     */
    private lateinit var api: HcaResourceApi
    /**
     * Last Resource given to showShiftDetail; null until then.
     */
    private var withdrawn: Resource<Unit>? = null

    interface BaseUrlApi {
        @GET("api/schedule/base-url") fun getScheduleUrl(): io.reactivex.Single<JsonObject>
    }

    private val view = object : ShiftDetailsView {
        override fun showShiftDetailResult(result: Resource<Unit>) {}
        override fun showShiftLoading(result: Resource<Any>) {}
        override fun showShiftStatus(result: Resource<Any>) {}
        override fun showShiftDay(result: Resource<ShiftDayViewUi>) {}
        override fun showShiftMembers(result: Resource<List<ShiftDetailShiftMembersUi>>) {}
        override fun showShiftAction(result: Resource<Any>) {}
        // The only callback that records anything; the test reads the withdrawal's outcome from
        // it.
        override fun showShiftDetail(result: Resource<Unit>) { withdrawn = result }
        override fun showShiftUpdate(result: Resource<Any>) {}
        override fun showResourceResult(result: Resource<Boolean>) {}
    }

    @Before
    fun start() {
        // the emulated device is online (FS calls check the active network's internet capability)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The internet capability is attached to the network the shadow ConnectivityManager
        // reports as active.
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        server = ReplacementServer.start(0)
        // Must be set before ServerSettings.baseUrl is read below.
        System.setProperty("app.server.url", server.baseUrl())
        val retrofit = Retrofit.Builder().baseUrl(ServerSettings.baseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create()).build()
        api = retrofit.create(HcaResourceApi::class.java)
        repository = FacilityScheduleRepositoryImpl(OkHttpClient(), api, app)
        // The string under "baseUrl" in the main API's reply becomes the repository's FS base.
        repository.setBaseUrl(retrofit.create(BaseUrlApi::class.java).getScheduleUrl().blockingGet()["baseUrl"].asString)
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("app.server.url")
    }

    /**
     * Builds a new presenter on each call with the view already attached, so callbacks always have
     * a target.
     */
    private fun presenter(): ShiftDetailsPresenter {
        val rx = RxTransformer(Schedulers.trampoline(), Schedulers.trampoline())
        // One profile DAO instance is shared by both sub-presenters.
        val profiles = UserProfileDaoFactory.newInstance()
        return ShiftDetailsPresenter(
            ShiftAssignmentPresenter(rx, api, AppPreferencesFactory.create(ApplicationProvider.getApplicationContext()), repository, profiles),
            ShiftMemberUiMapper(),
            ShiftTradePresenter(repository, profiles, rx),
            AssignmentToShiftDayMapper()
        ).also { it.attachView(view) }
    }

    @Test
    fun withdrawingTheSwapRequestsRemovesThemFromTheServer() {
        // The seed must give A1 offers first, so an empty list afterwards shows they were removed
        // rather than never there.
        assertTrue(repository.getShiftTradeOffers("A1").blockingGet().isNotEmpty())

        // With trampoline schedulers the server call and its callback have finished when this
        // returns.
        presenter().requestSwapFromAssignment("A1")

        // The Resource's text is the failure message.
        assertTrue(withdrawn.toString(), withdrawn is Resource.Success)
        assertTrue(repository.getShiftTradeOffers("A1").blockingGet().isEmpty())
    }
}
