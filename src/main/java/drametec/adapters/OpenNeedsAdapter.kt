/*
 * Shows OpenNeedDayViewUi items diffed by OpenNeedDayViewItemDiffCallback, inflating one
 * DetailBinding row per item and binding it through PartialOpenNeedsViewHolder with the responder
 * given at construction.
 */
package drametec.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.ListAdapter
import app.drametec.adapter.PartialOpenNeedsViewHolder
import app.ui.binding.DetailBinding
import com.pritazo.inspire.models.ui.drametec.OpenNeedDayViewUi
import diff.OpenNeedDayViewItemDiffCallback
import app.drametec.responder.OpenNeedsResponder

@StabilityInferred(parameters = 0)
class OpenNeedsAdapter(
    private val fsPartialOpenNeedsResponder: OpenNeedsResponder
) : ListAdapter<OpenNeedDayViewUi, PartialOpenNeedsViewHolder>(OpenNeedDayViewItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartialOpenNeedsViewHolder {
        val binding = DetailBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PartialOpenNeedsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PartialOpenNeedsViewHolder, position: Int) {
        // The cast limits this adapter to PartialOpenNeedsUI items. Any other OpenNeedDayViewUi
        // subtype in the submitted list throws ClassCastException when it is bound.
        val item = getItem(position) as OpenNeedDayViewUi.PartialOpenNeedsUI
        // Every row gets the same responder and the position it had at bind time.
        holder.bind(item, fsPartialOpenNeedsResponder, position)
    }
}
