/*
 * Each GalleryMediaItem is bound to a tile: position 0 always shows the camera icon, and the other
 * positions load the item's path through Glide. Taps go to the listener set by
 * setOnItemClickListener. The click handler reads the holder's position at tap time, so it reports
 * the item at that position then, not the item the tile was first bound with.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.media.GalleryMediaItem
import com.bumptech.glide.Glide
import com.pritazo.inspire.R
import com.pritazo.inspire.support.ItemClickListener

/**
 * The gallery grid of the photo picker: the item at position 0 is the camera tile, the others show
 * their image, marked while selected.
 */
class GalleryAdapter(private val context: Context?, private val items: List<GalleryMediaItem>) :
    RecyclerView.Adapter<GalleryAdapter.TileHolder>() {

    private var listener: ItemClickListener<GalleryMediaItem>? = null

    fun setOnItemClickListener(listener: ItemClickListener<GalleryMediaItem>?) {
        this.listener = listener
    }

    class TileHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! means a layout without these ids fails when the holder is created, not later
         * during binding.
         */
        val image: ImageView = view.findViewById<ImageView>(R.id.gallery_image)!!
        val selected: View = view.findViewById<View>(R.id.gallery_selected)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileHolder =
        TileHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_gallery_image, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: TileHolder, position: Int) {
        val item = items[position]
        if (position == 0) {
            // Clearing cancels any Glide load still pending for a recycled tile, so a late photo
            // cannot replace the camera icon.
            Glide.with(holder.image).clear(holder.image)
            holder.image.setImageResource(R.drawable.baseline_photo_camera_24)
        } else {
            Glide.with(holder.image).load(item.path).centerCrop().into(holder.image)
        }
        holder.selected.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { v ->
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) listener?.onItemClick(items[at], v, at)
        }
    }
}
