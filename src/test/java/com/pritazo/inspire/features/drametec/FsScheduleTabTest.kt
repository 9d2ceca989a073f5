package com.pritazo.inspire.features.drametec

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import testing.SignedInApp
import app.schedule.model.FilterCategory
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.R
import com.pritazo.inspire.features.drametec.view.activities.FsFilterActivity
import com.pritazo.inspire.features.drametec.view.activities.FsShiftCodeActivity
import com.pritazo.inspire.features.drametec.view.fragments.DeptCalendarFragment
import com.pritazo.inspire.features.home.activities.HomeActivity
import com.pritazo.inspire.models.ui.drametec.ShiftCodeResultNavigationModel
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The older Schedule tab (facility scheduling) as the app opens it: HomeActivity's Schedule tab
 * for a signed-in user who has the Schedule feature and is not live in Timpani.
 */
@RunWith(RobolectricTestRunner::class)
class FsScheduleTabTest {
    // This user has the FS account (its base URL, as onboarding stores it) and is not live in Timpani;
    // the seed's FS schedule (from Sunday 2025-02-02) moved, whole weeks, to start next week.
    private val weeks = ChronoUnit.WEEKS.between(LocalDate.parse("2025-02-02"), LocalDate.now()) + 1
    @get:org.junit.Rule val test = org.junit.rules.TestName()
    private val s = SignedInApp(seed = { seed ->
        Regex("20\\d\\d-\\d\\d-\\d\\d").replace(seed) { LocalDate.parse(it.value).plusWeeks(weeks).toString() }
            .replace("\"isLiveInTimpani\": true", "\"isLiveInTimpani\": false")
            .replace("\"fsBaseUrl\": null", "\"fsBaseUrl\": \"{base}/fs/\", \"userFeatures\": [\"Schedule\"]")
            // one test's server holds the current schedule period alone
            .let { if (test.methodName != "aScheduleOfOnePeriodIsShown") it else
                com.google.gson.JsonParser.parseString(it).asJsonObject.apply { getAsJsonArray("fsSchedules").remove(1) }.toString() }
            // another's FS profile has no primary skill
            .let { if (test.methodName == "aProfileWithNoPrimarySkillStillShowsMySchedule") it.replace("\"primary\": true", "\"primary\": false") else it }
            // another's current schedule is a plan sheet (its self-schedule open phase) whose open needs are all filled, with a D12
            // self-schedule need
            .let { if (test.methodName != "aSelfScheduleNeedIsListedWhenNoOpenNeedIsLeft") it else LocalDate.parse("2025-02-11").plusWeeks(weeks).let { d ->
                it.replaceFirst("\"status\": \"Posted\"", "\"status\": \"Plan Sheet\"").replace("\"needStatus\": \"Open\"", "\"needStatus\": \"Filled\"").replace("\"fsSelfScheduleNeeds\": []", """"fsSelfScheduleNeeds": [{"id": "SN1",
                    "tenantId": "T1", "facilityId": 21, "coid": "C21", "facilityName": "Riverside Medical Center", "departmentId": 41, "departmentName": "4 West Med-Surg",
                    "departmentCode": "4W", "departmentShiftId": 7, "shiftCode": "D12", "skillId": 1, "skill": "RN", "date": "${d}T00:00:00",
                    "startTime": "${d}T07:00:00", "endTime": "${d}T19:00:00", "offset": 0, "shiftMembers": []}]""") } }
    })
    private val server get() = s.server
    private lateinit var home: HomeActivity
    private val first = LocalDate.parse("2025-02-02").plusWeeks(weeks)
    private val period get() = "%tb %<td - %tb %<td".format(first, first.plusDays(27))

    @Before
    fun start() {
        val app = ApplicationProvider.getApplicationContext<HcaInspire>()
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        s.signIn()
        home = s.home()
    }

    @After
    fun stop() = s.stop()

    private fun texts(v: View = home.window.decorView): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitFor(what: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 15_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return what()
    }

    /** The texts of [root] the user sees: shown and inside the screen. */
    private fun shown(root: View) = views(root).filter { it is TextView && it.isShown && it.getGlobalVisibleRect(android.graphics.Rect()) }.map { (it as TextView).text.toString() }

