/*
 * Binds one option in a single-choice list: its name, plus an icon shown when the option is
 * selected. Taps go to an optional listener set through setClickListener.
 */
package app.drametec.adapter

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconTextBinding
import com.pritazo.inspire.models.ui.drametec.FsSingleSelectionListItemUI

class SingleSelectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = IconTextBinding.bind(view)

    private var listener: ((FsSingleSelectionListItemUI) -> Unit)? = null

    fun bind(fsSingleSelectionListItemUI: FsSingleSelectionListItemUI) {
        binding.text.text = fsSingleSelectionListItemUI.name
        binding.icon.isVisible = fsSingleSelectionListItemUI.isSelected

        // The holder never changes isSelected itself. The caller must update the list and rebind
        // for the icon to move to the tapped option.
        binding.root.setOnClickListener {
            listener?.invoke(fsSingleSelectionListItemUI)
        }
    }

    fun setClickListener(listener: ((FsSingleSelectionListItemUI) -> Unit)?) {
        this.listener = listener
    }
}
