/*
 * Shows a fixed array of week-day label strings, one per cell, and can tint each label with one
 * shared colour.
 */
package drametec.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.pritazo.inspire.R
import app.drametec.adapter.WeekDayLabelViewHolder

@Suppress("ClickableViewAccessibility")
class WeekLabelAdapter(private val weekLabelArray: Array<String>, @ColorInt private val tintColor:Int? = null) :
    RecyclerView.Adapter<WeekDayLabelViewHolder>() {

    override fun getItemCount() = weekLabelArray.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekDayLabelViewHolder {
        val inflater = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_week_day_label, parent, false)
        return WeekDayLabelViewHolder(inflater)
    }

    override fun onBindViewHolder(holder: WeekDayLabelViewHolder, position: Int) {
        // With no colour given, setWeekDayColor is never called and the layout's own colour stays;
        // because one tint serves every cell, a recycled holder never carries a different colour.
        tintColor?.let { holder.setWeekDayColor(it)}
        holder.bindWeekDay(weekLabelArray[position])
    }
}
