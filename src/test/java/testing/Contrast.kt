package testing

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.TextLayoutResult
import com.pritazo.inspire.R
import kotlin.math.pow

/** Relative luminance (WCAG) of [c] laid over [under]. */
private fun luminance(c: Int, under: Int = Color.WHITE): Double {
    val a = Color.alpha(c) / 255.0
    val channels = listOf(16, 8, 0).map { ((c shr it and 255) * a + (under shr it and 255) * (1 - a)) / 255.0 }
        .map { if (it <= 0.03928) it / 12.92 else ((it + 0.055) / 1.055).pow(2.4) }
    return 0.2126 * channels[0] + 0.7152 * channels[1] + 0.0722 * channels[2]
}

private fun ratio(a: Double, b: Double) = (maxOf(a, b) + 0.05) / (minOf(a, b) + 0.05)

/** The contrast ratio (WCAG) of two colours, each laid over a white screen. */
fun contrast(fore: Int, back: Int): Double = ratio(luminance(fore), luminance(back))

/**
 * The contrast ratio (WCAG) of a composed text on the nearest colour drawn behind it: the innermost background
 * modifier of the text or its enclosing layouts (a Surface's or Scaffold's too), else the window's white.
 */
fun textContrast(text: SemanticsNode): Double {
    val layout = mutableListOf<TextLayoutResult>()
    text.config[SemanticsActions.GetTextLayoutResult].action!!(layout)
    val background = generateSequence(text.layoutInfo) { it.parentInfo }
        .flatMap { node -> node.getModifierInfo().map { it.modifier }.reversed() }
        .filter { it.javaClass.simpleName == "BackgroundElement" }
        .map { androidx.compose.ui.graphics.Color(it.javaClass.getDeclaredField("color").apply { isAccessible = true }.getLong(it).toULong()) }
        .firstOrNull { it.alpha > 0f }?.toArgb() ?: Color.WHITE
    return ratio(luminance(layout[0].layoutInput.style.color.toArgb(), background), luminance(background))
}

/** The contrast ratio (WCAG) of a message dialog's text on its banner, the banner laid over a white screen. */
fun messageContrast(dialog: Dialog): Double =
    contrast(dialog.findViewById<TextView>(R.id.tvMessage)!!.currentTextColor, (dialog.findViewById<View>(R.id.backgroundLayout)!!.background as ColorDrawable).color)
