/*
 * Binds a row holding a vertical list of units: each non-empty bind installs a new
 * LinearLayoutManager and a new UnitListAdapter that carries the given click listener, which may
 * be null.
 */
package ui.holder

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.UnitListAdapter
import app.ui.binding.RecyclerBinding
import com.pritazo.inspire.data.db.entities.Unit
import com.pritazo.inspire.support.ItemClickListener

class UnitListViewHolder(private val binding: RecyclerBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private val unitsRecyclerView: RecyclerView = binding.recyclerView
    /**
     * Context is read once, at construction, from the row's root view.
     */
    private val context: Context = itemView.context

    /**
     * On null or empty units the adapter is removed, so a recycled row shows no earlier units.
     */
    fun bindUnits(units: List<Unit>?, listener: ItemClickListener<Unit>?) {
        if (units != null && units.isNotEmpty()) {
            // LinearLayoutManager(context) lays items out vertically by default.
            unitsRecyclerView.layoutManager = LinearLayoutManager(context)
            val adapter =
                UnitListAdapter(context, units)
            adapter.setUnitClickListener(listener)
            unitsRecyclerView.adapter = adapter
        } else {
            unitsRecyclerView.adapter = null
        }
    }
}
