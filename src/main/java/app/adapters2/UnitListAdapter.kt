/*
 * Lists a nullable list of Unit entities as cards showing each unit's name and reports a tap on a
 * card to an optional click listener. getItemCount treats a null list as empty, so no card is
 * bound then. Each bind captures the listener as it stands at that moment, so a listener set later
 * reaches only cards bound after it.
 */
package app.adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardBinding
import com.pritazo.inspire.data.db.entities.Unit
import com.pritazo.inspire.support.ItemClickListener

internal class UnitListAdapter(
    private val context: Context,
    private val units: List<Unit>?
) : RecyclerView.Adapter<UnitListAdapter.UnitViewHolder>() {

    private var unitClickListener: ItemClickListener<Unit>? = null

    override fun onBindViewHolder(holder: UnitViewHolder, position: Int) {
        // Position is within 0 until getItemCount, so the list is non-null whenever this runs.
        holder.bind(units?.get(position), unitClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnitViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding: CardBinding = CardBinding.inflate(inflater, parent, false)
        return UnitViewHolder(binding)
    }

    fun setUnitClickListener(unitClickListener: ItemClickListener<Unit>?) {
        this.unitClickListener = unitClickListener
    }

    override fun getItemCount(): Int {
        return if (units != null) units.size else 0
    }

    internal class UnitViewHolder(private val binding: CardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(unit: Unit?, listener: ItemClickListener<Unit>?) {
            binding.textView.setText(unit?.name)
            // The lambda captures this bind's unit and listener, so a rebound holder reports its
            // new unit.
            itemView.setOnClickListener({ view -> notifyItemClicked(unit, listener) })
        }

        private fun notifyItemClicked(aClass: Unit?, listener: ItemClickListener<Unit>?) {
            if (listener != null) {
                // The position is read when the tap happens, not at bind time, so it follows the
                // holder after items move; a tap with no listener is ignored.
                listener.onItemClick(aClass, itemView, getAbsoluteAdapterPosition())
            }
        }
    }
}
