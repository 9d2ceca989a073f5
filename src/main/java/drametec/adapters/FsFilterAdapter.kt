/*
 * Shows filter options from FsFilterModel items and hands the option a user picks to
 * filterListener.
 */
package drametec.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.drametec.adapter.FilterViewHolder
import com.pritazo.inspire.R
import com.pritazo.inspire.models.ui.drametec.FsFilterModel
import diff.FsFilterModelDiffCallback

class FsFilterAdapter : ListAdapter<FsFilterModel, FilterViewHolder>(FsFilterModelDiffCallback()) {

    /**
     * Read at tap time through the bound wrapper, so it may be set or replaced after items are
     * bound. While it is null, picks are dropped.
     */
    var filterListener: ((FsFilterModel) -> Unit)? = null

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // A new listener object is set on each bind, replacing the one left from the holder's
        // earlier item.
        holder.setListener(object : FilterViewHolder.FilterSelectionListener {
            override fun onFilterSelected(item: FsFilterModel) {
                filterListener?.invoke(item)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.fs_filter_option, parent, false)
        return FilterViewHolder(view)
    }
}
