/*
 * Replaces a text range with the same text drawn over a filled shape. getSize reserves the text
 * width plus padding on both sides. draw fills a rounded rectangle or a circle in backgroundColor,
 * then draws the text in textColor, and it changes the passed paint's color along the way.
 */
package app.json

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.LineHeightSpan
import android.text.style.ReplacementSpan

/**
 * Draws a rounded-rect background behind text, or a circle when no corner radius is given.
 */
class RoundedBackgroundSpan(
    private val backgroundColor: Int,
    private val textColor: Int,
    private val padding: Int,
    private val cornerRadius: Float?
) : ReplacementSpan(), LineHeightSpan {

    /**
     * Empty, so this span leaves the line's font metrics unchanged.
     */
    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineTop: Int,
        fm: Paint.FontMetricsInt?
    ) {
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        paint.color = backgroundColor
        val width = paint.measureText(text, start, end) + padding * 2
        val height = paint.fontMetrics.let { it.descent - it.ascent } + padding * 2

        if (cornerRadius != null) {
            // The rectangle spans the whole line from top to bottom, and only its width includes
            // padding.
            val rect = RectF(x, top.toFloat(), x + width, bottom.toFloat())
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        } else {
            // Centred on the reserved width and the line middle, with a radius of half the font
            // height plus padding. For example, ascent -20, descent 5 and padding 4 give (25 + 8)
            // / 2 = 16.5.
            canvas.drawCircle(x + width / 2, top + (bottom - top) / 2f, height / 2, paint)
        }

        paint.color = textColor
        if (text != null) {
            canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)
        }
    }

    /**
     * Fractional widths are truncated, so padding 4 and a text width of 10.6 give 18.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return (padding + paint.measureText(text, start, end) + padding).toInt()
    }
}
