package schedule.tab

import android.os.Looper
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.navigation.NavRoute
import app.theme.ProvideTheme
import app.timpani.prefs.SettingsRepository
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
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

/** Schedule calendar: the period from the replacement server laid out by day; tapping a day selects it and opens its details. */
@RunWith(RobolectricTestRunner::class)
class ScheduleTabTest {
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
    fun tappingADayOpensItsDetails() {
        val graph = ApplicationProvider.getApplicationContext<HcaInspire>().graph
        val vm = TimpaniViewModel(graph.get(TimpaniRepository::class.java), graph.get(SettingsRepository::class.java))
        val tomorrow = LocalDate.parse(java.time.LocalDate.now().toString()).plus(DatePeriod(days = 1))
        vm.onScheduleTabEvent(CalendarIntent.GetCalendarData(tomorrow, ignoreCache = true))
        val deadline = System.currentTimeMillis() + 10_000
        while (vm.scheduleState.value.dayDetailsList.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        lateinit var nav: NavHostController
        compose.setContent {
            ProvideTheme(darkTheme = false) {
                nav = rememberNavController()
                NavHost(nav, startDestination = "timpani") {
                    composable("timpani") {
                        val state by vm.scheduleState.collectAsState()
                        ScheduleTab(navController = nav, scheduleTabState = state, onEvent = vm::onScheduleTabEvent)
                    }
                    composable(NavRoute.DayDetailsScreen.route) { Text("day details") }
                }
            }
        }

        compose.onNodeWithTag("SCHEDULE_DAY_$tomorrow").performClick()
        compose.waitForIdle()

        assertEquals(tomorrow, vm.scheduleState.value.selectedDate)
        assertEquals(1, vm.scheduleState.value.selectedDayDetailsList?.shifts?.size)
        assertEquals(NavRoute.DayDetailsScreen.route, nav.currentDestination?.route)
    }
}
