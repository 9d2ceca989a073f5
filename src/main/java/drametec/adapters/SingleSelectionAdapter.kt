package drametec.adapters

import diff.FsSingleSelectionListItemUiDiffCallback
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.ListAdapter
import app.drametec.adapter.SingleSelectionViewHolder
import com.pritazo.inspire.R
import com.pritazo.inspire.models.ui.drametec.FsSingleSelectionListItemUI
import app.drametec.responder.SingleSelectionResponder

/**
 * Adapter for single-selection list items.
 * Supports optional deselection (toggle behavior) and notifies a [SingleSelectionResponder].
 */
@StabilityInferred(parameters = 0)
class SingleSelectionAdapter(
    private val fsSelectionItemResponder: SingleSelectionResponder,
    private val deselectable: Boolean = true
) : ListAdapter<FsSingleSelectionListItemUI, SingleSelectionViewHolder>(
    FsSingleSelectionListItemUiDiffCallback()
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleSelectionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_simple_text_row_with_optional_header, parent, false)
        return SingleSelectionViewHolder(view)
    }

    override fun onBindViewHolder(holder: SingleSelectionViewHolder, position: Int) {
        val item = getItem(position)

        // Set click listener
        holder.setClickListener { clickedItem ->
            onItemClicked(clickedItem)
        }

        // Let the holder bind itself
        holder.bind(item)
    }

    /**
     * Handles item click behavior based on current selection state.
     */
    private fun onItemClicked(item: FsSingleSelectionListItemUI) {
        // Clicking the selected item clears every selection and reports null, but only when
        // deselectable is true; otherwise the click does nothing. Clicking any other item selects
        // it alone.
        if (item.isSelected) {
            if (deselectable) {
                clearSelection()
                fsSelectionItemResponder.onSelectionChanged(null)
            }
        } else {
            selectOnly(item)
            fsSelectionItemResponder.onSelectionChanged(item)
        }
    }

    /**
     * Clears all selections (deselect all items).
     */
    private fun clearSelection() {
        val updatedList = currentList.map { it.copy() }
            .map {
                it.isSelected = false
                it
            }
        submitList(updatedList)
    }

    /**
     * Selects only the given [selectedItem] and deselects all others.
     */
    private fun selectOnly(selectedItem: FsSingleSelectionListItemUI) {
        val updatedList = currentList.map { it.copy() }
            .map {
                // Matching uses ==, so every item equal to selectedItem ends up selected.
                it.isSelected = (it == selectedItem)
                it
            }
        submitList(updatedList)
    }

    /**
     * Submits [data] with only [selected] marked as selected.
     */
    fun submitWithSelection(
        selected: FsSingleSelectionListItemUI?,
        data: List<FsSingleSelectionListItemUI>
    ) {
        // Unlike the click paths, this sets isSelected on the caller's own objects rather than on
        // copies. Passing null leaves every item unselected.
        data.forEach { it.isSelected = (it == selected) }
        submitList(data)
    }
}
