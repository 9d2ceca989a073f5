package com.pritazo.inspire.features

import android.view.MotionEvent

/**
 * Captures all the touch events that are captured across application's activities.
 *
 */
open class TouchAwareActivity : AppUpdateActivity() {

    private var touchListener: TouchListener? = null

    /**
     * Use to get all touch events across activity.
     *
     * @param touchListener interface implementation to get touch events.
     */
    fun setTouchListener(touchListener: TouchListener?) {
        this.touchListener = touchListener
    }

    /**
     * If the listener returns true for ACTION_DOWN, that event is consumed: it is not dispatched
     * further and false is returned. Every other action always goes to the normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        var touchedOutside = false
        val action = ev?.action
        if (action != null && action == MotionEvent.ACTION_DOWN) {
            touchedOutside = touchListener?.onTouch(ev) == true
        }
        if (!touchedOutside) {
            return super.dispatchTouchEvent(ev)
        }
        return false
    }

    interface TouchListener {
        fun onTouch(ev: MotionEvent?): Boolean
    }
}
