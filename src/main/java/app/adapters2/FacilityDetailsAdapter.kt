/*
 * Shows a facility's details as a RecyclerView list with three kinds of rows, taking each row's
 * kind from the viewType carried by its own FacilityDetails entry. getItemViewType reads that
 * value, onCreateViewHolder turns it into a header, task force or unit list holder, and
 * onBindViewHolder picks the branch by the holder's class and gives it the matching part of the
 * entry plus the stored listeners. The listeners are read only at bind time, so they reach a row
 * only if set before that row is bound.
 */
package app.adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.FeedAdapter.FeedActionListener
import app.ui.binding.ListHeaderBinding
import app.ui.binding.RecyclerBinding
import com.pritazo.inspire.data.db.entities.Unit
import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem
import com.pritazo.inspire.models.ui.hospitals.FacilityDetails
import com.pritazo.inspire.support.ItemClickListener
import app.ui.holder.FacilityHeaderViewHolder
import ui.holder.TaskForceViewHolder
import ui.holder.UnitListViewHolder

class FacilityDetailsAdapter(
    private val context: Context,
    private val facilityDetailsList: List<FacilityDetails?>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var headerTitle: String? = null
    /**
     * Nullable until the matching setter runs; the fields are handed to the holders unchanged, so
     * a null goes through to the bind calls.
     */
    private var unitClickListener: ItemClickListener<Unit>? = null
    private var feedItemClickListener: ItemClickListener<AbstractFeedItem>? = null
    private var contactDetailsClickListener: FeedActionListener? = null

    fun setHeaderTitle(headerTitle: String?) {
        this.headerTitle = headerTitle
    }

    fun setContactDetailsClickListener(onContactDetailsClickListener: FeedActionListener) {
        this.contactDetailsClickListener = onContactDetailsClickListener
    }

    fun setFeedItemClickListener(feedItemClickListener: ItemClickListener<AbstractFeedItem>?) {
        this.feedItemClickListener = feedItemClickListener
    }

    fun setUnitClickListener(onUnitClickListener: ItemClickListener<Unit>) {
        this.unitClickListener = onUnitClickListener
    }

    override fun getItemCount(): Int {
        return facilityDetailsList.size
    }

    /**
     * A null entry falls back to 0, so it is built as a header row; any value outside 0 to 2 makes
     * onCreateViewHolder throw.
     */
    override fun getItemViewType(position: Int): Int {
        val m = facilityDetailsList[position]
        return m?.viewType ?: 0
    }

    /**
     * The branch is chosen by holder class, so the holder type created for the row's viewType
     * decides which fields of the entry it gets; a holder of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FacilityHeaderViewHolder) {
            holder.bind(
                facilityDetailsList[position]?.headerInfo, true, 2,
                feedItemClickListener, null, contactDetailsClickListener
            )
            return
        } else if (holder is UnitListViewHolder) {
            holder.bindUnits(facilityDetailsList[position]?.units, unitClickListener)
            return
        } else if (holder is TaskForceViewHolder) {
            // The hospital id comes from the same entry's headerInfo, so an entry without
            // headerInfo passes a null id next to its task forces.
            holder.bind(
                facilityDetailsList[position]?.taskForces,
                facilityDetailsList[position]?.headerInfo?.hospitalId,
                contactDetailsClickListener
            )
            return
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // 0: header, 1: task forces, 2: unit list
        when (viewType) {
            0 -> {
                // attachToRoot is false because RecyclerView attaches item views itself, and
                // parent is passed only so the layout params resolve.
                val feedItemBinding = inflater.inflate(2131558556, parent, false)
                return FacilityHeaderViewHolder(feedItemBinding)
            }
            1 -> {
                val listHeaderBinding: ListHeaderBinding = ListHeaderBinding.inflate(inflater, parent, false)
                return TaskForceViewHolder(listHeaderBinding)
            }
            2 -> {
                val recyclerBinding: RecyclerBinding = RecyclerBinding.inflate(inflater, parent, false)
                return UnitListViewHolder(recyclerBinding)
            }
            else -> throw IllegalStateException("Invalid View type in: " + FacilityDetailsAdapter::class.java.simpleName)
        }
    }
}
