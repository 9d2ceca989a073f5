package app.json

import android.content.Context
import android.util.TypedValue

/** This many dp in pixels on the given context's screen. */
fun Float.toDP(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics)
