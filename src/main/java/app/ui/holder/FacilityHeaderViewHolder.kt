package app.ui.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.FeedAdapter.FeedActionListener
import com.pritazo.inspire.R
import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem
import com.pritazo.inspire.models.ui.hospitals.HospitalsHeaderInfo
import com.pritazo.inspire.support.ItemClickListener

/**
 * The hospital's header row (layout facility_header): name, subtitle, address, phone and web site,
 * and the heart that makes the hospital a favourite. Tapping the address, phone or site hands it to
 * the action listener (map, dialler, browser); tapping the heart hands the header to the item
 * listener.
 */
class FacilityHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val title: TextView = itemView.findViewById<TextView>(R.id.facility_header_title)!!
    private val subtitle: TextView = itemView.findViewById<TextView>(R.id.facility_header_subtitle)!!
    private val location: TextView = itemView.findViewById<TextView>(R.id.facility_header_location)!!
    private val phone: TextView = itemView.findViewById<TextView>(R.id.facility_header_phone)!!
    private val url: TextView = itemView.findViewById<TextView>(R.id.facility_header_url)!!
    private val heart: ImageView = itemView.findViewById<ImageView>(R.id.facility_header_heart)!!

    /** [entityType] is the header's group type (2: hospital); [titleListener] gets title taps. */
    fun bind(item: AbstractFeedItem?, showFavourite: Boolean, entityType: Int,
             favouriteListener: ItemClickListener<AbstractFeedItem>?,
             titleListener: ItemClickListener<AbstractFeedItem>?,
             actionListener: FeedActionListener?) {
        val info = item as? HospitalsHeaderInfo
        title.text = info?.title
        subtitle.text = info?.subTitle
        location.text = info?.location
        phone.text = info?.phoneNumber
        url.text = info?.url
        heart.visibility = if (showFavourite && info != null) View.VISIBLE else View.GONE
        heart.setImageResource(if (info?.isFavorited == true) R.drawable.fill_heart else R.drawable.no_fill_heart)
        if (info == null) return
        heart.setOnClickListener { favouriteListener?.onItemClick(info, it, bindingAdapterPosition) }
        title.setOnClickListener { titleListener?.onItemClick(info, it, bindingAdapterPosition) }
        location.setOnClickListener { info.location?.let { actionListener?.onFeedItemClick(it) } }
        phone.setOnClickListener { info.phoneNumber?.let { actionListener?.onFavouriteClick(it) } }
        url.setOnClickListener { info.url?.let { actionListener?.onUserInfoClick(it) } }
    }
}
