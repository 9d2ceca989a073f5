/*
 * A bottom-sheet card that shows an optional header, built from a key-value map, above a list of
 * rows that SlideUpAdapter draws from rowInfos with rowLayout. onViewCreated sizes the header
 * area, the row list and the top spacer, then binds the adapter. A tap on a row or on the action
 * button dismisses the sheet, and onDismiss then notifies the responder. The lateinit responder
 * must be assigned before the view is created, because both paths read it.
 */
package com.pritazo.inspire.utils.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.SlideUpAdapter
import app.ui.binding.DetailCardBinding
import responders.SlideUpResponder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pritazo.inspire.R

class SlideUpCardFragment(headerInfo: HashMap<String, Any>?,
                          rowInfos: ArrayList<HashMap<String, Any?>>,
                          spacingDimenId: Int,
                          rowsVisible: Int,
                          rowLayout: Int) : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Keys read are "image", "title", "detail", "useButton" and "clickListener"; a null map hides
     * the icon and footer.
     */
    private var headerInfo: HashMap<String, Any>? = null
    private var rowInfos: ArrayList<HashMap<String, Any?>>
    private var spacingDimenId: Int
    private var rowsVisible: Int
    private var rowLayout: Int


    private lateinit var binding: DetailCardBinding
    lateinit var adapter: SlideUpAdapter
    lateinit var responder: SlideUpResponder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DetailCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun updateCardContent() {
        // Returns without changes when the fragment has no context.
        val context = context ?: return
        val hasHeader = headerInfo != null
        // Content height depends on whether a header is shown
        val rHeight = resources.getDimension(if (hasHeader) R.dimen.slide_up_header_height else 2131166469)
        val headerVisibility = if (hasHeader) View.VISIBLE else View.GONE
        // The icon first follows header presence; it is checked again below once the image key is
        // read.
        binding.imageIcon.visibility = headerVisibility
        binding.linearFooter.visibility = headerVisibility
        binding.constraintContent.layoutParams.height = rHeight.toInt()
        val h = headerInfo
        if (hasHeader && h != null) {
            // A missing or non-Int image hides the icon even when a header exists.
            val img = h["image"] as? Int
            if (img != null) {
                binding.imageIcon.setImageDrawable(context.resources.getDrawable(img))
            }
            binding.imageIcon.visibility = if (img != null) View.VISIBLE else View.GONE
            binding.textSecondary.text = h["title"] as? String ?: ""
            val detailText = h["detail"] as? String
            binding.textPrimary.visibility = if (detailText == null || detailText.isEmpty()) View.GONE else View.VISIBLE
            binding.textPrimary.text = detailText
            val useButton = h["useButton"] as? Boolean
            // Only a useButton value of exactly true shows the badge and the accent colour; false
            // or a missing value keeps the secondary colour and hides the badge.
            binding.imageBadge.visibility = if (useButton != true) View.GONE else View.VISIBLE
            binding.textPrimary.setTextColor(if (useButton == true) context.resources.getColor(R.color.colorAccent) else context.resources.getColor(R.color.colorSecondary))
            if (useButton == true && h.containsKey("clickListener")) {
                // The value must be a View.OnClickListener, or this cast throws; the badge and the
                // detail text share the same listener.
                val listener = h["clickListener"] as View.OnClickListener
                binding.imageBadge.setOnClickListener(listener)
                binding.textPrimary.setOnClickListener(listener)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path, so the responder must already be initialized.
        responder.onCardDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context ?: return
        updateCardContent()
        val rHeight = resources.getDimension(R.dimen.slide_up_item_height)
        // With more rows than rowsVisible, the list height is rowsVisible rows minus half a row.
        // For example, an item height of 48 with rowsVisible 3 and 5 rows gives 48*3-24 = 120; 2
        // rows give 96, and no rows give 0.
        binding.recyclerItems.layoutParams.height =
                if (rowInfos.size > rowsVisible) (rHeight * rowsVisible - rHeight * 0.5).toInt() else (rowInfos.size * rHeight).toInt()
        val topSpacing = resources.getDimension(spacingDimenId).toInt()
        // A spacing of zero or less hides the top spacer.
        binding.viewTop.visibility = if (topSpacing > 0) View.VISIBLE else View.GONE
        if (topSpacing > 0) {
            binding.viewTop.layoutParams.height = topSpacing
        }
        adapter = SlideUpAdapter(context, rowInfos, rowLayout)
        // The fragment is the adapter's click listener, so a row tap dismisses the card through
        // onClick.
        adapter.clickListener = this
        adapter.listener = responder
        binding.recyclerItems.layoutManager = LinearLayoutManager(context)
        binding.recyclerItems.itemAnimator = DefaultItemAnimator()
        binding.recyclerItems.adapter = adapter
        binding.buttonAction.setOnClickListener(this)
    }

    /**
     * Every click routed here, whether from a row or the action button, only dismisses; the view
     * argument is ignored.
     */
    override fun onClick(v: View?) {
        dismiss()
    }

    /**
     * This runs after the property initializers above, so headerInfo ends up holding the value
     * that was passed in.
     */
    init {
        this.headerInfo = headerInfo
        this.rowInfos = rowInfos
        this.spacingDimenId = spacingDimenId
        this.rowsVisible = rowsVisible
        this.rowLayout = rowLayout
    }
}
