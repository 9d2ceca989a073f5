/*
 * Turns each public call into view calls chosen by the current ButtonState. setIdle, morph and
 * morphAndClearIcon set the state directly. startProgress and onBitmapReady move it through
 * transition tables. draw and stop only read the state, except that the first draw leaves
 * BEFORE_DRAW for IDLE.
 */
package progressbutton

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import com.github.leandroborgesferreira.loadingbutton.customViews.h_2

/**
 * Keeps the state of the loading button (h_2) and calls the view in the order that the current state requires.
 */
class ProgressButtonController(private val view: h_2) {

    /**
     * The only mutable field; every public method reads or replaces it.
     */
    private var state = ButtonState.BEFORE_DRAW

    /**
     * Hands the bitmap to the view and moves to the state that follows the current one.
     */
    fun onBitmapReady(initialWidth: Int, originalBitmap: Bitmap) {
        view.a(initialWidth, originalBitmap)
        // PROGRESS and STOPPED become DONE after extra view calls. MORPHING becomes WAITING_DONE.
        // Every other state, DONE included, goes straight to DONE.
        state = when (state) {
            ButtonState.PROGRESS -> {
                view.A()
                view.C()
                ButtonState.DONE
            }
            ButtonState.MORPHING -> {
                ButtonState.WAITING_DONE
            }
            ButtonState.STOPPED -> {
                view.C()
                ButtonState.DONE
            }
            else -> {
                ButtonState.DONE
            }
        }
    }

    fun getState() = state

    fun startProgress() {
        // WAITING_DONE becomes DONE at once, and resetView runs 50 ms later on a Handler bound to
        // the calling thread, which must therefore have a Looper. WAITING_TO_STOP becomes STOPPED.
        // Every other state, DONE included, becomes PROGRESS.
        state = when (state) {
            ButtonState.WAITING_DONE -> {
                Handler().postDelayed({
                    resetView(this)
                }, 50 /* ms */)
                ButtonState.DONE
            }
            ButtonState.WAITING_TO_STOP -> {
                ButtonState.STOPPED
            }
            else -> {
                ButtonState.PROGRESS
            }
        }
    }

    fun setIdle() {
        view.setClickable(true)
        view.m()
        state = ButtonState.IDLE
    }

    fun morph() {
        // Clicks stay disabled while morphing; setIdle is the only call here that turns them back
        // on.
        view.setClickable(false)
        state = ButtonState.MORPHING
    }

    fun morphAndClearIcon() {
        // Unlike morph, this also clears all four compound drawables.
        view.apply {
            k()
            setClickable(false)
            setCompoundDrawables(null, null, null, null)
        }
        state = ButtonState.MORPHING
    }

    fun draw(canvas: Canvas) {
        // For example, a draw in BEFORE_DRAW calls view.c() and sets IDLE, so the next draw falls
        // into the empty branch and draws nothing.
        when (state) {
            ButtonState.BEFORE_DRAW -> {
                state = ButtonState.IDLE
                view.c()
            }
            ButtonState.PROGRESS -> {
                view.w(canvas)
            }
            ButtonState.WAITING_PROGRESS -> {
                view.c()
                view.D()
            }
            ButtonState.DONE -> {
                view.o(canvas)
            }
            else -> {
                // nothing to draw in the other states
            }
        }
    }

    fun stop() {
        // stop never changes the state. Every non-empty branch ends with view.M().
        when (state) {
            ButtonState.PROGRESS -> {
                view.A()
                view.M()
            }
            ButtonState.MORPHING -> {
                view.h()
                view.M()
            }
            ButtonState.WAITING_DONE,
            ButtonState.DONE,
            ButtonState.STOPPED -> {
                view.M()
            }
            else -> {
            }
        }
    }

    fun isInProgress(): Boolean {
        // WAITING_DONE and DONE do not count as in progress.
        return state == ButtonState.PROGRESS || state == ButtonState.MORPHING || state == ButtonState.WAITING_PROGRESS
    }

    /**
     * Runs shortly after startProgress() found the button waiting for the done state.
     */
    private fun resetView(controller: ProgressButtonController) {
        // Called only from the delayed post in startProgress, which passes this same controller.
        controller.view.C()
    }
}
