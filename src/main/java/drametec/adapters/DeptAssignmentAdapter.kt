/*
 * Lays out one week of department assignments as seven cells. Each cell's assignments are looked
 * up by the display date of the matching entry in dates. setData replaces both the map and the
 * date list and redraws every cell, and positions 0 and 6 are drawn as weekend cells.
 */
package drametec.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.drametec.adapter.DeptAssignmentViewHolder
import com.pritazo.inspire.R
import com.pritazo.inspire.models.ui.drametec.DeptAssignmentUI
import com.pritazo.inspire.models.ui.drametec.DeptScheduleDateInput

class DeptAssignmentAdapter : RecyclerView.Adapter<DeptAssignmentViewHolder>() {
    /**
     * Keyed by DeptScheduleDateInput.displayDate. A date with no key binds a null list.
     */
    private val assignmentsByDate = hashMapOf<String, List<DeptAssignmentUI>>()
    private val dates: MutableList<DeptScheduleDateInput> = mutableListOf()

    override fun onBindViewHolder(holder: DeptAssignmentViewHolder, position: Int) {
        // getItemCount is fixed at 7, so a position past the end of dates binds as an empty
        // cell.
        val date = dates.getOrNull(position)
        val dateString = date?.displayDate
        // A date with no entry in the map, or no date at all, gives the holder null assignments. A
        // missing date also makes the today flag false, since null == true is false.
        holder.bind(
            dateString?.let { assignmentsByDate[it] },
            isWeekend(position),
            date?.isToday == true
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeptAssignmentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view =
            inflater.inflate(R.layout.dept_schedule_assignment_layout, parent, false)
        return DeptAssignmentViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(
        assignments: Map<String, List<DeptAssignmentUI>>,
        dateList: List<DeptScheduleDateInput>
    ) {
        assignmentsByDate.clear()
        assignmentsByDate.putAll(assignments)
        dates.clear()
        dates.addAll(dateList)
        // Redraws all seven cells, since one call may change both the map and the dates.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return 7
    }

    private fun isWeekend(weekLabelDayPosition: Int): Boolean {
        return weekLabelDayPosition == 0 || weekLabelDayPosition == 6
    }
}
