package com.pritazo.inspire

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubserver.ReplacementServer

/**
 * The start command (see README): starts the replacement server, launches the launcher activity as
 * Android would, follows each activity it starts, and on the home screen opens each bottom tab.
 * For every screen it prints the texts shown and saves a PNG (folder: -Dwalkthrough.out).
 * Not part of the test run (its name matches none of Surefire's test patterns).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Walkthrough {

    private val out = File(System.getProperty("walkthrough.out", "target/walkthrough")).apply { mkdirs() }
    private var shot = 0

    @Test
    fun walk() {
        val server = ReplacementServer.start(0)
        System.setProperty("app.server.url", server.baseUrl())
        try {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var steps = 0
            while (intent != null && steps++ < 6) {
                val controller = launch(intent) ?: break
                val activity = controller.get()
                show(activity)
                if (activity is androidx.appcompat.app.AppCompatActivity) openTabs(activity)
                intent = followNext(activity)
            }
        } finally {
            server.stop()
        }
    }

    private fun launch(intent: Intent): ActivityController<out Activity>? = try {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        Robolectric.buildActivity(type, intent).setup()
    } catch (e: Throwable) {
        println("== ${intent.component?.className}: could not start: $e")
        null
    }

    /** Lets the activity's delays and server calls run, then returns the activity it started. */
    private fun followNext(activity: Activity): Intent? {
        repeat(10) {
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(100)
            shadowOf(activity).nextStartedActivity?.let { return it }
        }
        return null
    }

    private fun openTabs(activity: Activity) {
        val nav = find(activity.window.decorView) { it is BottomNavigationView } as BottomNavigationView? ?: return
        for (i in 0 until nav.menu.size()) {
            val item = nav.menu.getItem(i)
            if (!item.isVisible) continue
            nav.selectedItemId = item.itemId
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
            show(activity, "tab '${item.title}'")
        }
    }

    private fun show(activity: Activity, what: String = "") {
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        val root = activity.window.decorView
        val texts = ArrayList<String>()
        collect(root, texts)
        println("== ${activity.javaClass.simpleName} $what")
        texts.distinct().forEach { println("   $it") }
        try {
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
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, texts)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }

    private fun collect(node: SemanticsNode, texts: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.children.forEach { collect(it, texts) }
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }
}
