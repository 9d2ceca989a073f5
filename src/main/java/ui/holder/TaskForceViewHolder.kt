/*
 * Binds a header row showing a horizontal list of at most six task forces, with a subtitle tap
 * that reports the given id. bind stores the listener, then showTaskForces fills the reused
 * taskForces list with a capped slice and attaches a new TaskForceAdapter. A tap on the subtitle
 * goes through onItemClick and notifySelected to the listener's onBadgeClick.
 */
package ui.holder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.FeedAdapter.FeedActionListener
import app.adapters2.TaskForceAdapter
import app.ui.binding.ListHeaderBinding
import com.pritazo.inspire.models.ui.hospitals.TaskForce

class TaskForceViewHolder(private val binding: ListHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private var callback: FeedActionListener? = null
    private var taskForces: MutableList<TaskForce>? = mutableListOf()

    // Shows at most the first six task forces
    private fun showTaskForces(list: List<TaskForce>) {
        taskForces?.clear()
        // With seven items, indexes 0 to 5 are copied and the seventh is dropped; with six or
        // fewer the whole list is added.
        if (list.size > 5) {
            taskForces?.add(list[0])
            taskForces?.add(list[1])
            taskForces?.add(list[2])
            taskForces?.add(list[3])
            taskForces?.add(list[4])
            taskForces?.add(list[5])
        } else {
            taskForces?.addAll(list)
        }

        // Each call builds a new adapter over the same mutable list instance.
        val adapter = TaskForceAdapter(itemView.context, taskForces)
        binding.recyclerView.adapter = adapter
    }

    fun bind(list: List<TaskForce>?, id: Long?, callback: FeedActionListener?) {
        this.callback = callback
        binding.subtitleText.setOnClickListener { view: View? -> onItemClick(this, id, view) }
        if (list != null && list.isNotEmpty()) {
            binding.recyclerView.layoutManager =
                LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            showTaskForces(list)
        } else {
            // Clearing the list and detaching the adapter keeps a recycled row from showing
            // earlier task forces.
            taskForces?.clear()
            binding.recyclerView.adapter = null
        }
    }

    private fun notifySelected(id: Long?) {
        callback?.onBadgeClick(id)
    }

    private fun onItemClick(holder: TaskForceViewHolder, id: Long?, view: View?) {
        holder.notifySelected(id)
    }
}
