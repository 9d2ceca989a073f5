/*
 * Lists department schedules, one row per DeptScheduleUI, and binds every row against the same
 * shared list of dates. setData replaces both lists together and redraws the whole list.
 */
package drametec.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.drametec.adapter.DeptScheduleViewHolder
import com.pritazo.inspire.R
import com.pritazo.inspire.models.ui.drametec.DeptScheduleDateInput
import com.pritazo.inspire.models.ui.drametec.DeptScheduleUI

class DeptScheduleListAdapter : RecyclerView.Adapter<DeptScheduleViewHolder>() {

    private val schedules: MutableList<DeptScheduleUI> = mutableListOf()
    private val dates: MutableList<DeptScheduleDateInput> = mutableListOf()


    override fun onBindViewHolder(holder: DeptScheduleViewHolder, position: Int) {
        holder.bind(schedules[position], dates)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeptScheduleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view =
            inflater.inflate(R.layout.dept_schedule_layout, parent, false)
        return DeptScheduleViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(
        deptSchedules: List<DeptScheduleUI>,
        dateList: List<DeptScheduleDateInput>
    ) {
        // Copies the entries into the adapter's own lists, so later changes to the caller's lists
        // do not reach the rows until setData is called again.
        schedules.clear()
        schedules.addAll(deptSchedules)
        dates.clear()
        dates.addAll(dateList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The count follows schedules only, so an empty dates list still shows one row per
        // schedule.
        return schedules.size
    }
}
