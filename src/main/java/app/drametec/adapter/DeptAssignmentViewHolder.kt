/*
 * Renders one schedule cell: it shows an overtime marker, chooses a background drawable from
 * overtime, today and selection, and fills up to three shift code labels from the list in order.
 */
package app.drametec.adapter

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DeptAssignmentBinding
import com.pritazo.inspire.models.ui.drametec.DeptAssignmentUI

class DeptAssignmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding: DeptAssignmentBinding = DeptAssignmentBinding.bind(view)

    /**
     * Overtime takes precedence over today, and today over a plain day; selection only chooses the
     * variant within each case.
     */
    private fun pickBackgroundRes(selected: Boolean, overtime: Boolean, today: Boolean): Int {
        if (overtime) {
            if (selected)
                return 2131231042
            return 2131231041
        }
        if (today) {
            if (selected)
                return 2131231044
            return 2131231043
        }
        if (selected) {
            return 2131099769
        }
        return 2131100685
    }

    /**
     * A null or empty list gives false; the scan stops at the first overtime entry.
     */
    private fun hasOvertime(list: List<DeptAssignmentUI>?): Boolean {
        list?.forEach {
            if (it.isOvertime) return true
        }
        return false
    }

    fun bind(list: List<DeptAssignmentUI>?, selected: Boolean, today: Boolean) {

        val overtime = hasOvertime(list)
        if (overtime) {
            binding.overtimeIndicator.visibility = View.VISIBLE
        } else {
            binding.overtimeIndicator.visibility = View.GONE
        }
        val context = itemView.context
        binding.background.background = ContextCompat.getDrawable(context, pickBackgroundRes(selected, overtime, today))
        // The labels are cleared first because cells are recycled; a null list, an empty list or
        // one longer than three leaves all three blank.
        binding.firstShiftCode.text = ""
        binding.secondShiftCode.text = ""
        binding.thirdShiftCode.text = ""
        // list?.size is null for a null list, which matches no branch.
        when (list?.size) {
            1 -> {
                binding.firstShiftCode.text = list[0].shiftCode
            }
            2 -> {
                binding.firstShiftCode.text = list[0].shiftCode
                binding.secondShiftCode.text = list[1].shiftCode
            }
            3 -> {
                binding.firstShiftCode.text = list[0].shiftCode
                binding.secondShiftCode.text = list[1].shiftCode
                binding.thirdShiftCode.text = list[2].shiftCode
            }
        }
    }
}
