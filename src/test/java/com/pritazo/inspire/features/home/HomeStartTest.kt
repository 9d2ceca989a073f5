/*
 * Opens HomeActivity for a signed-in user and polls until a seeded feed post's text appears
 * somewhere in its views. The class extends SignedInApp itself, so open and the app's setup come
 * with it rather than from a field.
 */
package com.pritazo.inspire.features.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pritazo.inspire.features.home.activities.HomeActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.SignedInApp

/** The home shell for a signed-in user: HomeActivity opens on the Home tab and its feed lists the server's posts. */
@RunWith(RobolectricTestRunner::class)
class HomeStartTest : SignedInApp(timpani = true) {
    /**
     * Collects TextView text depth-first; other leaf views add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theHomeFeedListsTheServersPosts() {
        val home = open(HomeActivity::class.java)
        val end = System.currentTimeMillis() + 15_000
        // Drains the main looper and sleeps 20 ms per round, for up to 15_000 ms.
        while (texts(home.window.decorView).none { "Our unit hit 100 days without a fall." in it } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Checking once more after the loop makes a timeout fail the test.
        assertTrue(texts(home.window.decorView).any { "Our unit hit 100 days without a fall." in it })
    }
}
