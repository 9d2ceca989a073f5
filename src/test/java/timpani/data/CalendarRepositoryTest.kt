package timpani.data

import androidx.test.core.app.ApplicationProvider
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
}
