/*
 * Drives the app headlessly from its launch intent, one screen after another. Each started
 * activity is built with Robolectric, its visible texts are printed, its window is drawn to a
 * numbered PNG, and the intent it starts next becomes the next step. Sign-in and tab taps go
 * through the Compose semantics tree: composed finds a node, tap sends a touch at the node's
 * centre, and the PIN is set through the node's SetText action. Waits advance the main looper in
 * slices with short real sleeps so work on other threads can post back, and every wait ends on a
 * deadline without failing.
 */
package com.pritazo.inspire

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pritazo.inspire.features.onboarding.activity.OnBoardingActivity
import com.pritazo.inspire.features.profile.fragment.NoSecurityAvailableFragment
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.ReplacementServer

/**
 * The start command (see README): starts the replacement server, launches the launcher activity as
 * Android would, follows each activity it starts, signs in on the login screen as a user can here (demo
 * mode: five taps on the logo, the demo PIN 2468, OK, then "Ok" on the screen-lock step), and on the
 * home screen taps each bottom tab.
 * For every screen it prints the texts shown and saves a PNG (folder: -Dwalkthrough.out).
 * Not part of the test run (its name matches none of Surefire's test patterns).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Walkthrough {

    /**
     * Created when the class is built, so show can write into it without checking; the
     * walkthrough.out system property overrides the default folder.
     */
    private val out = File(System.getProperty("walkthrough.out", "target/walkthrough")).apply { mkdirs() }
    /**
     * Raised before each picture is named, so the first file is 01 and the names sort in the order
     * the screens were shown.
     */
    private var shot = 0

    @Test
    fun walk() {
        // The server's URL goes into the system property before the first activity is built.
        val server = ReplacementServer.start(0)
        System.setProperty("app.server.url", server.baseUrl())
        try {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var steps = 0
            // steps is compared before it is raised, so values 0 to 5 pass and at most six
            // activities are launched; a null intent from followNext also ends the walk.
            while (intent != null && steps++ < 6) {
                // A system intent or a failed start yields null and stops the walk rather than
                // throwing.
                val controller = launch(intent) ?: break
                val activity = controller.get()
                show(activity)
                if (activity is OnBoardingActivity) signIn(activity)
                // Not else-if: the onboarding screen, once signed in, also gets its tabs tried;
                // openTabs returns at once where there is no bottom navigation.
                if (activity is androidx.appcompat.app.AppCompatActivity) openTabs(activity)
                intent = followNext(activity)
            }
        } finally {
            // In finally so the server stops even when a step throws.
            server.stop()
        }
    }

    private fun launch(intent: Intent): ActivityController<out Activity>? = try {
        // An intent with no component names no class in the app, so it is reported and null is
        // returned; also prints before the null goes back.
        val name = intent.component?.className ?: return null.also { println("== system screen ${intent.action} (not the app's; not drawn)") }
        // Any throw here, from an unknown class, a class that is not an Activity, or a crash while
        // the activity is set up, falls to the catch below.
        Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent).setup()
    } catch (e: Throwable) {
        println("== ${intent.component?.className}: could not start: $e")
        null
    }

    /** Demo mode from the login screen's own controls, then the screen-lock step's "Ok" (R.id.got_it). */
    private fun signIn(activity: OnBoardingActivity) {
        val screen = activity.window.decorView
        repeat(5) { tap(screen) { it.config.getOrNull(SemanticsProperties.TestTag) == "LOGIN_LOGO_IMAGE" } }
        // The PIN field and the OK button are looked up in the latest dialog's window, not the
        // activity's.
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        // no keyboard here: the PIN goes in as the keyboard would put it
        composed(dialog) { SemanticsActions.SetText in it.config }!!.second.config[SemanticsActions.SetText].action!!(AnnotatedString("2468"))
        // Shown after the PIN is set, so the picture holds the filled field.
        show(activity, "demo-mode dialog", dialog)
        // Matches a node whose text list has an entry exactly equal to OK.
        tap(dialog) { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "OK" } == true }
        fun lockStep() = activity.supportFragmentManager.fragments.firstOrNull { it is NoSecurityAvailableFragment && it.view != null }
        // until gives up after 15 s without failing; the safe calls below then click nothing.
        until(15_000) { lockStep() != null }
        show(activity, "screen-lock step")
        lockStep()?.requireView()?.findViewById<View>(R.id.got_it)?.performClick()
    }

    /** Taps the composed control [match] picks, as a finger would: down and up at its centre. */
    private fun tap(root: View, match: (SemanticsNode) -> Boolean) {
        // No match: returns without tapping.
        val (view, node) = composed(root, match) ?: return
        // The centre of the node's bounds in its compose root, which is the coordinate space of
        // the view the events go to.
        val at = node.boundsInRoot.center
        // Both events share one down time and event time, so the tap has no duration; metaState is
        // 0.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at.x, at.y, 0))
        }
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
    }

    private fun composed(view: View, match: (SemanticsNode) -> Boolean): Pair<View, SemanticsNode>? {
        // The host view is returned with the node because touch events must be dispatched to that
        // view; if nothing in its semantics matches, its child views are still searched.
        if (view is ViewRootForTest) all(view.semanticsOwner.unmergedRootSemanticsNode).firstOrNull(match)?.let { return view.view to it }
        if (view is ViewGroup) for (i in 0 until view.childCount) composed(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /**
     * Pre-order list of a node and all its descendants, root first.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun until(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        // done is checked before each slice; each slice runs 100 ms of main-looper time and sleeps
        // 20 ms of real time. On timeout the method just returns.
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** Lets the activity's delays and server calls run, then returns the activity it started. */
    private fun followNext(activity: Activity): Intent? {
        // Up to ten rounds of 500 ms looper time and 100 ms real sleep, about 5 s of app time;
        // nextStartedActivity takes the intent off the shadow's list, so the first one found is
        // returned.
        repeat(10) {
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(100)
            shadowOf(activity).nextStartedActivity?.let { return it }
        }
        return null
    }

    private fun openTabs(activity: Activity) {
        val nav = find(activity.window.decorView) { it is BottomNavigationView } as BottomNavigationView? ?: return
        // the Schedule tab shows once the profile has loaded
        until(10_000) { nav.menu.findItem(R.id.action_schedule)?.isVisible == true }
        // If the Schedule item never became visible, the loop still runs over whichever items are
        // visible now.
        for (i in 0 until nav.menu.size()) {
            val item = nav.menu.getItem(i)
            if (!item.isVisible) continue
            nav.findViewById<View>(item.itemId)?.performClick()
            // One second of looper time for the tab's screen to settle before its picture.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
            show(activity, "tab '${item.title}'")
        }
    }

    private fun show(activity: Activity, what: String = "", root: View = activity.window.decorView) {
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        val texts = ArrayList<String>()
        collect(root, texts)
        println("== ${activity.javaClass.simpleName} $what")
        // distinct drops repeats and keeps the first-seen order.
        texts.distinct().forEach { println("   $it") }
        try {
            // A root not yet laid out has zero size and gets no picture; any drawing or writing
            // error is printed, not thrown.
            if (root.width > 0 && root.height > 0) {
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                val file = File(out, "%02d-%s.png".format(++shot, activity.javaClass.simpleName))
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("   (picture: $file)")
            }
        } catch (e: Throwable) {
            println("   (no picture: $e)")
        }
    }

    private fun collect(view: View, texts: MutableList<String>) {
        // A view that is GONE or INVISIBLE is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        // A compose host adds its semantics texts, then is walked as a ViewGroup too.
        if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, texts)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }

    private fun collect(node: SemanticsNode, texts: MutableList<String>) {
        all(node).forEach { n -> n.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) texts += it.text } }
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        // Pre-order: the root itself can match, and the first match found wins.
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }
}
