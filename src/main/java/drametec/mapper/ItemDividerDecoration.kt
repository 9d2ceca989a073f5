package drametec.mapper

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

/** Draws the given drawable resource as the divider between the rows of a vertical list. */
class ItemDividerDecoration(context: Context?, @DrawableRes drawableRes: Int) :
    DividerItemDecoration(context!!, VERTICAL) {
    init {
        ContextCompat.getDrawable(context!!, drawableRes)?.let { setDrawable(it) }
    }
}
