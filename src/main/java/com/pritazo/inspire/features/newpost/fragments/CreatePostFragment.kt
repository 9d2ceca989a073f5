package com.pritazo.inspire.features.newpost.fragments

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import app.analytics2.AnalyticsTracker
import app.json.AppPreferences
import app.json.ServiceLocator
import app.json.getFileName
import app.json.isSpecialType
import app.json.toFile
import app.media.GalleryMediaItem
import app.mitetra.presenter.PostComposerPresenter
import com.pritazo.inspire.R
import com.pritazo.inspire.data.db.entities.UserProfile
import com.pritazo.inspire.features.HomeContract
import com.pritazo.inspire.models.api.request.CreatePostRequest
import com.pritazo.inspire.models.api.request.EditPostRequest
import com.pritazo.inspire.models.api.request.mentormatch.PostMediaRequest
import com.pritazo.inspire.models.api.response.groups.GroupResponse
import com.pritazo.inspire.models.api.response.post.PostResponse
import com.pritazo.inspire.models.api.response.user.MentionResponse
import com.pritazo.inspire.models.ui.appreciation.EmojiUi
import com.pritazo.inspire.models.ui.appreciation.UserInformation
import com.pritazo.inspire.models.ui.feeds.FeedUi
import com.pritazo.inspire.models.ui.search.SearchGlobal
import app.social.ui.AppreciationView
import dagger.hilt.android.AndroidEntryPoint
import feeds.listener.FeedUiListener
import javax.inject.Inject
import oauth.AuthStateManager
import org.apache.commons.text.StringEscapeUtils

/**
 * Post composer, opened by code 711 (new post, optionally with the media MediaPickerActivity
 * returned, or aimed at a person from their profile) and 712 (edit the text of an own post).
 * It sends 714 (pick a sticker), 703 (choose a colleague to mention) and 717 (pick media); the
 * host answers with 715 (setEmoji / removeSelectedEmoji) and 713 (addMention).
 */
@AndroidEntryPoint
class CreatePostFragment : Hilt_CreatePostFragment<PostComposerPresenter>(), AppreciationView, View.OnClickListener {

    @Inject
    lateinit var analyticsUtils: AnalyticsTracker

    @Inject
    lateinit var appPref: AppPreferences

    @Inject
    lateinit var authStateManager: AuthStateManager

    private var presenter: PostComposerPresenter? = null
    private var listener: HomeContract? = null
    private var responder: FeedUiListener? = null

    /** The post being written (its target) or edited; the edited text is written back to it. */
    var feedItem: FeedUi? = null
        private set
    private var isEdit = false
    private var mediaInfo: String? = null

    /** The composer a media pick's composer takes over (HomeActivity.showCreatePost pops it first). */
    var earlier: CreatePostFragment? = null

    /** People found for the word after "@" in the text; tapping one mentions them. */
    val searchItems = mutableStateListOf<SearchGlobal>()

    /** The people mentioned: the field shows each as "@Name", the post carries them as the feed reads them. */
    private val mentioned = mutableListOf<MentionResponse>()

    private var selectedEmoji: EmojiUi? = null
    private var groups: List<GroupResponse> = emptyList()
    private var selectedGroup: GroupResponse? = null
    private var sending = false

    private lateinit var postText: EditText
    private lateinit var postButton: TextView
    private lateinit var stickerText: TextView
    private lateinit var groupText: TextView

    fun setListener(listener: HomeContract?) {
        this.listener = listener
    }

    fun setResponder(responder: FeedUiListener?) {
        this.responder = responder
    }

    override fun getLayoutId(): Int = R.layout.fragment_create_post

    override fun getPresenterClass(): Class<PostComposerPresenter> = PostComposerPresenter::class.java

