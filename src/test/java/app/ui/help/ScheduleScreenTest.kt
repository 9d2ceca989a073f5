package app.ui.help

import android.os.Looper
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.theme.ProvideTheme
import app.timpani.prefs.SettingsRepository
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import com.pritazo.inspire.features.timpani.domain.TimpaniUser
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.ReplacementServer
import timpani.events.CalendarIntent
import timpani.viewmodel.TimpaniViewModel

/** Day details: a tapped date's shifts and scheduled staff, loaded from the replacement server into the schedule screen. */
@RunWith(RobolectricTestRunner::class)
class ScheduleScreenTest {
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
    fun aDaysShiftAndStaffAreShown() {
        val graph = ApplicationProvider.getApplicationContext<HcaInspire>().graph
        val vm = TimpaniViewModel(graph.get(TimpaniRepository::class.java), graph.get(SettingsRepository::class.java))
        val tomorrow = LocalDate.parse(java.time.LocalDate.now().toString()).plus(DatePeriod(days = 1))

        vm.onScheduleTabEvent(CalendarIntent.GetCalendarData(tomorrow, ignoreCache = true))
        waitFor { vm.scheduleState.value.dayDetailsList.isNotEmpty() }
        vm.onScheduleTabEvent(CalendarIntent.RetrieveDayDetails(tomorrow))
        waitFor { vm.scheduleState.value.scheduledStaffList.isNotEmpty() }

        compose.setContent {
            ProvideTheme(darkTheme = false) {
                val state by vm.scheduleState.collectAsState()
                ScheduleScreen(rememberNavController(), state, TimpaniUser(), vm::onScheduleTabEvent)
            }
        }

        compose.onNodeWithText("Dana Reyes", substring = true).assertExists()
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
