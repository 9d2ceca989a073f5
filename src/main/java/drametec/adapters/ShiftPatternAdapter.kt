/*
 * Shows shift pattern choices and keeps one selected by flipping the isSelected flags on the
 * ShiftPatternInput objects themselves. updateShiftPatterns replaces the list and decides whether
 * later taps notify the responder. Each change redraws every row. getSelectedShiftCode reads the
 * first flagged item, so the flags are the only selection state.
 */
package drametec.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pritazo.inspire.R
import app.drametec.adapter.ShiftPatternViewHolder
import app.drametec.responder.PrefsResponder
import com.pritazo.inspire.models.ui.drametec.ShiftPatternInput

class ShiftPatternAdapter(private val responder: PrefsResponder) :
    RecyclerView.Adapter<ShiftPatternViewHolder>() {

    private var shiftPatterns: List<ShiftPatternInput> = emptyList()
    /**
     * Fixed by the latest updateShiftPatterns call; when false, taps still change the selection
     * but the responder is not told.
     */
    private var selectionCallbackEnabled: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShiftPatternViewHolder {
        val inflater = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_pattern_shift, parent, false)
        return ShiftPatternViewHolder(inflater)
    }

    override fun onBindViewHolder(holder: ShiftPatternViewHolder, position: Int) {
        val prefInput: ShiftPatternInput = shiftPatterns[position]
        holder.bind(prefInput)
        holder.itemView.setOnClickListener {
            selectPattern(prefInput, it)
        }
    }

    // Keeps a single pattern selected
    private fun selectPattern(prefInput: ShiftPatternInput, it: View) {
        // Clears the first flagged item before flagging the tapped one; tapping the selected item
        // clears it and sets it again, and the responder is still notified.
        val selectedPrefPosition = shiftPatterns.indexOfFirst { it.isSelected }
        if (selectedPrefPosition != -1) {
            shiftPatterns[selectedPrefPosition].isSelected = false
        }
        prefInput.isSelected = true
        if (selectionCallbackEnabled) {
            // Runs after the new flag is set, so the responder sees the new selection.
            responder.updateSaveButtonState()
        }
        refresh()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refresh() {
        // Redraws the whole list, because both the old and the new selected rows change.
        notifyDataSetChanged()
    }

    fun getSelectedShiftCode(): Int {
        val selectedPrefPosition = shiftPatterns.indexOfFirst { it.isSelected }
        if (selectedPrefPosition != -1) {
            return shiftPatterns[selectedPrefPosition].shiftCode
        }
        // Also 0 for an empty list, which callers cannot tell apart from a pattern whose shiftCode
        // is 0.
        return 0
    }

    fun updateShiftPatterns(prefInputList: List<ShiftPatternInput>, selectionCallbackEnabled: Boolean) {
        // Kept by reference, so selection flags are written onto the caller's objects.
        this.shiftPatterns = prefInputList
        this.selectionCallbackEnabled = selectionCallbackEnabled
        refresh()
    }

    override fun getItemCount(): Int {
        return shiftPatterns.size
    }
}
