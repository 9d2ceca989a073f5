/*
 * Checks, under Robolectric, the rules that the Schedule tab's states derive and how the view
 * model reacts when the server refuses a withdraw. The first three tests build ScheduleTabState or
 * AddRequestState values by hand and read their derived flags, so they need no server. The last
 * test starts a stub server, gives its address through a system property, and sends a withdraw
 * event to TimpaniViewModel. It then runs the main looper until a toast appears. The finally block
 * stops the server and clears the property, so later tests see neither.
 */
package timpani

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.timpani.prefs.SettingsRepository
import app.timpani.state.AddRequestState
import app.timpani.state.ScheduleTabState
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.AddRequest
import com.pritazo.inspire.features.timpani.domain.EdOpenNeedsDetails
import com.pritazo.inspire.features.timpani.domain.EdOpenNeedsRequest
import com.pritazo.inspire.features.timpani.domain.InspireDataSource
import com.pritazo.inspire.features.timpani.domain.RoleDetails
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import com.pritazo.inspire.features.timpani.domain.WeeklyHourOverrides
import com.pritazo.inspire.features.timpani.domain.WeeklyProductiveHoursOverride
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.ReplacementServer
import timpani.events.CalendarIntent
import timpani.viewmodel.TimpaniViewModel

/** The rules the Schedule tab's request screens rest on: ED hours, weekly hours, the time-off form, a refused withdraw. */
@RunWith(RobolectricTestRunner::class)
class ScheduleRequestRulesTest {
    // the department needs an RN at 07:00 and at 19:00 (hours from 07:00)
    private val edNeeds = listOf(EdOpenNeedsDetails("Riverside Medical Center", "21", "Emergency Department", "51", false,
        listOf(RoleDetails("RN", List(24) { it == 0 || it == 12 }))))

    /**
     * Builds a state holding the fixed needs and a request for the same department id and role,
     * with whole-hour start and end times.
     */
    private fun ed(start: Int, end: Int) = ScheduleTabState(edOpenNeedsDetailsList = edNeeds,
        edOpenNeedsRequest = EdOpenNeedsRequest("Emergency Department", "51", "RN", LocalTime(start, 0), LocalTime(end, 0)))

    @Test
    fun anEdRequestLastsFourToTwelveHoursOverANeededHour() {
        // 07:00 to 15:00 is eight hours and covers the 07:00 need, so the request is complete.
        assertTrue(ed(7, 15).isEdOpenNeedsRequestComplete)
        // 07:00 to 09:00 is two hours, under the four-hour minimum.
        assertFalse(ed(7, 9).isEdOpenNeedsRequestComplete)
        // 07:00 to 20:00 is thirteen hours, over twelve, even though it covers both needed hours.
        assertFalse(ed(7, 20).isEdOpenNeedsRequestComplete)
        // 09:00 to 17:00 is eight hours but covers neither needed hour, 07:00 or 19:00.
        assertFalse(ed(9, 17).isEdOpenNeedsRequestComplete)
        // an end before the start runs into the next day
        assertTrue(ed(19, 3).isEdOpenNeedsRequestComplete)
    }

    @Test
    fun onlyChangedWeeksAreSentAndOnlyEditableOnesEnableSave() {
        // The weeks differ only in their last argument: the first is the week the assertions treat
        // as editable, and the second is the locked one.
        val weeks = listOf(WeeklyProductiveHoursOverride("Jan 4 - Jan 10", "2099-01-04", 36f, 0f, 0f, true),
            WeeklyProductiveHoursOverride("Jan 11 - Jan 17", "2099-01-11", 36f, 0f, 0f, false))
        // Only the locked week changes, from 36 to 30 hours, so no editable change exists to save.
        val lockedChanged = ScheduleTabState(weeklyProductiveHoursOverrideList = weeks,
            editWeeklyProductiveHoursOverrideList = listOf(weeks[0], weeks[1].copy(requestedHours = 30f)))
        assertFalse(lockedChanged.hasEditableHoursChange())
        // The editable week now goes to 40 hours and the locked week is back to its original.
        val changed = lockedChanged.copy(editWeeklyProductiveHoursOverrideList = listOf(weeks[0].copy(requestedHours = 40f), weeks[1]))
        assertTrue(changed.hasEditableHoursChange())
        // Only the changed week is sent: its start string becomes a LocalDate and it carries its
        // new hours, while the unchanged week is left out.
        assertEquals(listOf(WeeklyHourOverrides(LocalDate(2099, 1, 4), 40f)), changed.weeklyHourOverrides)
    }

    @Test
    fun aTimeOffRequestNeedsItsTypeStartDayAndBothTimes() {
        // The end date is null and the request still passes, so the end date is not one of the
        // required fields.
        val full = AddRequest("PTO", LocalDate(2099, 1, 4), null, LocalTime(9, 0), LocalTime(17, 0))
        assertTrue(AddRequestState(addRequest = full).isAddRequestValid())
        // Each copy drops one required field; an empty type string fails just as a null date or
        // time does.
        listOf(full.copy(selectedShiftType = ""), full.copy(selectedStartDate = null), full.copy(selectedStartTime = null), full.copy(selectedEndTime = null))
            .forEach { assertFalse(AddRequestState(addRequest = it).isAddRequestValid()) }
    }

    @Test
    fun aWithdrawTheServerRefusesShowsTheError() {
        // Port 0 lets the stub choose a free port, which baseUrl then reports.
        val server = ReplacementServer.start(0)
        System.setProperty("app.server.url", server.baseUrl())
        try {
            val graph = ApplicationProvider.getApplicationContext<HcaInspire>().graph
            val vm = TimpaniViewModel(graph.get(TimpaniRepository::class.java), graph.get(SettingsRepository::class.java), graph.get(InspireDataSource::class.java))
            // The stub holds no request with this id, so the withdraw comes back refused.
            vm.onScheduleTabEvent(CalendarIntent.OnWithdrawPickupRequestClicked(LocalDate(2099, 1, 4), "no-such-request"))
            // Polls for up to ten seconds. Each pass runs the main looper's pending tasks, then
            // sleeps 20 ms so background work can post its result.
            val deadline = System.currentTimeMillis() + 10_000
            while (vm.uiState.value.toast == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // After the failure the toast carries the generic error string and the loading flag is
            // cleared again.
            assertEquals(R.string.error_message, vm.uiState.value.toast?.title)
            assertFalse(vm.uiState.value.isLoading)
        } finally {
            // Runs even when an assertion fails, so no later test gets the stub's address.
            server.stop()
            System.clearProperty("app.server.url")
        }
    }
}
