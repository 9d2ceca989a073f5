package drametec.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.ListAdapter
import app.drametec.adapter.PotentialTradeViewHolder
import com.pritazo.inspire.R
import com.pritazo.inspire.models.ui.drametec.PotentialTradesUi
import diff.PotentialTradesUiDiffCallback

/**
 * Adapter for displaying a list of potential trades (PotentialTradesUi).
 * Items are checked and unchecked individually; checking an item leaves
 * other checked items as they are.
 */
@StabilityInferred(parameters = 0)
class PotentialTradesAdapter :
    ListAdapter<PotentialTradesUi, PotentialTradeViewHolder>(PotentialTradesUiDiffCallback()) {

    /** Listener to notify when an item is selected or deselected */
    private var selectionListener: ((isChecked: Boolean, item: PotentialTradesUi) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PotentialTradeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.potential_trade, parent, false)
        return PotentialTradeViewHolder(view)
    }

    override fun onBindViewHolder(holder: PotentialTradeViewHolder, position: Int) {
        val item = getItem(position)

        // Bind data to the view holder
        holder.bind(item)

        // Set up selection listener logic
        holder.setSelectionListener { isChecked, changedItem ->
            if (isChecked) {
                selectExclusively(changedItem)  // Mark item checked
            } else {
                deselectItem(changedItem)       // Mark item unchecked
            }

            // Notify external listener (optional)
            selectionListener?.invoke(isChecked, changedItem)
        }
    }

    /**
     * Allows external components to listen for selection changes
     */
    fun setSelectionListener(listener: ((Boolean, PotentialTradesUi) -> Unit)?) {
        selectionListener = listener
    }

    /**
     * Marks the given item as checked; items that are already checked stay checked.
     * Creates a new list and submits it so DiffUtil can update RecyclerView.
     */
    private fun selectExclusively(selectedItem: PotentialTradesUi) {
        // Each item is replaced by its copy() before isChecked changes, and the new list is
        // submitted so DiffUtil compares it with currentList.
        val updatedList = currentList
            .map { it.copy() }
            .map { item ->
                if (!item.isChecked) {
                    // Checked items are never cleared here. An unchecked item becomes checked only
                    // when it equals selectedItem, so every item equal to it ends up checked.
                    item.isChecked = item == selectedItem
                }
                item
            }
        // The diff runs off the main thread, so currentList updates only after it completes. A
        // quick second toggle may map over the older list.
        submitList(updatedList)
    }

    /**
     * Deselects a single item from the list.
     */
    private fun deselectItem(itemToDeselect: PotentialTradesUi) {
        val updatedList = currentList
            .map { it.copy() }
            .map { item ->
                if (item == itemToDeselect) {
                    // Only items equal to itemToDeselect are cleared; every other item keeps its
                    // checked state.
                    item.isChecked = false
                }
                item
            }
        submitList(updatedList)
    }
}
