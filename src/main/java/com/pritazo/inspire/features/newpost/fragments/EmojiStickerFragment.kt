/*
 * Shows a three-column grid of emoji stickers, lets the user pick one and reports the pick to the
 * host. onViewReady reads the stickerId argument, builds the adapter and asks the presenter to
 * refresh, and the presenter answers through showEmojiList, dismissLoading or onError. A click
 * either raises event 708 for add-type items or updates selectedEmoji, and onPause sends
 * selectedEmoji to the host as event 715.
 */
package com.pritazo.inspire.features.newpost.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import mitetra.EmojiAdapter
import app.json.FragmentTransactions.showDialog
import app.ui.binding.ListAppBarBinding
import com.pritazo.inspire.R
import com.pritazo.inspire.models.ui.appreciation.EmojiUi
import com.pritazo.inspire.support.ItemClickListener
import com.pritazo.inspire.support.dialogs.DialogProgressLoader
import dagger.hilt.android.AndroidEntryPoint
import app.mitetra.presenter.MiteTraPresenter
import app.social.ui.EmojiSelectionView

@AndroidEntryPoint
class EmojiStickerFragment : Hilt_EmojiStickerFragment<MiteTraPresenter>(),
    EmojiSelectionView, ItemClickListener<EmojiUi?> {

    private var stickerId: Long? = null
    private var selectedEmoji: EmojiUi? = null

    /**
     * Our presentation layer for getting data
     */
    private var presenter: MiteTraPresenter? = null

    private lateinit var adapter: EmojiAdapter
    private var loadingDialog: DialogProgressLoader? = null
    private var emojis: MutableList<EmojiUi> = ArrayList()

    companion object {
        // The id is stored under "stickerId" and read back in onViewReady; without arguments
        // stickerId stays null.
        fun newInstance(stickerId: Long): EmojiStickerFragment {
            val args = Bundle()
            args.putLong("stickerId", stickerId)
            val fragment = EmojiStickerFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun preselectSticker(emojis: List<EmojiUi>) {
        // The scan is skipped only when stickerId is -1. Each emoji whose id matches is marked
        // selected and refreshed, and the last match becomes selectedEmoji.
        if (stickerId == null || stickerId != -1L) {
            val len = emojis.size
            for (i in 0 until len) {
                if (stickerId == emojis[i].id) {
                    emojis[i].isSelected = true
                    selectedEmoji = emojis[i]
                    adapter.refreshItem(i)
                }
            }
        }
    }

    private fun goBack() {
        activity?.onBackPressed()
    }

    /**
     * Must run after onCreateView has inflated binding; the adapter reports clicks back to this
     * fragment.
     */
    private fun setUpViews() {
        binding!!.toolbarBinding.container.setOnClickListener { v: View? -> goBack() }
        binding!!.list.layoutManager = GridLayoutManager(context, 3)
        adapter = EmojiAdapter(context, emojis).also { it!!.setOnItemClickListener(this) }
        binding!!.list.adapter = adapter
    }

    private lateinit var binding: ListAppBarBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListAppBarBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    /**
     * setUpViews creates the adapter before refreshEmojis is called, because showEmojiList uses
     * that adapter.
     */
    protected override fun onViewReady(
        view: View,
        savedInstanceState: Bundle?,
        presenter: MiteTraPresenter?
    ) {
        this.presenter = presenter
        this.presenter?.attachView(this)
        loadingDialog = DialogProgressLoader(requireContext())
        arguments?.let {
            stickerId = it.getLong("stickerId")
        }
        setUpViews()
        this.presenter?.refreshEmojis()
    }

    override fun dismissLoading() {
        if (isFragmentReady) loadingDialog?.cancel()
    }

    /**
     * Preselection runs on the incoming list, and then the shared list is replaced in place; a
     * null result empties the grid.
     */
    override fun showEmojiList(emojis: List<EmojiUi>?) {
        if (isFragmentReady) {
            if (emojis != null) {
                preselectSticker(emojis)
            }
            this.emojis.clear()
            if (emojis != null) this.emojis.addAll(emojis)
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Hides the loader and shows a fixed error dialog; the message argument is not displayed.
     */
    override fun onError(message: String?) {
        if (isFragmentReady) {
            dismissLoading()
            context?.let {
                showDialog(
                    it, getString(R.string.error_loading_emoji_list)
                )
            }
        }
    }

    /**
     * Clears every selection flag, then marks the chosen emoji and inserts it at index 0 of the
     * list; a null choice only clears the flags.
     */
    fun selectEmoji(emojiToChoose: EmojiUi?) {
        for (emoji in emojis) {
            emoji.isSelected = false
        }
        selectedEmoji = emojiToChoose
        if (selectedEmoji != null) {
            selectedEmoji!!.isSelected = true
        }
        if (selectedEmoji != null) {
            emojis.add(0, selectedEmoji!!)
        }
        adapter!!.refreshItem(0)
        adapter!!.notifyDataSetChanged()
    }

    override fun onItemClick(emoji: EmojiUi?, view: View?, position: Int) {
        // TYPE_ADD items go to the host as event 708 and do not change the selection.
        if (emoji != null && emoji.type == EmojiUi.TYPE_ADD) {
            resultHandler?.handleResult(708, null)
        } else {
            // For other items, selectedEmoji follows the item's isSelected flag as it is at click
            // time; a null or unselected item clears it.
            if (emoji != null && emoji.isSelected) {
               selectedEmoji = emoji
            } else {
                selectedEmoji = null
            }
        }

    }

    /**
     * Every pause reports the current choice, which may be null, to the host as event 715.
     */
    override fun onPause() {
        super.onPause()
        resultHandler?.handleResult(715, selectedEmoji)
    }

    override fun getLayoutId(): Int {
        return R.layout.list_app_bar_white
    }

    override fun getPresenterClass(): Class<MiteTraPresenter> {
        return MiteTraPresenter::class.java
    }
}
