/*
 * Shows one row per FeedGroup in a RecyclerView, inflating UserInitialRowBinding rows and passing
 * the item and click listener to FeedGroupViewHolder. A null list behaves like an empty one
 * because the count falls back to 0.
 */
package app.feed.comments

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.UserInitialRowBinding
import com.pritazo.inspire.data.db.entities.FeedGroup
import com.pritazo.inspire.support.ItemClickListener

class FeedGroupAdapter(
    private val context: Context,
    private val feedGroups: List<FeedGroup>?,
    private val itemClickListener: ItemClickListener<FeedGroup>,
) : RecyclerView.Adapter<FeedGroupViewHolder>() {

    override fun onBindViewHolder(holder: FeedGroupViewHolder, position: Int) {
        // RecyclerView only asks for positions below getItemCount, so get stays in range, and a
        // null list is never reached here because its count is 0.
        holder.bind(feedGroups?.get(position), itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedGroupViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so the
        // row's layout params resolve against it.
        val binding = UserInitialRowBinding.inflate(inflater, parent, false)
        return FeedGroupViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return feedGroups?.size ?: 0
    }
}
