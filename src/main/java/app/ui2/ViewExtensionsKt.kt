/*
 * Helpers for views. One attaches a lifecycle observer to whatever lifecycle a context leads to.
 * The other reduces a background drawable to a GradientDrawable by unwrapping insets, ripples,
 * state lists and layers, and throws when it cannot.
 */
package app.ui2

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.view.ContextThemeWrapper
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Add a [LifecycleObserver] to a [Context] if it is also a [LifecycleOwner].
 *
 * The [ContextThemeWrapper] gets the lifecycle of its base context.
 */
fun Context.addLifecycleObserver(observer: LifecycleObserver) {
    // A context that is neither an owner nor a theme wrapper leaves the observer unregistered,
    // with no error.
    when {
        this is LifecycleOwner -> {
            lifecycle.addObserver(observer)
        }
        this is ContextThemeWrapper -> {
            baseContext.addLifecycleObserver(observer)
        }
    }
}

/**
 * A GradientDrawable argument is returned as is, not copied, so changes to the result alter the
 * original background; a ColorDrawable becomes a new shape with the same color.
 */
fun toGradientDrawable(drawable: Drawable): GradientDrawable {
    when {
        drawable is GradientDrawable -> {
            return drawable
        }
        drawable is ColorDrawable -> {
            return GradientDrawable().apply { setColor(drawable.color) }
        }
        drawable is InsetDrawable -> {
            return drawable.drawable?.let { innerDrawable ->
                when (innerDrawable) {
                    is RippleDrawable -> toGradientDrawable(innerDrawable.getDrawable(0))
                    else -> toGradientDrawable(innerDrawable)
                }
            } ?: throw RuntimeException("Error reading background... Use a shape or a color in xml!")
        }
        drawable is StateListDrawable -> {
            // Only the drawable for the current state is checked; drawables for other states are
            // ignored.
            return if (drawable.current is GradientDrawable) {
                (drawable.current as GradientDrawable)
            } else {
                throw RuntimeException("Error reading background... Use a shape or a color in xml!")
            }
        }
        // Only the first layer is used, and any later layers are dropped.
        drawable is LayerDrawable -> {
            return toGradientDrawable(drawable.getDrawable(0))
        }
        else -> {
            throw RuntimeException("Error reading background... Use a shape or a color in xml!")
        }
    }
}
