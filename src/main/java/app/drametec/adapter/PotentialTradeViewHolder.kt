/*
 * Shows one candidate trade as a radio-button row. A tap toggles the button, hides the keyboard,
 * and reports the new checked state with the item to an optional listener set through
 * setSelectionListener.
 */
package app.drametec.adapter

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemOptionBinding
import com.pritazo.inspire.models.ui.drametec.PotentialTradesUi
import drametec.mapper.hideKeyboard

class PotentialTradeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = ItemOptionBinding.bind(view)
    private var listener: ((Boolean, PotentialTradesUi) -> Unit)? = null

    /**
     * The radio state comes from the model's isChecked, so a recycled or rebound row reflects the
     * model rather than the last tap.
     */
    private fun populate(potentialTradeBinding: ItemOptionBinding, potentialTradesUi: PotentialTradesUi) = with(potentialTradeBinding) {
        textC.text = potentialTradesUi.displayName
        textB.text = potentialTradesUi.dateTimeText
        textD.text = potentialTradesUi.skillDepartmentText
        textA.isVisible = potentialTradesUi.isRecommendable
        radioButton.isChecked = potentialTradesUi.isChecked
    }

    fun bind(potentialTradesUi: PotentialTradesUi) {
        populate(binding, potentialTradesUi)

        binding.root.setOnClickListener {
            // The toggle runs before the listener call, so the listener receives the state after
            // the tap; for example, an unchecked row reports true. Nothing here writes back to the
            // model's isChecked, so a rebind shows the old state unless the listener stores the
            // change.
            binding.radioButton.isChecked = !binding.radioButton.isChecked
            if (it != null) {
                it.hideKeyboard()
            }
            listener?.invoke(binding.radioButton.isChecked, potentialTradesUi)
        }
    }

    fun setSelectionListener(listener: ((Boolean, PotentialTradesUi) -> Unit)?) {
        this.listener = listener
    }
}
