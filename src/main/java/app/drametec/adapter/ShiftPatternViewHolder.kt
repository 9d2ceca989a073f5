/*
 * Shows a shift pattern's label and a selection marker that is visible only when the pattern is
 * selected.
 */
package app.drametec.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ShiftPatternBinding
import com.pritazo.inspire.models.ui.drametec.ShiftPatternInput

class ShiftPatternViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding: ShiftPatternBinding = ShiftPatternBinding.bind(view)

    fun bind(shiftPatternInput: ShiftPatternInput) {
        with(binding) {
            shiftLabel.text = shiftPatternInput.shiftLabel
            // GONE rather than INVISIBLE lets the marker take no space when it is not selected.
            selectionIndicator.visibility = if (shiftPatternInput.isSelected) View.VISIBLE else View.GONE
        }
    }
}
