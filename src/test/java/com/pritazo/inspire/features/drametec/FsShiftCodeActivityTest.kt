/*
 * Robolectric test of the shift-code picker, fed by a local scheduling profile and a replacement
 * server. Each test starts the server and marks the network as online before any client is built,
 * then stops the server afterwards. The test first reads the schedule base URL from the server,
 * then fetches, maps and stores the profile, blocking on each step so the profile is saved before
 * the activity opens. It then opens the activity with a nested bundle holding the request, polls
 * the laid-out list for row labels, clicks a row and reads the activity's result intent.
 */
package com.pritazo.inspire.features.drametec

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config.ServerSettings
import app.dao.FsProfileRepository
import app.data.FacilityScheduleRepositoryImpl
import com.google.gson.JsonObject
import com.pritazo.inspire.R
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.features.drametec.view.activities.FsShiftCodeActivity
import com.pritazo.inspire.models.ui.drametec.ShiftCodeRequestNavigationModel
import com.pritazo.inspire.models.ui.drametec.ShiftCodeResultNavigationModel
import drametec.mapper.FsProfileMapper
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import stubserver.ReplacementServer
import java.util.concurrent.TimeUnit

/** Time-off request, choosing the shift code: the picker lists the department's shift codes and returns the chosen one. */
@RunWith(RobolectricTestRunner::class)
class FsShiftCodeActivityTest {
    private lateinit var server: ReplacementServer

    /**
     * Retrofit interface declared only for this test; its Single is blocked on, and the "baseUrl"
     * member of the JSON reply configures the repository.
     */
    interface BaseUrlApi {
        @GET("api/schedule/base-url") fun getScheduleUrl(): io.reactivex.Single<JsonObject>
    }

    /**
     * The shadowed ConnectivityManager reports the internet capability on its active network, and
     * the server URL property is set before the test builds clients from ServerSettings.baseUrl.
     */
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
    fun shiftCodePicker_listsTheDepartmentsShiftCodes() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The scheduling profile is kept locally as the Schedule tab stores it from the FS API.
        val retrofit = Retrofit.Builder().baseUrl(ServerSettings.baseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create()).build()
        // Each blockingGet makes the fetch, mapping and save finish in order, so the profile is
        // stored before the activity starts.
        val fs = FacilityScheduleRepositoryImpl(OkHttpClient(), retrofit.create(HcaResourceApi::class.java), app)
        fs.setBaseUrl(retrofit.create(BaseUrlApi::class.java).getScheduleUrl().blockingGet()["baseUrl"].asString)
        FsProfileRepository().saveProfile(FsProfileMapper().convert(fs.getProfileInfo().blockingGet())).blockingGet()

        val request = ShiftCodeRequestNavigationModel(null, null, "2026-12-01T00:00:00", "2026-12-28T00:00:00")
        // The request is wrapped twice: the intent extra holds a Bundle, and that Bundle holds the
        // parcelable model under its own key.
        val intent = Intent(app, FsShiftCodeActivity::class.java).putExtra(
            "SHIFT_CODE_ACTIVITY_NAV_BUNDLE_MODEL",
            Bundle().apply { putParcelable("SHIFT_CODE_ACTIVITY_NAV_MODEL", request) })
        val activity = Robolectric.buildActivity(FsShiftCodeActivity::class.java, intent).setup().get()

        // Each of up to 20 passes advances the main looper 200 ms, then measures and lays out the
        // RecyclerView at exactly 1080x1920 so it creates row views. It reads the first child
        // TextView of each row and sleeps 50 ms of real time for background work. If no pass finds
        // rows, the empty list fails the assertion below.
        var names = emptyList<String>()
        for (attempt in 0 until 20) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            // The list can still be absent on early passes, hence the null-safe calls.
            val list = activity.findViewById<RecyclerView>(R.id.list)
            list?.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list?.layout(0, 0, 1080, 1920)
            names = (0 until (list?.childCount ?: 0)).mapNotNull {
                (list!!.getChildAt(it) as ViewGroup).getChildAt(0).let { v -> (v as? TextView)?.text?.toString() }
            }
            if (names.isNotEmpty()) break
            Thread.sleep(50)
        }
        // Each row shows the shift's code; rows are ordered by the shifts' names (Education, PTO).
        assertEquals(listOf("EDU", "PTO"), names)

        // Choosing a code hands it back to the request page.
        activity.findViewById<RecyclerView>(R.id.list)!!.getChildAt(1).performClick()
        // Idling runs the click's posted work before the activity's result is read.
        ShadowLooper.idleMainLooper()
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).resultCode)
        // The result uses the same nested-bundle layout as the request; 301 in the expected model
        // comes from the server's data for that code.
        val chosen = Shadows.shadowOf(activity).resultIntent.getBundleExtra("RESULT_SHIFT_CODE_BUNDLE")!!
            .getParcelable<ShiftCodeResultNavigationModel>("RESULT_SHIFT_CODE")
        assertEquals(ShiftCodeResultNavigationModel("PTO", 301), chosen)
    }
}
