/*
 * Shows one person's row: a name label above a nested grid of their assignments, seven cells to a
 * row. The divider decoration is added once per holder, while each bind attaches a fresh adapter
 * and layout manager before loading data.
 */
package app.drametec.adapter

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.schedule.model.ScheduleTab
import app.ui.binding.DeptScheduleGridBinding
import com.pritazo.inspire.models.ui.drametec.DeptScheduleDateInput
import com.pritazo.inspire.models.ui.drametec.DeptScheduleUI
import drametec.adapters.DeptAssignmentAdapter
import drametec.mapper.GridDividerDecoration

class DeptScheduleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = DeptScheduleGridBinding.bind(view)

    private fun createLayoutManager(): GridLayoutManager {
        // With 72 spans, the lookup gives 11 + 5×10 + 11 = 72, so exactly seven cells fill each
        // grid row.
        return GridLayoutManager(itemView.context, 72, GridLayoutManager.VERTICAL, false).apply {
            spanSizeLookup = DeptScheduleSpanSizeLookup()
        }
    }

    /**
     * Runs once per holder, because adding the decoration in bind would stack another one on every
     * rebind.
     */
    init {
        addDecoration()
    }

    private fun addDecoration() {
        val context = itemView.context
        val drawable = ContextCompat.getDrawable(context, 2131230954)
        // If the drawable cannot be loaded, the grid has no dividers.
        if (drawable != null) {
            binding.recyclerView.addItemDecoration(
                GridDividerDecoration(
                    drawable,
                    drawable,
                    7,
                    ScheduleTab.DEPARTMENT_VIEW
                )
            )
        }
    }

    fun bind(schedule: DeptScheduleUI, dateList: List<DeptScheduleDateInput>) {
        // Produces text such as "Last, First Skill".
        binding.nameText.text = "${schedule.lastName}, ${schedule.firstName} ${schedule.skill}"
        val adapter = DeptAssignmentAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = createLayoutManager()
        // Data is set only after the adapter and layout manager are attached.
        adapter.setData(schedule.assignmentsUI, dateList)
    }

    class DeptScheduleSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // position % 7 gives the column, e.g. position 13 is column 6 and gets 11 spans.
            val col = position % 7
            if (col == 0 || col == 6) {
                return 11
            }
            return 10
        }
    }
}
