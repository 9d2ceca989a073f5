package testing

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import com.pritazo.inspire.R
import kotlin.math.pow

/** The contrast ratio (WCAG) of two colours, each laid over a white screen. */
fun contrast(fore: Int, back: Int): Double {
    fun luminance(c: Int): Double {
        val a = Color.alpha(c) / 255.0
        val channels = listOf(Color.red(c), Color.green(c), Color.blue(c)).map { (it * a + 255 * (1 - a)) / 255.0 }
            .map { if (it <= 0.03928) it / 12.92 else ((it + 0.055) / 1.055).pow(2.4) }
        return 0.2126 * channels[0] + 0.7152 * channels[1] + 0.0722 * channels[2]
    }
    val (f, b) = luminance(fore) to luminance(back)
    return (maxOf(f, b) + 0.05) / (minOf(f, b) + 0.05)
}

/** The contrast ratio (WCAG) of a message dialog's text on its banner, the banner laid over a white screen. */
fun messageContrast(dialog: Dialog): Double =
    contrast(dialog.findViewById<TextView>(R.id.tvMessage)!!.currentTextColor, (dialog.findViewById<View>(R.id.backgroundLayout)!!.background as ColorDrawable).color)
