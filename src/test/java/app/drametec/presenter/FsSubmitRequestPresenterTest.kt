package app.drametec.presenter

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.config.ServerSettings
import app.dao.FsProfileRepository
import app.dao.UserProfileDaoFactory
import app.data.FacilityScheduleRepositoryImpl
import app.drametec.views.ScheduleFlagsView
import app.rx.RxTransformer
import com.google.gson.JsonObject
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.RequestDayInfoUi
import drametec.SubmitRequestsInteractor
import drametec.mapper.FsProfileMapper
import drametec.mapper.SubmitRequestValidator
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import stubserver.ReplacementServer

/**
 * Requesting time off (FsSubmitRequestFragment's presenter) against the replacement server: the
 * page shows the PTO balance, and a submitted day is held by the server as a pending request. The
 * fragment itself waits for cluster A's fragment bases.
 */
@RunWith(RobolectricTestRunner::class)
class FsSubmitRequestPresenterTest {
    private lateinit var server: ReplacementServer
    private val hours = ArrayList<Resource<Double>>()
    private val saves = ArrayList<Resource<Boolean>>()

    interface BaseUrlApi {
        @GET("api/schedule/base-url") fun getScheduleUrl(): io.reactivex.Single<JsonObject>
    }

    private val view = object : ScheduleFlagsView {
        override fun showHoursTotal(hours: Resource<Double>) { this@FsSubmitRequestPresenterTest.hours += hours }
        override fun showSaveResult(result: Resource<Boolean>) { saves += result }
        override fun setLoading(isLoading: Boolean) {}
        override fun showResourceResult(result: Resource<Boolean>) {}
    }

    @Before
    fun start() {
        val cm = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        server = ReplacementServer.start(0)
        System.setProperty("app.server.url", server.baseUrl())
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("app.server.url")
    }

    @Test
    fun submittedTimeOffIsHeldByTheServer() {
        val retrofit = Retrofit.Builder().baseUrl(ServerSettings.baseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create()).build()
        val fs = FacilityScheduleRepositoryImpl(OkHttpClient(), retrofit.create(HcaResourceApi::class.java),
            ApplicationProvider.getApplicationContext())
        fs.setBaseUrl(retrofit.create(BaseUrlApi::class.java).getScheduleUrl().blockingGet()["baseUrl"].asString)
        // The Schedule tab keeps the FS profile locally; the request page reads tenant, email and balance from it.
        val profiles = FsProfileRepository()
        profiles.saveProfile(FsProfileMapper().convert(fs.getProfileInfo().blockingGet())).blockingGet()

        val rx = RxTransformer(Schedulers.trampoline(), Schedulers.trampoline())
        val presenter = FsSubmitRequestPresenter(
            SubmitRequestsInteractor(fs, profiles, rx, UserProfileDaoFactory.newInstance()), SubmitRequestValidator())
        presenter.attachView(view)

        presenter.loadProfileData()
        assertEquals(84.5, (hours.last() as Resource.Success).data!!, 0.001)

        presenter.submitRequests("PTO", 301,
            listOf(RequestDayInfoUi("2026-12-10T00:00:00", startTime = "2026-12-10T07:00:00", hours = "12")))
        assertTrue(saves.last().toString(), saves.last() is Resource.Success)

        val request = fs.getSchedulesForDay("2026-12-10").blockingGet().requests!!.single()
        assertEquals(301, request.departmentShiftId)
        assertEquals("Pending", request.status)
        assertEquals(12, request.hours)
        assertEquals("T1", request.tenantId)
    }
}
