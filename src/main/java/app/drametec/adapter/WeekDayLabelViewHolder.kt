/*
 * Holds a single text view that shows a weekday label.
 */
package app.drametec.adapter

import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleTextBinding

class WeekDayLabelViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding: SingleTextBinding = SingleTextBinding.bind(view)

    fun bindWeekDay(weekDayLabel: String) {
        binding.txtTitle.text = weekDayLabel
    }

    /**
     * Color is set apart from the text, so a caller can recolor without rebinding.
     */
    fun setWeekDayColor(@ColorInt color: Int) {
        binding.txtTitle.setTextColor(color)
    }
}
