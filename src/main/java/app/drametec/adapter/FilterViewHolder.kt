/*
 * Binds one filter row, showing the category label and either the chosen option's name or an "all"
 * fallback text. Taps reach the listener only when the filter has more than one option to choose
 * from. The listener is stored separately through setListener and may be null, in which case taps
 * do nothing.
 */
package app.drametec.adapter

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.schedule.model.FilterCategory
import app.ui.binding.IconTextsBinding
import com.pritazo.inspire.R
import com.pritazo.inspire.models.ui.drametec.FsFilterModel

class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = IconTextsBinding.bind(view)
    private var listener: FilterSelectionListener? = null

    fun bind(item: FsFilterModel) = with(binding) {
        val context = root.context

        // The selected item's name wins. Otherwise DEPARTMENT and SHIFT share one "all" template
        // filled with the category label, SKILL has its own string, and any other category shows
        // empty text.
        val firstText = item.selectedItem?.name ?: when (item.type) {
            FilterCategory.DEPARTMENT, FilterCategory.SHIFT ->
                context.getString(R.string.facility_scheduler_all_shifts_title,
                    item.type.label)
            FilterCategory.SKILL -> context.getString(R.string.filter_all_skills)
            else -> ""
        }


        textTwo.text = item.type.label
        this.text.text = firstText
        // The icon and the click guard below use the same size > 1 test, so a filter with one
        // option (or none) neither shows the icon nor reacts to taps.
        this.icon.isVisible = item.itemList.size > 1

        root.setOnClickListener {
            if (item.itemList.size > 1)
                listener?.onFilterSelected(item)
        }
    }

    fun setListener(listener: FilterSelectionListener?) {
        this.listener = listener
    }


    interface FilterSelectionListener {
        fun onFilterSelected(filter: FsFilterModel)
    }
}
