/*
 * Drives HomeActivity under Robolectric against the replacement server, through one SignedInApp
 * helper that the class holds rather than extends. Each test starts signed in and ends with the
 * helper stopped. The checks read either the server's stored notification records or what the home
 * screen shows and routes to. Push tests skip real delivery: they hand a RemoteMessage straight to
 * the messaging service, take the one system notification it posts, and open HomeActivity with
 * that notification's saved intent.
 */
package com.pritazo.inspire.features.notification

import android.app.Notification
import android.app.NotificationManager
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.json.AppPreferences
import app.navigation.NavRoute
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.pritazo.inspire.R
import com.pritazo.inspire.features.badges.fragment.BadgesFragment
import com.pritazo.inspire.features.home.activities.HomeActivity
import com.pritazo.inspire.features.notification.data.HcaInspireFirebaseMessagingService
import com.pritazo.inspire.features.timpani.presentation.fragments.TimpaniFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.SignedInApp
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The notifications tab, opening a notification, a received push and the unread badge, from HomeActivity. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    /**
     * JUnit 4 makes a new instance of the class for each test, so every test gets its own helper
     * and server state.
     */
    private val s = SignedInApp(timpani = true)

    @Before
    fun start() = s.signIn()

    @After
    fun stop() = s.stop()

    /**
     * Only clicks the tab and does not wait, so callers poll through shows or waitFor before
     * asserting.
     */
    private fun notificationsTab(): HomeActivity {
        val home = s.open(HomeActivity::class.java)
        home.findViewById<View>(R.id.action_notifications)!!.performClick()
        return home
    }

    /**
     * Re-reads the server state on every call, so waitFor can poll it for a change. first throws
     * if no record has this id.
     */
    private fun onServer(id: Int) = s.server.state("notifications").asJsonArray.map { it.asJsonObject }.first { it["id"].asInt == id }

    /**
     * as? gives null while the fragment is absent or of another type, so a waitFor on the route
     * keeps polling instead of failing on a cast.
     */
    private fun route(home: HomeActivity) = (home.supportFragmentManager.findFragmentByTag("TimpaniFragment") as? TimpaniFragment)?.currentRoute()

    @Test
    fun theNotificationsTabListsAppAndSchedulingItemsAndMarksThemSeen() {
        val home = notificationsTab()
        assertTrue(s.shows(home, "You earned the Team Player badge"))
        assertTrue(s.shows(home, "The February schedule is posted"))
        assertTrue(s.shows(home, "Complete your talent profile"))
        // Record 1203 is marked seen only because the tab was opened; nothing in this test taps
        // it.
        assertTrue(s.waitFor { onServer(1203)["isSeen"].asBoolean })
    }

    @Test
    fun tappingANotificationMarksItReadAndOpensItsScreen() {
        val home = notificationsTab()
        s.tap(home, "Complete your talent profile")
        // Tapping sets isRead, a separate flag from the isSeen that opening the tab sets.
        assertTrue(s.waitFor { onServer(1203)["isRead"].asBoolean })
        assertTrue(s.waitFor { route(home) == NavRoute.AboutMeScreen.route })
    }

    @Test
    fun aBadgeNotificationOpensMyBadges() {
        val home = notificationsTab()
        s.tap(home, "You earned the Team Player badge")
        // A lambda, so each call searches the fragments again; the view stays null until the
        // fragment has created it.
        val badges = { home.supportFragmentManager.fragments.firstOrNull { it is BadgesFragment }?.view }
        assertTrue(s.waitFor { badges() != null })
        s.assertShows(badges()!!, "Pre", "Te")
        // drawn on its own background, not over the notifications, each badge's name on one line
        assertEquals(255, (badges()!!.background as ColorDrawable).alpha)
        // Each piece is found by its exact text and turned into its window position, an [x, y]
        // pair.
        val (pre, cep, tor) = listOf("Pre", "cep", "tor").map { t -> s.views(badges()!!, TextView::class.java).first { it.text.toString() == t } }
            .map { IntArray(2).also(it::getLocationInWindow) }
        // The three pieces make one line when they share y and x rises from the first to the last.
        assertTrue(pre[1] == cep[1] && cep[1] == tor[1] && pre[0] < cep[0] && cep[0] < tor[0])
        // Tapping the badge notification must not also leave the moved-schedule dialog on screen.
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing && s.texts(it.window!!.decorView).any { t -> "Your schedule has moved" in t } })
    }

    @Test
    fun theNotificationsTabShowsTheUnreadCount() {
        val home = s.open(HomeActivity::class.java)
        // The badge text is polled because the count arrives from the server after the activity
        // opens.
        assertTrue(s.waitFor { home.findViewById<TextView>(R.id.notification_badge_count)?.text?.toString() == "2" })
    }

    @Test
    fun aPushShowsASystemNotificationThatOpensItsScreenAndTheTokenIsKept() {
        // create() runs the service's onCreate, so onMessageReceived can be called directly
        // without any FCM delivery.
        val service = Robolectric.buildService(HcaInspireFirebaseMessagingService::class.java).create().get()
        // FCM data values are all strings.
        service.onMessageReceived(RemoteMessage.Builder("fcm").setData(mapOf("id" to "1301", "notificationType" to "71",
            "text" to "Sam withdrew the swap request", "isRead" to "false", "params" to "{\"swap_id\":\"9\"}")).build())
        // single() fails unless the push posted exactly one system notification.
        val shown = shadowOf(s.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Sam withdrew the swap request", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())

        // A withdrawn swap opens the notifications tab.
        val home = s.open(HomeActivity::class.java, shadowOf(shown.contentIntent).savedIntent)
        // The route is read from TimpaniFragment, so this also proves the saved intent reached
        // that fragment.
        assertTrue(s.waitFor { route(home) == NavRoute.NotificationScreen.route })
        assertTrue(s.shows(home, "Complete your talent profile"))
        // The token comes from FirebaseMessaging's task result. The app must have stored that same
        // token under push_notification_token.
        val token = FirebaseMessaging.getInstance().token.result
        assertEquals(token, s.app.graph.get(AppPreferences::class.java).getString("push_notification_token"))
    }

    @Test
    fun aPushWithADateOpensTheScheduleOnThatDay() {
        val service = Robolectric.buildService(HcaInspireFirebaseMessagingService::class.java).create().get()
        // Here params carries a start_date instead of a swap id, and that date decides which
        // schedule day opens.
        service.onMessageReceived(RemoteMessage.Builder("fcm").setData(mapOf("id" to "1302", "notificationType" to "60",
            "text" to "The March schedule is posted", "isRead" to "false", "params" to "{\"start_date\":\"2025-03-10T07:00:00\"}")).build())
        val shown = shadowOf(s.app.getSystemService(NotificationManager::class.java)).allNotifications.single()

        val home = s.open(HomeActivity::class.java, shadowOf(shown.contentIntent).savedIntent)
        assertTrue(s.waitFor { route(home) == NavRoute.TimpaniScreen.route })
        // The day from start_date must appear as a schedule day node's test tag, built from the
        // SCHEDULE_DAY_ prefix and the date.
        assertTrue(s.waitFor { s.nodes(home).any { it.config.getOrNull(SemanticsProperties.TestTag) == "SCHEDULE_DAY_2025-03-10" } })
    }
}
