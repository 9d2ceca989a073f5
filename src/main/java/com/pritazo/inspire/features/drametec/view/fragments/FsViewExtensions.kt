package com.pritazo.inspire.features.drametec.view.fragments

import android.view.View

/** Null counts as 0. */
fun Int?.orZero(): Int = this ?: 0

/** Null counts as false. */
fun Boolean?.orFalse(): Boolean = this ?: false

/** Shows the view when [visible], else gives it [hiddenState] (View.INVISIBLE or View.GONE). */
fun View.toggleVisibility(visible: Boolean, hiddenState: Int) {
    visibility = if (visible) View.VISIBLE else hiddenState
}

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Removes the view from the layout (View.GONE). */
fun View.hide() {
    visibility = View.GONE
}
