/*
 * Shows a long toast with the client version string, tinting its background with the primary color
 * and its message text white before showing it.
 */
@file:JvmName("ToastUtils")

package app.json

import android.content.Context
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.pritazo.inspire.R

fun Context.showStyledToast() {
    val toast = Toast.makeText(
        this,
        resources.getString(R.string.client_version),
        Toast.LENGTH_LONG
    )

    // Styling runs only when the toast has a view, and otherwise the toast shows unstyled. SRC_IN
    // keeps the background's shape and replaces its color.
    toast.view?.run {
        background?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            ContextCompat.getColor(this@showStyledToast, R.color.primary_color),
            BlendModeCompat.SRC_IN
        )
        findViewById<TextView>(android.R.id.message)
            ?.setTextColor(ContextCompat.getColor(this@showStyledToast, R.color.white))
    }

    toast.show()
}
