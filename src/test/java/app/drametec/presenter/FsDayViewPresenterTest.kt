package app.drametec.presenter

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.config.ServerSettings
import app.dao.DrameTecScheduleRepository
import app.dao.FsProfileRepository
import app.dao.UserProfileDaoFactory
import app.data.FacilityScheduleRepositoryImpl
import app.drametec.views.FsDayView
import app.rx.RxTransformer
import com.google.gson.JsonObject
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.FsDayViewUi
import com.pritazo.inspire.models.ui.drametec.ShiftDayViewUi
import drametec.DrameTecPresenter
import drametec.mapper.DayViewMapper
import drametec.mapper.DrameTecEventMapper
import drametec.mapper.DrameTecScheduleUiMapper
import drametec.mapper.FilterSelectionStore
import drametec.mapper.ScheduleEventGrouper
import drametec.mapper.ScheduleFilterMapper
import drametec.mapper.SchedulerEventSorter
import drametec.mapper.SelfScheduleFilterMapper
import drametec.mapper.ShiftDayViewOrderer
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
 * Opening one day of the facility schedule (FsDayViewFragment's presenter, built as DaBindings
 * builds it) against the replacement server. The fragment itself is reached only through
 * HomeActivity's schedule tab.
 */
@RunWith(RobolectricTestRunner::class)
class FsDayViewPresenterTest {
    private lateinit var server: ReplacementServer
    private var shown: Resource<FsDayViewUi>? = null

    interface BaseUrlApi {
        @GET("api/schedule/base-url") fun getScheduleUrl(): io.reactivex.Single<JsonObject>
    }

    private val view = object : FsDayView {
        override fun showDayTitle(title: Resource<String>) {}
        override fun showDayView(day: Resource<FsDayViewUi>) { if (day !is Resource.Progress) shown = day }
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
    fun theDayShowsTheScheduledShift() {
        val retrofit = Retrofit.Builder().baseUrl(ServerSettings.baseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create()).build()
        val fs = FacilityScheduleRepositoryImpl(OkHttpClient(), retrofit.create(HcaResourceApi::class.java),
            ApplicationProvider.getApplicationContext())
        fs.setBaseUrl(retrofit.create(BaseUrlApi::class.java).getScheduleUrl().blockingGet()["baseUrl"].asString)
        val rx = RxTransformer(Schedulers.trampoline(), Schedulers.trampoline())
        val presenter = FsDayViewPresenter(
            DrameTecPresenter(fs, FilterSelectionStore(), ScheduleFilterMapper(), SelfScheduleFilterMapper(), rx,
                DrameTecScheduleRepository(),
                DrameTecScheduleUiMapper(DrameTecEventMapper(), ScheduleEventGrouper(SchedulerEventSorter())),
                FsProfileRepository(), UserProfileDaoFactory.newInstance()),
            DayViewMapper(ShiftDayViewOrderer())
        )
        presenter.attachView(view)

        // the day view passes the calendar day as the API writes it
        presenter.loadDay("2025-02-03T00:00:00", showSpinner = true)
        val deadline = System.currentTimeMillis() + 10_000
        while (shown == null && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val day = (shown as? Resource.Success)?.data
        assertTrue(shown.toString(), day != null)
        val shift = day!!.shifts.filterIsInstance<ShiftDayViewUi.ProductiveShiftDayViewUi>().single()
        assertEquals("D12", shift.shiftCode)
        assertEquals("07:00 AM - 07:00 PM", shift.timeText)
        assertTrue(day.hasScheduledShifts)
    }
}
