/*
 * Draws a row of day headers, one cell per week label, pairing each label with the date at the
 * same index. The label array fixes the cell count, and setDates swaps in new dates and redraws
 * all cells.
 */
package drametec.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.drametec.adapter.DeptScheduleDateViewHolder
import com.pritazo.inspire.R
import com.pritazo.inspire.models.ui.drametec.DeptScheduleDateInput
import java.util.ArrayList

class DeptScheduleDateAdapter(weekLabelArray: Array<String>) :
    RecyclerView.Adapter<DeptScheduleDateViewHolder>() {
    private val weekLabels = weekLabelArray
    private var dates: ArrayList<DeptScheduleDateInput> = arrayListOf()

    override fun onBindViewHolder(holder: DeptScheduleDateViewHolder, position: Int) {
        // dates must hold at least as many entries as weekLabels whenever this runs. With seven
        // labels and an empty list before setDates, dates[position] throws
        // IndexOutOfBoundsException.
        holder.bind(weekLabels[position], dates[position], isWeekend(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeptScheduleDateViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view =
            inflater.inflate(R.layout.dept_schedule_date_layout, parent, false)
        return DeptScheduleDateViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDates(dateList: ArrayList<DeptScheduleDateInput>) {
        // Keeps the caller's list itself, not a copy, so later changes the caller makes to it show
        // up on the next bind.
        this.dates = dateList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return weekLabels.size
    }

    private fun isWeekend(weekLabelDayPosition: Int): Boolean {
        return weekLabelDayPosition == 0 || weekLabelDayPosition == 6
    }
}
