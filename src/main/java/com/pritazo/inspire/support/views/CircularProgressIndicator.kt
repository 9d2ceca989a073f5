/*
 * Draws a progress ring: a light grey circle and, over it, an arc that starts at the top and runs
 * clockwise in proportion to progress over max, with an optional filled dot at the arc's end.
 * Setting the values or either public property redraws the view.
 */
package com.pritazo.inspire.support.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring showing progress out of a maximum (a week's requested hours against its commitment), in
 * [progressColor] over a light track; [dotWidthDp] is the size of the dot at the progress end (0: none).
 */
class CircularProgressIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {
    private val density = resources.displayMetrics.density
    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 4 * density; color = Color.LTGRAY }
    private val arc = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 4 * density }
    private var progress = 0
    private var max = 0

    var progressColor: Int = Color.GREEN
        set(value) { field = value; invalidate() }

    var dotWidthDp: Int = 0
        set(value) { field = value; invalidate() }

    fun setProgressValues(progress: Int, max: Int) {
        this.progress = progress
        this.max = max
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The oval is inset by half the stroke width plus the dot's radius, so neither the ring
        // nor the dot is clipped at the view's edge.
        val inset = track.strokeWidth / 2 + dotWidthDp * density / 2
        val bounds = RectF(inset, inset, width - inset, height - inset)
        canvas.drawOval(bounds, track)
        // Progress above max is capped to a full circle, and a max of 0 draws no arc; for example,
        // progress 30 with max 40 sweeps 360 * 30 / 40 = 270 degrees.
        val sweep = if (max > 0) 360f * progress.coerceAtMost(max) / max else 0f
        arc.color = progressColor
        canvas.drawArc(bounds, -90f, sweep, false, arc)
        if (dotWidthDp > 0 && sweep > 0f) {
            // The arc began at -90 degrees (the top), so its end lies at sweep - 90; a 270 sweep
            // puts the dot at 180 degrees, the oval's left edge.
            val angle = Math.toRadians((sweep - 90f).toDouble())
            arc.style = Paint.Style.FILL
            canvas.drawCircle(bounds.centerX() + bounds.width() / 2 * Math.cos(angle).toFloat(),
                bounds.centerY() + bounds.height() / 2 * Math.sin(angle).toFloat(), dotWidthDp * density / 2, arc)
            // The same paint draws the arc, so its stroke style is put back for the next onDraw.
            arc.style = Paint.Style.STROKE
        }
    }
}