    override fun initView(view: View, savedInstanceState: Bundle?, presenter: PostComposerPresenter?) {
        this.presenter = presenter
        postText = view.findViewById<EditText>(R.id.create_post_text)!!
        postButton = view.findViewById<TextView>(R.id.create_post_send)!!
        stickerText = view.findViewById<TextView>(R.id.create_post_sticker)!!
        groupText = view.findViewById<TextView>(R.id.create_post_group)!!
        val targetText = view.findViewById<TextView>(R.id.create_post_target)!!
        view.findViewById<View>(R.id.create_post_close)!!.setOnClickListener(this)
        postButton.setOnClickListener(this)
        stickerText.setOnClickListener(this)
        groupText.setOnClickListener(this)
        view.findViewById<View>(R.id.create_post_media)!!.setOnClickListener(this)
        view.findViewById<View>(R.id.create_post_mention)!!.setOnClickListener(this)

        // The media picker's answer opens a new composer (HomeActivity, code 1701): it takes over the
        // post the composer that asked for the media holds, which HomeActivity has already closed.
        val earlier = this.earlier.also { this.earlier = null }
        if (earlier != null) feedItem = earlier.feedItem ?: feedItem
        val feed = feedItem
        view.findViewById<TextView>(R.id.create_post_author)!!.text = feed?.name
        targetText.text = feed?.targetName
        targetText.visibility = if (feed?.targetName.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (isEdit) {
            postText.setText(shownText(feed?.text))
            // Only the text of a post can be edited.
            for (id in intArrayOf(R.id.create_post_media, R.id.create_post_sticker, R.id.create_post_group)) {
                view.findViewById<View>(id)!!.visibility = View.GONE
            }
        }
        postText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                searchMention(s?.toString().orEmpty())
                updatePostButton()
            }
        })
        view.findViewById<ComposeView>(R.id.create_post_attachments)!!.setContent { PostComposerContent(presenter) }
        view.findViewById<ComposeView>(R.id.create_post_search_results)!!.setContent {
            LazyColumn { items(searchItems.size) { index -> SearchResultItemsRenderer(index) } }
        }
        if (presenter != null) {
            presenter.attachView(this)
            presenter.clearAttachments()
            mediaInfo?.let { addMedia(presenter, it) }
            if (!isEdit) presenter.loadUserProfile()
        }
        if (earlier != null) {
            postText.setText(earlier.postText.text)
            mentioned += earlier.mentioned
            earlier.selectedEmoji?.let { setEmoji(it) }
            selectedGroup = earlier.selectedGroup?.also { groupText.text = it.name }
        }
        updatePostButton()
    }

    /** Parses MediaPickerActivity's MEDIA_INFO: "path#type#orientation#duration[#uri]" items split by "!". */
    private fun addMedia(presenter: PostComposerPresenter, info: String) {
        info.split("!").filter { it.isNotEmpty() }.forEachIndexed { index, entry ->
            val parts = entry.split("#")
            // The id numbers the attachment so that its upload answer (onItemSelected) finds it.
            // Picker items (types 7 and 8) have no path ("null") and are read through their uri.
            val item = GalleryMediaItem(index + 1, 0L, parts[0].takeIf { it != "null" }, parts.getOrNull(2)?.toIntOrNull() ?: 0,
                parts.getOrNull(1)?.toIntOrNull() ?: 1)
            item.duration = parts.getOrNull(3)?.toLongOrNull() ?: 0L
            parts.getOrNull(4)?.let { item.uri = Uri.parse(it) }
            presenter.addAttachment(item)
        }
    }

    private fun updatePostButton() {
        val hasContent = postText.text.toString().trim().isNotEmpty() || selectedEmoji != null ||
                presenter?.attachments?.isNotEmpty() == true
        postButton.isEnabled = hasContent && !sending
    }

    private fun searchMention(text: String) {
        val at = text.lastIndexOf('@')
        val word = if (at >= 0) text.substring(at + 1) else ""
        if (at < 0 || word.isEmpty() || word.contains(' ')) {
            searchItems.clear()
            return
        }
        presenter?.submitDraft(0, 20, word, null)
    }

    override fun onClick(v: View) {
        val host = resultHandler ?: return
        when (v.id) {
            R.id.create_post_close -> close()
            R.id.create_post_send -> send()
            R.id.create_post_sticker -> host.handleResult(714, selectedEmoji?.id ?: 0L)
            // The people to mention (703 in post mode); a pick, there or in its search (716), returns with 713.
            R.id.create_post_mention -> host.handleResult(703, true)
            R.id.create_post_media -> host.handleResult(717, null)
            R.id.create_post_group -> chooseGroup()
        }
    }

    private fun chooseGroup() {
        if (groups.isEmpty()) return
        val names = groups.map { it.name }.toTypedArray()
        AlertDialog.Builder(requireContext())
            .setItems(names) { dialog, which ->
                selectedGroup = groups[which]
                groupText.text = groups[which].name
                dialog.dismiss()
            }
            .show()
    }

    private fun send() {
        val presenter = presenter ?: return
        val text = sentText()
        sending = true
        updatePostButton()
        showProgress()
        val feed = feedItem
        if (isEdit && feed != null) {
            presenter.editPost(EditPostRequest.Builder().text(text).feedItemId(feed.id).build())
            return
        }
        val context = requireContext()
        val attachments = presenter.attachments
        if (attachments.isEmpty()) {
            createPost(text)
        } else {
            // Each upload answers through onItemSelected; hideLoading follows once all succeeded.
            for (item in attachments.toList()) {
                presenter.uploadMedia(item.id, item.getFileName(context), item.toFile(context), item.isSpecialType())
            }
        }
    }

    private fun createPost(text: String) {
        val feed = feedItem
        val media = presenter?.attachments?.map { PostMediaRequest(it.dateAdded) }
        val request = CreatePostRequest.Builder()
            .text(text)
            .targetId(feed?.targetId?.toInt())
            .targetType(feed?.targetType)
            .stickerUnicodeId(selectedEmoji?.id)
            .media(if (media.isNullOrEmpty()) null else media)
            .groupIds(selectedGroup?.let { listOf(it.groupId) })
            .build()
        presenter?.createPost(request)
    }

    private fun close() {
        if (listener != null) {
            // The home screen keeps the composer on the back stack under its tag: popped, no entry
            // is left whose Back shows nothing. A send that answers once the screen's state is saved
            // can only remove it, as before.
            if (parentFragmentManager.isStateSaved) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            else parentFragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    fun setEmoji(emoji: EmojiUi) {
        selectedEmoji = emoji
        stickerText.text = getString(R.string.create_post_sticker_chosen, StringEscapeUtils.unescapeJava(emoji.unicode ?: ""), emoji.name ?: "")
        updatePostButton()
    }

    fun bindEmoji(emoji: EmojiUi) = setEmoji(emoji)

    fun removeSelectedEmoji() {
        selectedEmoji = null
        stickerText.setText(R.string.create_post_add_sticker)
        updatePostButton()
    }

    fun resetSticker() = removeSelectedEmoji()

    /**
     * Writes "@Name " in place of the "@word" being typed, or at the end of the text; a person
     * (type 4) is remembered to be sent as a mention.
     */
    fun addMention(mention: SearchGlobal) {
        val text = postText.text.toString()
        val at = text.lastIndexOf('@')
        val base = if (at >= 0 && !text.substring(at + 1).contains(' ')) text.substring(0, at) else text
        val joined = if (base.isEmpty() || base.endsWith(" ")) base else "$base "
        postText.setText("$joined@${mention.title} ")
        postText.setSelection(postText.text.length)
        searchItems.clear()
        val personId = mention.targetId ?: mention.id
        if (mention.typeId == 4L && personId != null && mentioned.none { it.id == personId }) {
            mentioned += MentionResponse().apply { id = personId; name = mention.title }
        }
    }

    /** The field's text with each mentioned person's "@Name" written @{"id":…,"name":…}, as HumbleBragFeedView.parseMentions reads it. */
    private fun sentText(): String {
        var text = postText.text.toString().trim()
        for (mention in mentioned.sortedByDescending { it.name.orEmpty().length }) {
            text = text.replace("@${mention.name}", "@" + ServiceLocator.getInstance().registry.toJson(mention))
        }
        return text
    }

    /** A post's text as the field shows it: each @{...} mention as "@Name", remembered for sentText. */
    private fun shownText(text: String?): String? = text?.replace(Regex("@(\\{[^}]*\\})")) { match ->
        val mention = ServiceLocator.getInstance().registry.fromJson(match.groupValues[1], MentionResponse::class.java)
        if (mentioned.none { it.id == mention.id }) mentioned += mention
        "@${mention.name}"
    }

    @Composable
    internal fun MediaItemContent(item: GalleryMediaItem) {
        Column(modifier = Modifier.width(96.dp).height(72.dp).padding(4.dp)) {
            Text(text = item.getFileName(requireContext()), maxLines = 2)
            if (item.isSpecialType()) Text(text = getString(R.string.create_post_video))
        }
    }

    @Composable
    internal fun SearchResultRow(index: Int, items: List<SearchGlobal>) {
        val item = items.getOrNull(index) ?: return
        Column(modifier = Modifier.clickable { addMention(item) }.padding(8.dp)) {
            Text(text = item.title ?: "")
            item.subTitle?.let { Text(text = it) }
        }
    }

    override fun showLoading() {
        // Some media failed to upload: the post is not sent.
        sending = false
        hideProgress()
        showError(getString(R.string.create_post_upload_failed))
        updatePostButton()
    }

    override fun hideLoading() {
        // Every attachment uploaded: send the post with their ids.
        createPost(sentText())
    }

    override fun showUserDetails(userInformation: UserInformation?) {}

    /** The answer to an edit (AppreciationPresenter.editPost). */
    override fun showPost(postResponse: PostResponse?) = showUpdatedPost(postResponse)

    override fun showSearchResults(searchGlobalList: List<SearchGlobal>?) {
        searchItems.clear()
        searchGlobalList?.let { searchItems.addAll(it) }
    }

    override fun showEmojiList(emojiUis: List<EmojiUi>?) {}

    override fun showUserProfile(userProfile: UserProfile?) {}

    override fun showGroups(groupList: ArrayList<GroupResponse>?) {
        groups = groupList.orEmpty()
        groupText.visibility = if (groups.isEmpty() || isEdit) View.GONE else View.VISIBLE
    }

    override fun showUpdatedPost(postResponse: PostResponse?) {
        sending = false
        hideProgress()
        val feed = feedItem
        if (isEdit && feed != null) {
            feed.text = sentText()
            listener?.onReloadFeed()
        } else {
            listener?.onPostUploaded(presenter?.attachments?.any { it.isSpecialType() } == true)
            listener?.onRefreshFeed()
        }
        if (listener == null && !isEdit && responder != null && postResponse != null) {
            // The host closes this screen and opens the new post, just posted ("0s" shows as Just Now).
            responder?.onFeedClicked(FeedUi(postResponse.id, null, -1).apply {
                text = postResponse.text
                targetId = postResponse.targetId ?: 0L
                targetType = postResponse.targetType
                targetName = feedItem?.targetName
                time = "0s"
            })
            return
        }
        close()
    }

    override fun showEmpty() {}

    override fun showProgress() {
        view?.findViewById<View>(R.id.create_post_progress)?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        view?.findViewById<View>(R.id.create_post_progress)?.visibility = View.GONE
    }

    override fun showError(message: String?) {
        sending = false
        hideProgress()
        view?.findViewById<TextView>(R.id.create_post_error)?.apply {
            text = message
            visibility = View.VISIBLE
        }
        if (::postText.isInitialized) updatePostButton()
    }

    override fun onDestroyView() {
        presenter?.detachView(this)
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(feedUi: FeedUi?, isEdit: Boolean, mediaInfo: String?): CreatePostFragment {
            val fragment = CreatePostFragment()
            fragment.feedItem = feedUi
            fragment.isEdit = isEdit
            fragment.mediaInfo = mediaInfo
            return fragment
        }
    }
}
