package app.ui.help

import android.os.Looper
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.theme.ProvideTheme
import app.timpani.prefs.SettingsRepository
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.features.timpani.domain.InspireDataSource
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import com.pritazo.inspire.features.timpani.domain.TimpaniUser
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.ReplacementServer
import timpani.events.CalendarIntent
import timpani.viewmodel.TimpaniViewModel

/** Schedule-period preferences: a weekend day marked "request to work" on the preferences calendar is submitted to the replacement server. */
@RunWith(RobolectricTestRunner::class)
class ScheduleTabScreensTest {
    @get:Rule
    val compose = createComposeRule()
    private lateinit var server: ReplacementServer

    @Before
    fun start() {
        server = ReplacementServer.start(0)
        System.setProperty("app.server.url", server.baseUrl())
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("app.server.url")
    }

    @Test
    fun aWeekendRequestToWorkIsSubmitted() {
        val graph = ApplicationProvider.getApplicationContext<HcaInspire>().graph
        val vm = TimpaniViewModel(graph.get(TimpaniRepository::class.java), graph.get(SettingsRepository::class.java), graph.get(InspireDataSource::class.java))
        val tomorrow = LocalDate.parse(java.time.LocalDate.now().toString()).plus(DatePeriod(days = 1))
        vm.onScheduleTabEvent(CalendarIntent.GetCalendarData(tomorrow, ignoreCache = true))
        waitFor { vm.scheduleState.value.dayDetailsList.isNotEmpty() }
        vm.onScheduleTabEvent(CalendarIntent.OnEditPreferencesButtonClicked(vm.scheduleState.value.startDate))
        waitFor { vm.scheduleState.value.preferenceOptions.weekendDates.isNotEmpty() }
        val weekend = vm.scheduleState.value.preferenceOptions.weekendDates.first()

        compose.setContent {
            ProvideTheme(darkTheme = false) {
                val state by vm.scheduleState.collectAsState()
                scheduleTabScreen(rememberNavController(), TimpaniUser(), state, vm::onScheduleTabEvent)
            }
        }
        compose.onNodeWithTag("SCHEDULE_DAY_$weekend").performScrollTo().performClick()
        compose.onNodeWithText("Submit preferences").performClick()
        waitFor { runCatching { server.state("submittedPreferences").asJsonArray.size() > 0 }.getOrDefault(false) }

        val sent = server.state("submittedPreferences").asJsonArray[0].asJsonObject
        assertEquals(vm.scheduleState.value.currentScheduleId, sent["scheduleId"].asString)
        val preference = sent["preferences"].asJsonArray.single().asJsonObject
        assertEquals(weekend.toString(), preference["date"].asString)
        assertEquals("Request to Work", preference["preference"].asString)
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
