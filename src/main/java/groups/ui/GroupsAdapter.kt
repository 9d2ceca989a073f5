/*
 * Shows groups in a RecyclerView, each row with a name, an optional parent name and a join/leave
 * button. Binding stores the row position in view tags. The adapter is the single click listener
 * for rows and buttons, and it reads that tag to find the group. A button click flips the group's
 * joined flag, rebinds the row and notifies the listener, while a row click reports a selection.
 */
package groups.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.groups.listener.GroupSelectionListener
import app.ui.binding.ItemCardBinding
import com.pritazo.inspire.R
import com.pritazo.inspire.models.api.response.groups.GroupResponse

class GroupsAdapter(
    private val context: Context,
    private val responder: GroupSelectionListener,
    private val groups: List<GroupResponse>,
    private val maxWidth: Float
) :
    RecyclerView.Adapter<GroupsAdapter.GroupViewHolder>(), View.OnClickListener {
    private val inflater = LayoutInflater.from(context)

    class GroupViewHolder(binding: ItemCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val joinButton = binding.value
        val titleView = binding.label
        val subTitleView = binding.subtitle
    }


    override fun getItemCount(): Int {
        return groups.size
    }

    /**
     * A joined group gets a filled background and the leave text, and any other group gets an
     * outlined background and the join text.
     */
    private fun applyJoinState(holder: GroupViewHolder, position: Int) {
        val group = groups[position]
        val joinBtn = holder.joinButton

        when (group.isJoined()) {

            true -> {

                joinBtn.background = ResourcesCompat.getDrawable(context.resources, R.drawable.rounded_primary, null)
                joinBtn.text = context.resources.getString(R.string.leave)
                joinBtn.setTextColor(
                    ContextCompat.getColor(context, R.color.standard_bg),
                )
            }
            else -> {
                joinBtn.background =
                    ResourcesCompat.getDrawable(context.resources, R.drawable.rounded_bg_outline, null)
                joinBtn.text = context.resources.getString(R.string.join)
                joinBtn.setTextColor(
                    ContextCompat.getColor(context, R.color.primary)
                )
            }
        }
    }

    override fun onBindViewHolder(
        holder: GroupViewHolder,
        position: Int
    ) {

        // Both tags are reset on every bind because recycled views move between positions, and
        // onClick depends on these tags.
        holder.itemView.tag = position
        holder.joinButton.tag = position
        val group = groups[position]
        holder.titleView.text = group.getName()
        // A null or blank parent name hides the subtitle, and visibility is set on every bind so a
        // recycled row doesn't keep another group's state.
        val hideSubTitle = group.getParentName().isNullOrBlank()
        if (!hideSubTitle) {
            holder.subTitleView.text = group.getParentName()
        }
        holder.subTitleView.visibility = if (hideSubTitle) View.GONE else View.VISIBLE
        applyJoinState(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemCardBinding.inflate(inflater, parent, false)
        return GroupViewHolder(binding).apply {
            titleView.maxWidth = maxWidth.toInt()
            subTitleView.maxWidth = maxWidth.toInt()
            joinButton.setOnClickListener(this@GroupsAdapter)
            itemView.setOnClickListener(this@GroupsAdapter)
        }
    }

    override fun onClick(view: View?) {
        view?.run {
            // Clicks on views without an Int tag are ignored.
            val selectedIdx = (tag as? Int) ?: return
            val selectedGroup = groups[selectedIdx]
            when (id) {
                R.id.value -> {
                    selectedGroup.setJoined(!selectedGroup.isJoined())
                    // The group is changed in place, then the row is rebound to restyle the button
                    // before the listener hears the new state.
                    notifyItemChanged(selectedIdx)
                    responder.onGroupToggled(selectedGroup, selectedGroup.isJoined())
                }
                else -> responder.onGroupSelected(selectedGroup)
            }
        }
    }

}
