/*
 * Fills a row with a FeedGroup's name and parent name, hides the initial view, and forwards taps.
 */
package app.feed.comments

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.UserInitialRowBinding
import com.pritazo.inspire.data.db.entities.FeedGroup
import com.pritazo.inspire.support.ItemClickListener

class FeedGroupViewHolder(private val binding: UserInitialRowBinding)
    : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FeedGroup?, itemClickListener: ItemClickListener<FeedGroup>) {
        binding.initialView.isVisible = false
        binding.roleText.text = item?.name
        binding.nameText.text = item?.parentName

        // The position is read when the tap happens, not at bind time, so it follows any moves
        // since binding.
        itemView.setOnClickListener { v ->
            itemClickListener.onItemClick(item, itemView, absoluteAdapterPosition)
        }
    }
}
