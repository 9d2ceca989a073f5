package drametec.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.ListAdapter
import app.drametec.adapter.ShiftMembersViewHolder
import com.pritazo.inspire.R
import com.pritazo.inspire.models.ui.drametec.ShiftDetailShiftMembersUi
import diff.ShiftDetailShiftMembersUiDiffCallback

/**
 * Adapter for displaying shift members in a RecyclerView.
 * Handles clicks for members that have an account.
 */
@StabilityInferred(parameters = 0)
class ShiftMembersAdapter : ListAdapter<ShiftDetailShiftMembersUi, ShiftMembersViewHolder>(
    ShiftDetailShiftMembersUiDiffCallback()
) {

    /** Click listener expects a [String] payload */
    private var memberClickListener: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShiftMembersViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_shift_member, parent, false)
        return ShiftMembersViewHolder(view)
    }

    override fun onBindViewHolder(holder: ShiftMembersViewHolder, position: Int) {
        val item = getItem(position)

        // Bind data to ViewHolder
        holder.bind(item)

        // Attach click listener
        holder.itemView.setOnClickListener { onMemberClicked(item, it) }
    }

    /** Sets a click listener for member items */
    fun setMemberClickListener(listener: ((String) -> Unit)?) {
        memberClickListener = listener
    }

    /** Internal click handling */
    private fun onMemberClicked(item: ShiftDetailShiftMembersUi, view: View) {
        // Only members with hasHcaAccount reach the listener, and only their id is passed. Clicks
        // on other rows do nothing.
        if (item.hasHcaAccount) {
            // Nothing happens if no listener has been set.
            memberClickListener?.invoke(item.id)
        }
    }
}