    /** Scrolls [v] into the screen, as the user does to reach it. */
    private fun scrollTo(v: View) {
        v.requestRectangleOnScreen(android.graphics.Rect(0, 0, v.width, v.height), true)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Taps the shown text [text] (in a view of [id], if given) as the user does: the nearest view that answers a click. */
    private fun tap(text: String, root: View = home.window.decorView, id: Int? = null) {
        var v: View? = views(root).firstOrNull { it is TextView && it.text.toString() == text && it.isShown && (id == null || it.id == id) }
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        assertTrue("no $text in ${texts(root)}", v?.performClick() == true)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    /** Taps the Compose element showing [text] (its click action, as a tap runs it). */
    private fun composeTap(text: String) {
        val node = { views(home.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && n.config.getOrNull(SemanticsActions.OnClick) != null } }
        assertTrue("no $text", waitFor { node() != null })
        node()!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun fragment(tag: String): View? = home.supportFragmentManager.findFragmentByTag(tag)?.view

    /** The day view of [day] of the schedule, opened from the calendar grid. */
    private fun openDay(day: LocalDate) {
        openScheduleTab()
        // the cell's day number, not a day's need count showing the same number
        tap(day.dayOfMonth.toString(), home.findViewById(R.id.fs_pager)!!, R.id.item_text_one)
        assertTrue(waitFor { fragment("FsDayViewFragment")?.findViewById<View>(R.id.btnSubmitRequest)?.isShown == true })
    }

    private fun openScheduleTab() {
        home.findViewById<View>(R.id.action_schedule)!!.performClick()
        assertTrue(texts().toString(), waitFor { texts().any { period in it } })
    }

    /** A finger's tap on the middle of [v] where it is drawn (whatever the screen has there takes it). */
    private fun tapWhereDrawn(v: View) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            v.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun back() {
        home.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun myScheduleShowsTheSchedulePeriodFromTheServer() {
        openScheduleTab()
    }

    @Test
    fun aScheduleOfOnePeriodIsShown() {
        // no period before or after it to load beside it
        openScheduleTab()
    }

    @Test
    fun aProfileWithNoPrimarySkillStillShowsMySchedule() {
        // (the FS profile's one skill is not flagged primary here, see the seed above)
        openScheduleTab()
    }

    @Test
    fun theDayViewListsMyShift() {
        openDay(first.plusDays(1))
        val day = fragment("FsDayViewFragment")!!
        assertTrue(texts(day).toString(), waitFor { texts(day).any { "D12" in it } })
    }

    @Test
    fun aTimeOffRequestWithAShiftCodeIsHeldByTheServer() {
        val day = first.plusDays(3)
        openDay(day)
        fragment("FsDayViewFragment")!!.findViewById<View>(R.id.btnSubmitRequest)!!.performClick()
        assertTrue(waitFor { fragment("FsSubmitRequestFragment")?.findViewById<View>(R.id.linearSecond)?.isShown == true })
        fragment("FsSubmitRequestFragment")!!.findViewById<View>(R.id.linearSecond)!!.performClick()
        // The shift-code picker (FsShiftCodeActivity) answers with the chosen code.
        val picker = shadowOf(home).nextStartedActivityForResult
        assertEquals(FsShiftCodeActivity::class.java.name, picker.intent.component!!.className)
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("RESULT_SHIFT_CODE_BUNDLE",
            Bundle().apply { putParcelable("RESULT_SHIFT_CODE", ShiftCodeResultNavigationModel("PTO", 301)) }))
        waitFor { views(fragment("FsSubmitRequestFragment")!!).any { it is TextView && it.text == home.getString(R.string.submit_action) && it.isEnabled } }
        // The day's row is drawn: its start time and hours are set there.
        val request = fragment("FsSubmitRequestFragment")!!
        // the chosen day's number reads white on its selection mark (DayRequestView's selected style)
        assertEquals(android.graphics.Color.WHITE, views(request.findViewById(R.id.dayRequestView)!!).filterIsInstance<TextView>()
            .first { it.id == R.id.divider_label && it.text.toString() == day.dayOfMonth.toString() }.currentTextColor)
        assertTrue(waitFor { request.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerDays)!!.childCount == 1 })
        scrollTo(request.findViewById(R.id.recyclerDays)!!)
        assertTrue(shown(request).toString(), waitFor { shown(request).containsAll(listOf(home.getString(R.string.request_start_time), home.getString(R.string.request_hours))) })
        tap(home.getString(R.string.request_start_time), request)
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.TimePickerDialog).apply { updateTime(9, 30) }
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        tap(home.getString(R.string.request_hours), request)
        val hours = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        hours.findViewById<android.widget.NumberPicker>(R.id.hourPicker)!!.value = 8
        hours.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown(request).toString(), shown(request).containsAll(listOf("9:30 AM", "8")))
        tap(home.getString(R.string.submit_action), request)
        assertTrue(server.state("fsRequests").toString(), waitFor {
            server.state("fsRequests").asJsonArray.map { it.asJsonObject }.any { it["date"].asString == day.toString() && it["departmentShiftId"].asInt == 301
                && it["startTime"].asString.startsWith("${day}T09:30:00") && it["hours"].asInt == 8 }
        })
        // The form closes on the day view, refreshed with the new request: its shift code and times as the server works them out.
        assertTrue(seen(), until { fragment("FsSubmitRequestFragment") == null && fragment("FsDayViewFragment")?.findViewById<View>(R.id.btn_withdraw)?.isShown == true
            && texts(fragment("FsDayViewFragment")!!).containsAll(listOf("PTO", "09:30 AM - 05:30 PM")) })
        // back on the calendar, the day shows the request's marker
        back()
        assertTrue(seen(), until { fragment("FsDayViewFragment") == null && marker(day) { it is TextView && it.id == R.id.event_background_v && it.text.toString() == "R" } })
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun theTimeOffFormsPickersAndDiscardDialogReadOnTheirBackground() {
        openDay(first.plusDays(3))
        fragment("FsDayViewFragment")!!.findViewById<View>(R.id.btnSubmitRequest)!!.performClick()
        assertTrue(waitFor { fragment("FsSubmitRequestFragment")?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerDays)?.childCount == 1 })
        val request = fragment("FsSubmitRequestFragment")!!
        scrollTo(request.findViewById(R.id.recyclerDays)!!)
        // Each shown word and button of the latest dialog against the colour drawn most behind it (the dialog drawn as the screen shows it).
        val unreadable = { what: String ->
            val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()!!
            val root = dialog.window!!.decorView
            val drawn = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888).also { root.draw(android.graphics.Canvas(it)) }
            views(root).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() && it.width > 0 }.mapNotNull { t ->
                val at = IntArray(2).also(t::getLocationInWindow)
                val back = (at[0] until at[0] + t.width).flatMap { x -> (at[1] until at[1] + t.height).map { y -> drawn.getPixel(x, y) } }.groupingBy { it }.eachCount().maxBy { it.value }.key
                val ratio = testing.contrast(androidx.core.graphics.ColorUtils.compositeColors(t.currentTextColor, back), back)
                "$what '${t.text}' %.1f:1".format(ratio).takeIf { ratio < 4.5 }
            }
        }
        // the start-time picker: its clock's header and its buttons
        tap(home.getString(R.string.request_start_time), request)
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() is android.app.TimePickerDialog)
        val time = unreadable("time picker")
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.TimePickerDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // the Hours picker (its style is the error dialog's too)
        tap(home.getString(R.string.request_hours), request)
        val hours = unreadable("hours picker")
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // leaving the changed form asks "Sorry / Discard your changes?"
        home.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(home.getString(R.string.description_sorry_discard_changes),
            org.robolectric.shadows.ShadowDialog.getLatestDialog()!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        val discard = unreadable("discard dialog")
        assertEquals(emptyList<String>(), time + hours + discard)
    }

    @Test
    fun aShiftOfTheDayOpensItsDetailWithItsSwapState() {
        // (the shift of the first day has a swap pending: the day shows that swap instead, see mySwapRequests...)
        openDay(first.plusDays(10))
        assertTrue(waitFor { texts(fragment("FsDayViewFragment")!!).any { "D12" in it } })
        tap("D12", fragment("FsDayViewFragment")!!)
        // A tradable shift offers its trade; its colleagues on the shift come from the server.
        assertTrue(texts().toString(), until { fragment("FsShiftDetailFragment")?.let { texts(it).contains(home.getString(R.string.text_request_shift_trade)) && texts(it).contains("Lee Tran") } == true })
        // The partial-needs count of an open need is not shown for it.
        val detail = shown(fragment("FsShiftDetailFragment")!!)
        assertTrue(detail.toString(), "0" !in detail)
    }


    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen: the default 470dp, less the bottom bar, holds one week's row
    fun aDayMarkedUnavailableIsHeldByTheServer() {
        val day = first.plusDays(4)
        openDay(day)
        // the button's words, in the code's blue and then its error red, read on the colour drawn behind the button (through its clear fill)
        val button = { fragment("FsDayViewFragment")!!.findViewById<com.google.android.material.button.MaterialButton>(R.id.requestUnavailability)!! }
        val reads = { testing.contrast(button().currentTextColor, androidx.core.graphics.ColorUtils.compositeColors(button().backgroundTintList!!.getColorForState(button().drawableState, 0),
            generateSequence(button().parent as View) { it.parent as? View }.firstNotNullOf { (it.background as? android.graphics.drawable.ColorDrawable)?.color })) >= 4.5 }
        assertTrue(waitFor { button().currentTextColor == home.getColor(R.color.btn_normal_blue) })
        assertTrue(reads())
        button().performClick()
        // The day grid has a week a row: its eighth day starts the second row, under the first.
        val composed = { views(home.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.let { it.joinToString() to n.boundsInRoot } } }
        assertTrue(waitFor { composed().count { it.first.toIntOrNull() != null } >= 8 })
        val days = composed().filter { it.first.toIntOrNull() != null }.map { it.second }
        assertTrue(days.toString(), days[6].top == days[0].top && days[7].top > days[0].top && days[7].right == days[0].right)
        assertTrue(composed().toString(), composed().any { it.first == "Availability" } && composed().none { it.first == "Address" })
        composeTap("I prefer not to work")
        composeTap("Submit")
        assertTrue(server.state("fsUnavailabilities").toString(), waitFor {
            server.state("fsUnavailabilities").asJsonArray.any { it.asJsonObject["startDate"].asString == day.toString() }
        })
        // the screen closes with the day view; the day, opened again, offers to edit its unavailability, and the button opens the screen
        val unavailability = { home.supportFragmentManager.fragments.any { it.javaClass.simpleName == "FsUnavailabilityFragment" } }
        assertTrue(seen(), until { !unavailability() && fragment("FsDayViewFragment") == null })
        // the calendar marks the day unavailable, its marker (drawn on no fill of its own) showing on the white cell
        assertTrue(seen(), until { marker(day) { it.id == R.id.event_background_iv && shadowOf((it as android.widget.ImageView).drawable).createdFromResId == R.drawable.ic_tooltip_unavailabilty
            && testing.contrast((it.drawable as android.graphics.drawable.GradientDrawable).color!!.defaultColor, android.graphics.Color.WHITE) >= 3.0 } })
        openDay(day)
        assertTrue(seen(), waitFor { button().text.toString() == home.getString(R.string.fs_edit_unavailability) && button().currentTextColor == home.getColor(R.color.error_color) })
        assertTrue(reads())
        button().performClick()
        assertTrue(seen(), waitFor { unavailability() && composed().any { it.first == "Availability" } })
        // it opens with "I prefer not to work" chosen; choosing available and Submit gives the day back
        val chosen = { text: String -> views(home.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }.any { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("checkmark") == true } }
        assertTrue(chosen("I prefer not to work") && !chosen("I am available for work"))
        composeTap("I am available for work")
        composeTap("Submit")
        assertTrue(server.state("fsUnavailabilities").toString(), waitFor {
            server.state("fsUnavailabilities").asJsonArray.none { it.asJsonObject["startDate"].asString == day.toString() }
        })
        assertTrue(seen(), until { !unavailability() && fragment("FsDayViewFragment") != null && button().text.toString() == home.getString(R.string.fs_post_as_unavailable) })
        back()
        assertTrue(seen(), until { fragment("FsDayViewFragment") == null && marker(day) { it is TextView && it.id == R.id.item_text_one }
            && !marker(day) { it.id == R.id.event_background_iv && shadowOf((it as android.widget.ImageView).drawable).createdFromResId == R.drawable.ic_tooltip_unavailabilty } })
    }

    /** Whether the calendar's cell of [day] shows a marker that [which] picks. */
    private fun marker(day: LocalDate, which: (View) -> Boolean) = views(home.findViewById(R.id.fs_pager)!!)
        .filter { it.id == R.id.item_text_one && (it as TextView).text.toString() == day.dayOfMonth.toString() && it.isShown }
        .any { cell -> views(cell.parent as View).any { it.isShown && which(it) } }

    @Test
    fun theDepartmentViewShowsTheDepartmentSchedule() {
        openScheduleTab()
        home.findViewById<View>(R.id.user_date_text)!!.performClick()
        org.robolectric.shadows.ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.department_option)!!.performClick()
        val dept = { home.supportFragmentManager.findFragmentByTag("calendar")!!.childFragmentManager.fragments.firstOrNull { it is DeptCalendarFragment }?.view }
        // This week the department has no shifts; next week it has one row per staff member with their shifts.
        assertTrue(seen(), until { dept()?.let { shown(it).containsAll(listOf("4 West Med-Surg", home.getString(R.string.empty_schedules))) } == true })
        dept()!!.findViewById<View>(R.id.next_button)!!.performClick()
        assertTrue(seen(), until { dept()?.let { shown(it).containsAll(listOf("Reyes, Dana RN", "D12")) } == true })
        val rows = views(dept()!!).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first { it.id == R.id.recycler_list_secondary_list && it.isShown && it.getGlobalVisibleRect(android.graphics.Rect()) }
        rows.scrollToPosition(1)
        assertTrue(seen(), until { shown(rows).containsAll(listOf("Okafor, Sam RN", "N12")) })
    }

    @Test
    fun theDaysFilterOpensTheOpenNeedsFilter() {
        openDay(first.plusDays(1))
        fragment("FsDayViewFragment")!!.findViewById<View>(R.id.txtFilter)!!.performClick()
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(FsFilterActivity::class.java.name, started.intent.component!!.className)
        val filter = s.open(FsFilterActivity::class.java, started.intent)
        assertTrue(texts(filter.window.decorView).toString(), waitFor { texts(filter.window.decorView).contains("Open Needs") })
    }

    /** Confirms the latest dialog (its positive button). */
    private fun confirm() {
        when (val d = org.robolectric.shadows.ShadowDialog.getLatestDialog()) {
            is androidx.appcompat.app.AlertDialog -> d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            is android.app.AlertDialog -> d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            else -> throw AssertionError("no dialog: $d")
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withdrawingATimeOffRequestFromTheDayViewRemovesItFromTheServer() {
        openDay(first.plusDays(8))
        val withdraw = { fragment("FsDayViewFragment")!!.findViewById<View>(R.id.btn_withdraw) }
        assertTrue(waitFor { withdraw()?.isShown == true })
        withdraw()!!.performClick()
        confirm()
        assertTrue(server.state("fsRequests").toString(), waitFor { server.state("fsRequests").asJsonArray.none { it.asJsonObject["requestId"].asString == "R1" } })
    }

    @Test
    fun anOpenNeedIsRequestedAndCancelledFromItsShiftDetail() {
        val status = { server.state("fsOpenNeeds").asJsonArray.first { it.asJsonObject["id"].asString == "N1" }.asJsonObject["needStatus"].asString }
        openDay(first.plusDays(5))
        val day = { fragment("FsDayViewFragment")!! }
        assertTrue(texts(day()).toString(), waitFor { texts(day()).contains("D12") })
        tap("D12", day())
        val detail = { fragment("FsShiftDetailFragment") }
        assertTrue(waitFor { detail()?.let { texts(it).contains(home.getString(R.string.action_release_shift)) } == true })
        tap(home.getString(R.string.action_release_shift), detail()!!)
        // Once requested, the detail closes on the day view, which lists the need as requested; its detail withdraws the request.
        assertTrue(seen(), until { status() == "Requested" && detail() == null
            && views(day()).any { it is TextView && it.text == home.getString(R.string.my_schedule_requested) && it.isShown } })
        tap("D12", day())
        assertTrue(waitFor { detail()?.findViewById<View>(R.id.btn_withdraw)?.isShown == true })
        detail()!!.findViewById<View>(R.id.btn_withdraw)!!.performClick()
        confirm()
        assertTrue(server.state("fsAssignments").toString(), waitFor {
            status() == "Open" && server.state("fsAssignments").asJsonArray.none { it.asJsonObject["needId"]?.asString == "N1" }
        })
    }

    @Test
    fun aShiftDetailsArrowAndBackReturnToTheDayViewOneStepAtATime() {
        openDay(first.plusDays(10))
        val day = { fragment("FsDayViewFragment") }
        val arrow = { fragment("FsShiftDetailFragment")?.findViewById<View>(R.id.button)?.takeIf { it.isShown } }
        assertTrue(seen(), until { texts(day()!!).contains("D12") })
        tap("D12", day()!!)
        assertTrue(seen(), until { arrow() != null })
        back()
        assertTrue(seen(), until { fragment("FsShiftDetailFragment") == null && day()?.isShown == true })
        tap("D12", day()!!)
        assertTrue(seen(), until { arrow() != null })
        tapWhereDrawn(arrow()!!)
        assertTrue(seen(), until { fragment("FsShiftDetailFragment") == null && day()?.isShown == true })
        // the next back closes the day view on the schedule
        back()
        assertTrue(seen(), until { day() == null && texts().any { period in it } } && !home.isFinishing)
    }

    @Test
    fun aRequestsDiscardAndBackReturnToTheDayView() {
        openDay(first.plusDays(3))
        val form = { fragment("FsSubmitRequestFragment") }
        val open = {
            fragment("FsDayViewFragment")!!.findViewById<View>(R.id.btnSubmitRequest)!!.performClick()
            assertTrue(waitFor { form()?.findViewById<View>(R.id.linearSecond)?.isShown == true })
        }
        val onDay = { until { form() == null && fragment("FsDayViewFragment")?.findViewById<View>(R.id.btnSubmitRequest)?.isShown == true } }
        // a chosen shift code is a change: Cancel asks first, and Discard returns to the day
        open()
        form()!!.findViewById<View>(R.id.linearSecond)!!.performClick()
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("RESULT_SHIFT_CODE_BUNDLE",
            Bundle().apply { putParcelable("RESULT_SHIFT_CODE", ShiftCodeResultNavigationModel("PTO", 301)) }))
        assertTrue(waitFor { views(form()!!).any { it is TextView && it.text == home.getString(R.string.submit_action) && it.isEnabled } })
        tapWhereDrawn(views(form()!!).first { it is TextView && it.text == home.getString(R.string.cancel) })
        val discard = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(home.getString(R.string.button_discard), discard.getButton(android.content.DialogInterface.BUTTON_POSITIVE).text.toString())
        confirm()
        assertTrue(seen(), onDay())
        // an untouched form closes on back
        open()
        back()
        assertTrue(seen(), onDay())
    }

    @Test
    fun aScheduleRequestWithNoDayChosenCannotBeSubmitted() {
        val day = first.plusDays(3)
        openDay(day)
        fragment("FsDayViewFragment")!!.findViewById<View>(R.id.btnSubmitRequest)!!.performClick()
        assertTrue(waitFor { fragment("FsSubmitRequestFragment")?.findViewById<View>(R.id.linearSecond)?.isShown == true })
        val request = fragment("FsSubmitRequestFragment")!!
        request.findViewById<View>(R.id.linearSecond)!!.performClick()
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("RESULT_SHIFT_CODE_BUNDLE",
            Bundle().apply { putParcelable("RESULT_SHIFT_CODE", ShiftCodeResultNavigationModel("PTO", 301)) }))
        val submit = views(request).first { it is TextView && it.text == home.getString(R.string.submit_action) }
        assertTrue(waitFor { submit.isEnabled })
        // The day the page opened on is chosen; tapping it in the calendar leaves no day.
        tap(day.dayOfMonth.toString(), request.findViewById(R.id.dayRequestView)!!)
        assertTrue(waitFor { request.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerDays)!!.adapter!!.itemCount == 0 })
        assertTrue(waitFor { !submit.isEnabled })
    }

    @Test
    fun schedulingPreferencesLoadAndTheSavedOnesAreHeldByTheServer() {
        openScheduleTab()
        tapOnScreen(home.getString(R.string.my_preferences), home.findViewById(R.id.fs_toolbar)!!)
        val prefs = { fragment("fs_manage_preferences") }
        val monday = { prefs()?.let { p -> views(p).filterIsInstance<android.widget.Spinner>().firstOrNull { it.tag == 1 } } }
        // Monday's saved preference is loaded into its row.
        assertTrue(waitFor { monday()?.selectedItem == "I prefer to work" })
        monday()!!.setSelection(0)
        tap(home.getString(R.string.shift_pattern_nights), prefs()!!)
        assertTrue(waitFor { prefs()!!.findViewById<View>(R.id.detailOne)!!.isEnabled })
        prefs()!!.findViewById<View>(R.id.detailOne)!!.performClick()
        assertTrue(server.state("fsPreferences").toString(), waitFor {
            server.state("fsPreferences").asJsonObject.let { it["shiftPattern"].asInt == 3 && it["daysOfWeek"].asJsonArray[1].asJsonObject["avaliablity"].asString == "No preference" }
        })
    }

    @Test
    fun choosingAShiftInTheFilterNarrowsTheDaysOpenNeeds() {
        openDay(first.plusDays(6))
        val day = { fragment("FsDayViewFragment")!! }
        assertTrue(texts(day()).toString(), waitFor { texts(day()).containsAll(listOf("D12", "N12")) })
        day().findViewById<View>(R.id.txtFilter)!!.performClick()
        val started = shadowOf(home).nextStartedActivityForResult
        val filter = s.open(FsFilterActivity::class.java, started.intent)
        val root = { filter.window.decorView }
        // The filter's choices come from the day's open needs: both of its shifts.
        val list = { filter.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list)!! }
        assertTrue(texts(root()).toString(), waitFor { list().adapter?.itemCount == 4 })
        list().scrollToPosition(3)
        assertTrue(texts(root()).toString(), waitFor { texts(root()).contains(FilterCategory.SHIFT.label) })
        tap(FilterCategory.SHIFT.label, root())
        assertTrue(texts(root()).toString(), waitFor { texts(root()).containsAll(listOf("D12", "N12")) })
        tap("N12", root())
        filter.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(waitFor { filter.findViewById<View>(R.id.actionButton)?.isEnabled == true })
        filter.findViewById<View>(R.id.actionButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(home).receiveResult(started.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        assertTrue(texts(day()).toString(), waitFor { texts(day()).contains("N12") && !texts(day()).contains("D12") })
    }

    @Test
    fun aSelfScheduleNeedIsListedWhenNoOpenNeedIsLeft() {
        openDay(first.plusDays(9))
        val day = { fragment("FsDayViewFragment")!! }
        assertTrue(texts(day()).toString(), waitFor { texts(day()).contains("D12") })
    }

    @Test
    fun theScheduleHelpShowsTheMyScheduleLegend() {
        openScheduleTab()
        home.findViewById<View>(R.id.my_schedule_button)!!.performClick()
        assertTrue(waitFor { fragment("HelpFragment")?.let { texts(it).contains(home.getString(R.string.personal_schedule)) } == true })
    }

    @Test
    fun aColleaguesShiftOnTheDayIsNotListedAsMine() {
        openDay(first.plusDays(3))
        val day = fragment("FsDayViewFragment")!!
        // The colleague's own N12 shift that day is not mine.
        assertTrue(texts(day).toString(), waitFor { texts(day).contains("%tb %<td".format(first.plusDays(3))) })
        assertTrue(texts(day).toString(), texts(day).none { "N12" in it })
    }

    // ---- swap side: partial open needs, potential trades, swap requests, swap notifications ----

    /** Runs the main looper (and its clock) until the app or the server shows [what]; the server calls answer on their own threads. */
    private fun until(ms: Long = 60_000, what: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(5)
        }
        return what()
    }

    /** The view answering a tap on [text] under [root] where it is on the screen (not on a neighbouring page). */
    private fun onScreen(text: String, root: View, id: Int? = null): View? {
        var v: View? = views(root).firstOrNull { it is TextView && it.text.toString() == text && it.isShown && it.getGlobalVisibleRect(android.graphics.Rect()) && (id == null || it.id == id) }
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        return v
    }

    private fun tapOnScreen(text: String, root: View, id: Int? = null) {
        assertTrue("no $text in ${texts(root)}", until { onScreen(text, root, id) != null })
        onScreen(text, root, id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** What the screen shows, its fragments and its last toast, for a failure's message. */
    private fun seen() = texts().toString() + home.supportFragmentManager.fragments.map { it.tag + it.childFragmentManager.fragments.map { c -> c.tag } } +
        org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.javaClass.simpleName }

    private fun offers() = server.state("fsTradeOffers").asJsonArray.map { it.asJsonObject }
    private fun assignment(id: String) = server.state("fsAssignments").asJsonArray.map { it.asJsonObject }.first { it["id"].asString == id }

    /** How many of my requested swaps the swap screen [swaps] lists. */
    private fun requested(swaps: View?) = swaps?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list_recycler_view)?.adapter?.itemCount

    /** Leaves the screen [tag]. */
    private fun close(tag: String) {
        home.supportFragmentManager.findFragmentByTag(tag)?.let { home.supportFragmentManager.beginTransaction().remove(it).commitNow() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Confirms the swap screens' dialog (accept, reject, withdraw all). */
    private fun confirmSwap() {
        assertTrue(until { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.swap_confirm_button)?.isShown == true })
        org.robolectric.shadows.ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.swap_confirm_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anOpenNeedsPartialNeedsAreListedFromItsDetail() {
        openScheduleTab()
        home.findViewById<View>(R.id.next_button)!!.performClick()
        val next = "%tb %<td - %tb %<td".format(first.plusDays(28), first.plusDays(55))
        assertTrue(texts().toString(), until { texts().any { next in it } })
        tapOnScreen(first.plusDays(30).dayOfMonth.toString(), home.findViewById(R.id.fs_pager)!!, R.id.item_text_one)
        assertTrue(until { fragment("FsDayViewFragment")?.let { texts(it).contains("D12") } == true })
        tap("D12", fragment("FsDayViewFragment")!!)
        // the whole need's detail counts its partial needs; the count opens them (1922)
        val need = { fragment("FsShiftDetailFragment")?.findViewById<View>(R.id.headerRow) }
        assertTrue(texts().toString(), until { need()?.isShown == true })
        assertTrue(need()!!.performClick())
        assertTrue(seen(), until { fragment("FsPartialOpenNeedsFragment") != null })
        // it lists the need's partial (the D4 part of the day)
        val list = { fragment("FsPartialOpenNeedsFragment")!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!.adapter }
        assertTrue(seen(), until { list()?.itemCount == 1 })
        // and draws its row
        val rows = { fragment("FsPartialOpenNeedsFragment")!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!! }
        assertTrue(seen(), until { rows().childCount == 1 })
        // back returns to the need's detail
        back()
        assertTrue(seen(), until { fragment("FsPartialOpenNeedsFragment") == null && need()?.isShown == true })
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp") // a phone's screen: Robolectric's legacy text metrics (41px a line) leave no row under the shift and the search at 640dp
    fun aTradableShiftIsOfferedToAPartnerAndTheOfferIsHeldByTheServer() {
        openDay(first.plusDays(10))
        assertTrue(until { texts(fragment("FsDayViewFragment")!!).contains("D12") })
        tap("D12", fragment("FsDayViewFragment")!!)
        assertTrue(until { fragment("FsShiftDetailFragment")?.findViewById<View>(R.id.btn_withdraw)?.isShown == true })
        fragment("FsShiftDetailFragment")!!.findViewById<View>(R.id.btn_withdraw)!!.performClick()
        assertTrue(texts().toString(), until { fragment("FsPotentialSwapFragment")?.let { texts(it).contains("Sam Okafor") } == true })
        // my shift and the search field stand on the screen, and the colleague's row is tapped there
        val mine = fragment("FsPotentialSwapFragment")!!.findViewById<View>(R.id.detail)!!
        val shift = views(mine).filterIsInstance<TextView>().filter { it.text.isNotEmpty() }.map { it.text.toString() }
        assertTrue(shown(mine).toString(), shift.isNotEmpty() && shown(mine).containsAll(shift))
        assertTrue(fragment("FsPotentialSwapFragment")!!.findViewById<View>(R.id.search_input)!!.let { it.isShown && it.getGlobalVisibleRect(android.graphics.Rect()) })
        // the name search, answered by the server: "Zzyzx" lists no one, "Okafor" lists Sam
        val sam = { texts(fragment("FsPotentialSwapFragment")!!).contains("Sam Okafor") }
        val search = { name: String ->
            fragment("FsPotentialSwapFragment")!!.findViewById<TextView>(R.id.search_input)!!.run { text = name; onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) }
            assertTrue(seen(), until { org.robolectric.shadows.ShadowDialog.getShownDialogs().none { it.isShowing && it is com.pritazo.inspire.support.dialogs.LoadingDialog } })
        }
        search("Zzyzx")
        assertFalse(seen(), until(1_000) { sam() })
        search("Okafor")
        assertTrue(seen(), until { sam() })
        tapOnScreen("Sam Okafor", fragment("FsPotentialSwapFragment")!!)
        val swap = { views(fragment("FsPotentialSwapFragment")!!).first { it is TextView && it.text == home.getString(R.string.swap_action_label) } }
        assertTrue(until { swap().isEnabled })
        swap().performClick()
        assertTrue(offers().toString(), until { offers().any { it["requestorAssignmentId"].asString == "A3" && it["acceptorAssignmentId"].asString == "A2" } })
        // the server's answer leads on to my requested swaps (1915), which list the offer
        assertTrue(seen(), until { requested(fragment("FsSelviLinFragment")) == 1 })
        // and draws its row on the screen
        val rows = { fragment("FsSelviLinFragment")!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list_recycler_view)!! }
        assertTrue(seen(), until { rows().childCount == 1 && rows().getChildAt(0).getGlobalVisibleRect(android.graphics.Rect()) })
        assertTrue(seen(), org.robolectric.shadows.ShadowDialog.getShownDialogs().none { it.isShowing && it is com.pritazo.inspire.support.dialogs.LoadingDialog })
    }

    @Test
    fun mySwapRequestsAreListedAndWithdrawnAllOnTheServer() {
        openDay(first.plusDays(1))
        // the day's shift has my swap request pending: the day shows the swap, which opens my requested swaps (1915)
        assertTrue(seen(), until { texts(fragment("FsDayViewFragment")!!).contains("D12") })
        tap("D12", fragment("FsDayViewFragment")!!)
        assertTrue(seen(), until { requested(fragment("FsSelviLinFragment")) == 1 })
        // the offered trade's row names the partner's facility and department with its code
        assertTrue(seen(), until { texts(fragment("FsSelviLinFragment")!!).contains("Riverside Medical Center\n4 West Med-Surg 4W") })
        fragment("FsSelviLinFragment")!!.findViewById<View>(R.id.buttonSubmit)!!.performClick()
        assertTrue(until { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.swap_confirm_button)?.isShown == true })
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()!!
        val withdraw = dialog.findViewById<com.google.android.material.button.MaterialButton>(R.id.swap_confirm_button)!!
        // "Withdraw request", in the error colour, reads on the button's fill laid over the dialog's background
        val window = ((dialog.window!!.decorView.background as android.graphics.drawable.InsetDrawable).drawable as android.graphics.drawable.GradientDrawable).color!!.defaultColor
        val fill = androidx.core.graphics.ColorUtils.compositeColors(withdraw.backgroundTintList!!.getColorForState(withdraw.drawableState, 0), window)
        assertTrue(testing.contrast(withdraw.currentTextColor, fill) >= 4.5)
        confirmSwap()
        assertTrue(offers().toString(), until { offers().none { it["requestorAssignmentId"].asString == "A1" } })
    }

    @Test
    fun aSwapOfferedToMeAcceptedSwapsTheTwoAssignmentsOnTheServer() {
        openDay(first.plusDays(10))
        assertTrue(until { texts(fragment("FsDayViewFragment")!!).contains("N12") })
        tap("N12", fragment("FsDayViewFragment")!!)
        val details = { fragment("FsSelviLinFragment")?.findViewById<View>(R.id.action_button) }
        assertTrue(texts().toString(), until { details()?.isShown == true && texts(fragment("FsSelviLinFragment")!!).contains("Sam Okafor") })
        details()!!.performClick()
        confirmSwap()
        assertTrue(offers().toString(), until { assignment("A3")["shiftCode"].asString == "N12" })
        assertEquals("D12", assignment("A2")["shiftCode"].asString)
        assertEquals("Accepted", offers().first { it["id"].asString == "T2" }["status"].asString)
    }

    @Test
    fun swapNotificationsOpenTheirScreensUnlessTheUserIsLiveInTimpani() {
        fun push(vararg params: Pair<String, String>) = com.pritazo.inspire.features.timpani.domain.Notification(1L, params = mapOf(*params))
        val swaps = { home.supportFragmentManager.findFragmentByTag("FsSelviLinFragment")?.view }
        openScheduleTab()
        val access = HomeActivity::class.java.getDeclaredField("presenter").apply { isAccessible = true }
        assertTrue(until { (access.get(home) as features.home.HomePresenter).hasScheduleAccess() })
        // 1920: a swap I asked for opens my requested swaps
        home.onFragmentCallback(1920, push("AssignmentID" to "A1"))
        assertTrue(seen(), until { requested(swaps()) == 1 })
        close("FsSelviLinFragment")
        // 1921: a swap asked of me opens the offer with its answers
        home.onFragmentCallback(1921, push("RequestID" to "A3", "TradeOfferID" to "T2"))
        assertTrue(texts().toString(), until { swaps()?.findViewById<View>(R.id.action_button)?.isShown == true && texts(swaps()!!).contains("Sam Okafor") })
        close("FsSelviLinFragment")
        // a user live in Timpani gets the notice instead of the screen
        HomeActivity::class.java.getDeclaredField("timpaniUserFlags").apply { isAccessible = true }
            .set(home, com.pritazo.inspire.features.timpani.domain.TimpaniUserFlags.all(true))
        home.onFragmentCallback(1920, push("AssignmentID" to "A1"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(home.getString(R.string.message_live_in_timpani),
            org.robolectric.shadows.ShadowDialog.getLatestDialog()!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(null, swaps())
    }

    @Test
    fun anOfferNeedingApprovalIsHeldAcceptedAndARejectedOfferLeavesBothShifts() {
        fun push(vararg params: Pair<String, String>) = com.pritazo.inspire.features.timpani.domain.Notification(1L, params = mapOf(*params))
        val swaps = { home.supportFragmentManager.findFragmentByTag("FsSelviLinFragment")?.view }
        val answer = { id: Int -> swaps()?.findViewById<View>(id)?.takeIf { it.isShown } }
        openScheduleTab()
        // accepted, an offer the manager must approve waits: held accepted, the shifts unchanged, the screen says so
        home.onFragmentCallback(1921, push("RequestID" to "A1", "TradeOfferID" to "T3"))
        assertTrue(seen(), until { answer(R.id.action_button) != null })
        answer(R.id.action_button)!!.performClick()
        confirmSwap()
        assertTrue(offers().toString(), until { offers().first { it["id"].asString == "T3" }["status"].asString == "Accepted" })
        assertEquals("D12", assignment("A1")["shiftCode"].asString)
        assertTrue(seen(), until { answer(R.id.action_text_four) != null })
        close("FsSelviLinFragment")
        // rejected, an offer is held rejected and both shifts stay
        home.onFragmentCallback(1921, push("RequestID" to "A3", "TradeOfferID" to "T2"))
        assertTrue(seen(), until { answer(R.id.action_second_button) != null })
        answer(R.id.action_second_button)!!.performClick()
        confirmSwap()
        assertTrue(offers().toString(), until { offers().first { it["id"].asString == "T2" }["status"].asString == "Rejected" })
        assertEquals("D12", assignment("A3")["shiftCode"].asString)
        assertEquals("N12", assignment("A2")["shiftCode"].asString)
    }
}
