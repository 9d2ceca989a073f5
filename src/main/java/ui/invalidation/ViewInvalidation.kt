/*
 * Builds an InvalidatingProperty whose change callback is this View's invalidate().
 */
package ui.invalidation

import android.view.View

fun <T> View.invalidatingProperty(initialValue: T): InvalidatingProperty<T> =
    InvalidatingProperty(initialValue, ::invalidate)
