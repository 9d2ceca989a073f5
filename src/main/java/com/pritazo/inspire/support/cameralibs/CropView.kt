package com.pritazo.inspire.support.cameralibs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that fills itself with its image (centre crop) and crops to a centred viewport of
 * a fixed width-to-height ratio, optionally dimming what lies outside it.
 */
class CropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var viewportRatio = 1f
    private var overlay = false
    private val dim = Paint().apply { color = Color.argb(140, 0, 0, 0) }

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    fun setViewportRatio(ratio: Float) {
        viewportRatio = if (ratio > 0f) ratio else 1f
        invalidate()
    }

    fun setOverlay(show: Boolean) {
        overlay = show
        invalidate()
    }

    /** The centred crop area: as wide as the view allows for the ratio. */
    private fun viewport(): Rect {
        var w = width
        var h = (w / viewportRatio).toInt()
        if (h > height) {
            h = height
            w = (h * viewportRatio).toInt()
        }
        val left = (width - w) / 2
        val top = (height - h) / 2
        return Rect(left, top, left + w, top + h)
    }

    /** What the viewport shows, as a bitmap; null with no image or before layout. */
    fun getCroppedBitmap(): Bitmap? {
        val image = drawable ?: return null
        if (width <= 0 || height <= 0) return null
        val area = viewport()
        if (area.width() <= 0 || area.height() <= 0) return null
        val out = Bitmap.createBitmap(area.width(), area.height(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        canvas.translate(-area.left.toFloat(), -area.top.toFloat())
        canvas.concat(imageMatrix)
        image.draw(canvas)
        return out
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!overlay) return
        val area = viewport()
        canvas.drawRect(0f, 0f, width.toFloat(), area.top.toFloat(), dim)
        canvas.drawRect(0f, area.bottom.toFloat(), width.toFloat(), height.toFloat(), dim)
        canvas.drawRect(0f, area.top.toFloat(), area.left.toFloat(), area.bottom.toFloat(), dim)
        canvas.drawRect(area.right.toFloat(), area.top.toFloat(), width.toFloat(), area.bottom.toFloat(), dim)
    }
}
