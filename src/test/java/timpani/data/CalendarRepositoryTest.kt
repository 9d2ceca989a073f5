package timpani.data

import androidx.test.core.app.ApplicationProvider
import calendaredit.CalendarEditRequestDto
import calendaredit.Preference
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.features.timpani.domain.Result
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.ReplacementServer

/** The schedule calendar and its day detail, as the app's Timpani repository reads them from the replacement server. */
@RunWith(RobolectricTestRunner::class)
class CalendarRepositoryTest {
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
    fun calendarShowsTheUsersShiftAndItsDayDetail() = runBlocking {
        val repository = ApplicationProvider.getApplicationContext<HcaInspire>().graph.get(TimpaniRepository::class.java)
        val tomorrow = LocalDate.parse(java.time.LocalDate.now().toString()).plus(DatePeriod(days = 1))

        val calendar = (repository.getCalendar(tomorrow, true) as Result.Success).data
        assertTrue(tomorrow >= calendar.startDate && tomorrow <= calendar.endDate)
        assertEquals(1, calendar.dayDetailsList.single { it.date == tomorrow }.shifts.size)

        val day = (repository.getDayDetail(tomorrow, true, true) as Result.Success).data
        assertEquals("Dana Reyes", day.scheduledStaffList.single().name)
    }

    @Test
    fun preferencesAreOfferedForTheWeekendsAndSubmitted() = runBlocking {
        val repository = ApplicationProvider.getApplicationContext<HcaInspire>().graph.get(TimpaniRepository::class.java)
        val options = (repository.getPreferencesOptions(LocalDate(2026, 12, 14)) as Result.Success).data
        assertEquals(LocalDate(2026, 12, 19), options.weekendDates.first())
        assertEquals(4, options.maxRequestNotToWorkDays)

        val sent = repository.updateCalendarPreferences(CalendarEditRequestDto("S1", listOf(Preference("2026-12-19", "Off"))))
        assertTrue(sent is Result.Success)
        assertEquals("S1", server.state("submittedPreferences").asJsonArray[0].asJsonObject["scheduleId"].asString)
    }

    @Test
    fun swapOptionsListTheColleaguesShifts() = runBlocking {
        val repository = ApplicationProvider.getApplicationContext<HcaInspire>().graph.get(TimpaniRepository::class.java)
        val options = (repository.getSwapToOptions("TS1", LocalDate(2026, 12, 20)) as Result.Success).data
        assertEquals("Sam", options.single().firstName)
    }
}
