/*
 * Feeds a RecyclerView list of rows, each a map read by key for title, description, image, checked
 * and id. Clicks change the "checked" entries in those maps, then rebind every row. displayMode
 * picks the behaviour. Mode 3 lets several rows be ticked, and a row with id 0 acts as "show all".
 * Other modes allow one choice and also forward the click to clickListener. The maps are changed
 * in place, so whoever passed the list sees the new checked state.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.listener.SlideUpListener
import app.ui.binding.ItemHeaderBinding
import com.pritazo.inspire.R

class SlideUpAdapter(
    private val context: Context,
    private var rowInfos: ArrayList<HashMap<String, Any?>>,
    private val displayMode: Int
) :
    RecyclerView.Adapter<SlideUpAdapter.SlideUpViewHolder>(), View.OnClickListener {

    /**
     * Told of each tapped row that has a String title, along with the display mode.
     */
    var listener: SlideUpListener? = null
    /**
     * Must be assigned before any row is tapped outside mode 3, or the click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clickListener: View.OnClickListener

    /**
     * Modes 2 and 3 never show the badge, since mode 3 shows its state in the row image instead.
     */
    private fun updateCheckmarkVisibility(holder: SlideUpViewHolder, checked: Boolean) {
        if(displayMode == 3 || displayMode == 2) {
            holder.checkmark.visibility = View.GONE
        } else {
            holder.checkmark.visibility = if (checked) View.VISIBLE else View.GONE
        }
    }

    override fun onBindViewHolder(holder: SlideUpViewHolder, position: Int) {
        // onClick reads this tag to find which row was tapped.
        holder.itemView.tag = position
        val row = rowInfos[position]
        var str = row["title"] as? String
        if (str != null) {
            // Flattens line breaks into spaces for the single line, so "Night\nShift" shows as
            // "Night Shift".
            str = str.replace("\n", " ").replace("  ", " ")
            holder.mainText.text = str
        }
        str = row["description"] as? String
        // A row with no description hides the caption view instead of leaving it blank.
        holder.detailText.visibility = if (str != null) View.VISIBLE else View.GONE
        if (str != null) {
            holder.detailText.text = str
        }
        val imgResId = row["image"] as? Int
        if (imgResId != null) {
            val img = ResourcesCompat.getDrawable(context.resources, imgResId, null)
            holder.image.setImageDrawable(img)
        }
        holder.image.visibility = if (imgResId != null) View.VISIBLE else View.GONE
        var checked = row["checked"] as? Boolean
        // A missing or non-Boolean "checked" value counts as unchecked.
        if (checked == null) checked = false
        // mode 3 is multi-select: the row image becomes a checkbox
        if (displayMode == 3) {
            holder.image.visibility = View.VISIBLE
            if (checked) {
                val img = ResourcesCompat.getDrawable(context.resources, R.drawable.baseline_check_box_24, null)
                holder.image.setImageDrawable(img)
            } else {
                val img = ResourcesCompat.getDrawable(context.resources, R.drawable.baseline_check_box_outline_blank_24, null)
                holder.image.setImageDrawable(img)
            }
        }
        // Runs after the image logic so the badge matches the same checked value that the mode 3
        // checkbox uses.
        updateCheckmarkVisibility(holder, checked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideUpViewHolder {
        val itemBinding = ItemHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val svh = SlideUpViewHolder(itemBinding)
        // One listener, the adapter itself, serves every row, which is why the position travels in
        // the view tag.
        svh.itemView.setOnClickListener(this)
        return svh
    }

    override fun getItemCount(): Int =
        rowInfos.size

    override fun onClick(v: View?) {
        if(v != null) {
            // Views with no Int tag are ignored.
            val itemPosition = v.tag as? Int
            if(itemPosition != null) {
                val selectedRow = rowInfos[itemPosition]
                if (displayMode == 3) {
                    // In mode 3 every row must carry an Int "id". The hard cast throws if it is
                    // missing or has another type.
                    var id = selectedRow["id"] as Int
                    var checked = selectedRow["checked"] as? Boolean
                    if (checked == null) checked = false
                    // Example: rows "show all" (id 0) and A (id 5), both unchecked. Tapping "show
                    // all" sets both to checked. Tapping A next unchecks "show all" and flips A to
                    // unchecked.
                    if (id == 0) {
                        // they click on "show all" so toggle checked state
                        for (row in rowInfos) {
                            row["checked"] = !checked
                        }
                    } else {
                        // Picking any single row clears "show all", because the full set is no
                        // longer chosen.
                        for (row in rowInfos) {
                            id = row["id"] as Int
                            if (id == 0) {
                                // uncheck "show all" if checked
                                var showAllChecked = row["checked"] as? Boolean
                                if (showAllChecked == null) showAllChecked = false
                                if (showAllChecked) {
                                    row["checked"] = false
                                }
                            }
                        }
                        // The toggle uses the state read before the loop, so the row flips exactly
                        // once.
                        selectedRow["checked"] = !checked
                    }
                } else {
                    // single select
                    for (row in rowInfos) {
                        row["checked"] = false
                    }
                    selectedRow["checked"] = true
                }

                // Rebinds all rows, because one tap can change the checked state of many of them.
                notifyDataSetChanged()
                val str = selectedRow["title"] as? String
                if (str != null) {
                    listener?.onItemSelected(selectedRow, displayMode)
                }

                // Multi-select keeps the sheet open for more taps. Single select passes the click
                // on to clickListener.
                if (displayMode != 3) {
                    clickListener.onClick(v)
                }
            }
        }
    }

    /**
     * Holds the four views of an inflated header row. In this adapter, badgeImage serves as the
     * selection checkmark.
     */
    class SlideUpViewHolder(binding: ItemHeaderBinding) : RecyclerView.ViewHolder(binding.root){
        val image = binding.iconImage
        val mainText = binding.titleText
        val detailText = binding.captionText
        val checkmark: ImageView = binding.badgeImage
    }
}
