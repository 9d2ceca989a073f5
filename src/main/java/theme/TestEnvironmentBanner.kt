package theme

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/** Marks a test-environment build with a thin strip at the top of the screen. */
class TestEnvironmentBanner {
    fun show(activity: Activity) {
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        val strip = TextView(activity).apply {
            text = "TEST"
            gravity = Gravity.CENTER
            setBackgroundColor(0xFFFFC94D.toInt())
            setTextColor(0xFF000000.toInt())
        }
        content.addView(strip, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
    }
}
