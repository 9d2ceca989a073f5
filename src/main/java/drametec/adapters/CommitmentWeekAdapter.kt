/*
 * Supplies a RecyclerView with one ProgressStatusBinding row per entry in weeks, handing each
 * entry and its position to a WeeklyProgressViewHolder to draw. The adapter itself never calls any
 * notify method.
 */
package drametec.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import app.drametec.adapter.WeeklyProgressViewHolder
import app.ui.binding.ProgressStatusBinding
import com.pritazo.inspire.models.ui.drametec.FsScheduleToCommitmentWeekUi

@StabilityInferred(parameters = 0)
class CommitmentWeekAdapter : RecyclerView.Adapter<WeeklyProgressViewHolder>() {

    /**
     * Outside code can add or remove entries but cannot swap in another list. Count and binding
     * both read this list directly, so every change needs a matching notify call on this adapter.
     */
    var weeks: MutableList<FsScheduleToCommitmentWeekUi> = mutableListOf()
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeeklyProgressViewHolder {
        val binding = ProgressStatusBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return WeeklyProgressViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WeeklyProgressViewHolder, position: Int) {
        val week = weeks[position]

        holder.bind(week, position)
    }

    override fun getItemCount(): Int = weeks.size
}
