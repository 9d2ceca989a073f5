package app.drametec.presenter

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.config.ServerSettings
import app.dao.DrameTecScheduleRepository
import app.dao.FsProfileRepository
import app.dao.UserProfileDaoFactory
import app.data.FacilityScheduleRepositoryImpl
import app.drametec.views.UnavailabilityPresenterView
import app.rx.RxTransformer
import com.google.gson.JsonObject
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.models.api.request.FsUnavailabilityItem
import com.pritazo.inspire.models.api.request.FsUnavailabilityPostRequest
import com.pritazo.inspire.models.ui.Resource
import drametec.UnavailabilityInteractor
import io.reactivex.schedulers.Schedulers
import javax.inject.Provider
import okhttp3.Interceptor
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
 * Marking a day unavailable and available again (FsUnavailabilityFragment's presenter) against the
 * replacement server. The fragment itself waits for cluster A's fragment bases.
 */
@RunWith(RobolectricTestRunner::class)
class FsUnavailabilityPresenterTest {
    private lateinit var server: ReplacementServer
    private val outcomes = ArrayList<Pair<Boolean, Throwable?>>()

    interface BaseUrlApi {
        @GET("api/schedule/base-url") fun getScheduleUrl(): io.reactivex.Single<JsonObject>
    }

    private val view = object : UnavailabilityPresenterView {
        override fun onUnavailabilityError(isLoading: Boolean, err: Throwable?) { outcomes += isLoading to err }
        override fun showUnavailableTotal(count: Int) {}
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
    fun aDayMarkedUnavailableIsHeldAndCanBeCleared() {
        val retrofit = Retrofit.Builder().baseUrl(ServerSettings.baseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create()).build()
        val fs = FacilityScheduleRepositoryImpl(OkHttpClient(), retrofit.create(HcaResourceApi::class.java),
            ApplicationProvider.getApplicationContext())
        fs.setBaseUrl(retrofit.create(BaseUrlApi::class.java).getScheduleUrl().blockingGet()["baseUrl"].asString)
        val passThrough = Provider<Interceptor> { Interceptor { it.proceed(it.request()) } }
        val presenter = FsUnavailabilityPresenter(UnavailabilityInteractor(fs, passThrough, { error("unused") },
            DrameTecScheduleRepository(), FsProfileRepository(), RxTransformer(Schedulers.trampoline(), Schedulers.trampoline()),
            UserProfileDaoFactory.newInstance()))
        presenter.attachView(view)

        // As FsUnavailabilityFragment builds it for one chosen day.
        presenter.postUnavailability(FsUnavailabilityPostRequest().apply {
            items.add(FsUnavailabilityItem(staffId = null, tenantId = null, startDate = "2026-12-11", endDate = "2026-12-11", isUnavailable = true))
        })
        assertEquals(true to null, outcomes.last())
        val held = fs.getSchedulesForDay("2026-12-11").blockingGet().unavailabilities!!.single()
        assertTrue(held.isUnavailable == true)

        presenter.deleteUnavailability(held.id!!)
        assertEquals(true to null, outcomes.last())
        assertTrue(fs.getSchedulesForDay("2026-12-11").blockingGet().unavailabilities.orEmpty().isEmpty())
    }
}
