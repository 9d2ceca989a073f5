/*
 * Shows the users mentioned on one feed item as a scrollable list, each row with an avatar and a
 * name plus subtitle, and opens the tapped user's profile. newInstance packs a feed id and a list
 * of MentionResponse into the fragment arguments, and onCreate unpacks them. initView then
 * registers the fragment with MentionsPresenter and passes it the feed id. Later the presenter
 * calls setMentions with SimpleUserProfileResponse records, which fill a Compose snapshot list and
 * redraw the rows. The rows always come from the argument list; profiles are matched to them by id
 * to add the photo and subtitle and to make a tap open a profile.
 */
package com.pritazo.inspire.features.feeds.fragments

import app.feeds.view.MentionsView
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.pritazo.inspire.R
import com.pritazo.inspire.features.externalprofile.activity.ExternalProfileActivity
import com.pritazo.inspire.models.api.response.user.MentionResponse
import com.pritazo.inspire.models.api.response.user.SimpleUserProfileResponse
import com.pritazo.inspire.support.views.SquareImageView
import dagger.hilt.android.AndroidEntryPoint
import oauth.AuthStateManager
import app.feed.MentionsPresenter
import java.util.ArrayList
import javax.inject.Inject

@AndroidEntryPoint
class MentionsChoiceFragment : Hilt_MentionsChoiceFragment<MentionsPresenter>(),
    MentionsView {

    /**
     * Stays null only when the fragment has no arguments; in that case initView never gives the
     * presenter a feed id.
     */
    private var feedId: Long? = null
    /**
     * Fixed after onCreate; it sets both the header count and the number of list rows, even when
     * no profiles have arrived yet.
     */
    private var mentions: ArrayList<MentionResponse> = ArrayList()

    /**
     * Assigned during the first composition in onCreateView, so setMentions must not run before
     * the content has composed at least once, or the lateinit access throws.
     */
    private lateinit var mentionsApiInfo: SnapshotStateList<SimpleUserProfileResponse>

    @Inject
    lateinit var authStateManager: AuthStateManager

    private var presenter: MentionsPresenter? = null

    /**
     * Registers this fragment as the presenter's view before handing over the feed id.
     */
    override fun initView(view: View?, savedInstanceState: Bundle?, presenter: MentionsPresenter?) {
        this.presenter = presenter
        presenter?.setView(this)
        feedId?.let {
            presenter?.setFeedId(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, the field defaults above are kept.
        arguments?.let {
            feedId = it.getLong(PARAM_FEED_ID)
            // A missing list becomes empty, which gives a header of "0 Mentions" and no rows.
            mentions = it.getParcelableArrayList(PARAM_MENTIONS) ?: ArrayList()
        }
    }

    override fun getLayoutId(): Int = -1

    override fun getPresenterClass(): Class<MentionsPresenter> = MentionsPresenter::class.java

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            setContent {
                // remember keeps the same list instance across recompositions, so the list that
                // setMentions mutates is the one the rows read.
                val mentionsApiInfo = remember { mutableStateListOf<SimpleUserProfileResponse>() }
                // Publishes the composed list to the field that setMentions writes to.
                this@MentionsChoiceFragment.mentionsApiInfo = mentionsApiInfo
                renderMentionList(mentionsApiInfo)
            }
        }
    }

    @Composable
    fun renderMentionList(mentionsApiInfo: SnapshotStateList<SimpleUserProfileResponse>) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            renderHeader()
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                buildMentionItems(mentionsApiInfo, this)
            }
        }
    }

    @Composable
    fun renderHeader() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            IconButton(onClick = { onHeaderBackClicked() }) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
            // Counts the argument list, not the loaded profiles; with three mentions the header
            // reads "3 Mentions".
            Text(
                text = "${mentions.size} Mentions",
                modifier = Modifier.padding(start = 22.dp),
                color = Color.Black,
                fontSize = 21.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }

    private fun buildMentionItems(
        mentionsApiInfo: SnapshotStateList<SimpleUserProfileResponse>,
        scope: LazyListScope
    ) {
        // Each row index i is used both to read mentions and to look up the matching profile by
        // that mention's id.
        scope.items(mentions.size) { i ->
            renderMentionRow(i, mentionsApiInfo)
        }
    }

    @Composable
    fun renderMentionRow(i: Int, mentionsApiInfo: SnapshotStateList<SimpleUserProfileResponse>) {
        Column(
            modifier = Modifier.clickable(remember {
                MutableInteractionSource()
            }, indication = null, enabled = true) {
                // A row whose mention has no loaded profile yet does nothing when tapped, because
                // openProfile returns on null.
                onMentionClicked(i, mentionsApiInfo)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(62.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                renderAvatar(i, mentionsApiInfo)
                renderMentionItem(i, mentionsApiInfo)
            }
            Divider(
                color = colorResource(R.color.default_background_grey),
                thickness = dimensionResource(R.dimen.dimen_1dp),
                startIndent = dimensionResource(R.dimen.dimen_16dp)
            )
        }

    }

    @Composable
    fun renderAvatar(i: Int, mentionsApiInfo: SnapshotStateList<SimpleUserProfileResponse>) {
        Column(
            modifier = Modifier
                .padding(start = dimensionResource(R.dimen.dimen_16dp))
                .wrapContentSize(Alignment.TopEnd)
                .clip(CircleShape),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .height(46.dp)
                    .width(46.dp)
                    .background(colorResource(R.color.default_lightish_blue))
                    .wrapContentSize(Alignment.Center),
                contentAlignment = Alignment.TopStart
            ) {
                // The photo is used only when a matching profile exists and its imageUrl is
                // non-null; otherwise the initials are shown.
                val profilePhotoUrl: String? = findProfileForMention(i, mentionsApiInfo)?.imageUrl
                if (profilePhotoUrl != null) {
                    // factory builds the image view once and starts a load, and update reloads the
                    // same URL on each recomposition of this view.
                    AndroidView(factory = { c ->
                        return@AndroidView createAvatarImageView(profilePhotoUrl, c)
                    }, modifier = Modifier.fillMaxSize(), update = { imageView ->
                        updateAvatarImageView(profilePhotoUrl, imageView)
                    })
                } else {
                    // No profile photo. Show their initials instead.
                    val urer = mentions[i]
                    // For example, "Ada Lovelace" gives "AL" and "Cher" gives "C"; see
                    // getInitials.
                    val initials = getInitials(urer.name)
                    Text(
                        text = initials,
                        color = colorResource(R.color.default_very_dark_purple),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily.SansSerif,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }

    }

    private fun findProfileForMention(
        i: Int,
        mentionsApiInfo: SnapshotStateList<SimpleUserProfileResponse>
    ): SimpleUserProfileResponse? {
        // Throws if i is outside the argument list; callers pass indices produced by
        // items(mentions.size).
        val urer = mentions[i]
        // Linear search that returns the first profile with a matching id, so a duplicate id
        // resolves to the earlier entry. It runs separately for the avatar, the text and the click
        // on each row.
        for (simpleProfile: SimpleUserProfileResponse in mentionsApiInfo) {
            if (simpleProfile.id == urer.id) {
                return simpleProfile
            }
        }
        return null
    }

    /**
     * The image loads with the fragment's context, not with the Compose-supplied c.
     */
    private fun createAvatarImageView(profilePhotoUrl: String, c: Context): SquareImageView =
        SquareImageView(c).also { iv ->
            loadProfileImage(profilePhotoUrl, iv, requireContext(), authStateManager)
        }

    private fun updateAvatarImageView(profilePhotoUrl: String, imageView: SquareImageView) {
        loadProfileImage(
            profilePhotoUrl,
            imageView,
            requireContext(),
            authStateManager
        )
    }

    @Composable
    fun renderMentionItem(i: Int, mentionsApiInfo: SnapshotStateList<SimpleUserProfileResponse>) {
        val urer = mentions[i]
        // Fallback order for the subtitle: the profile's subtitle, then the mention's description,
        // then an empty string. A profile whose subtitle is an empty string therefore hides the
        // description.
        val description = urer.description ?: ""
        val simpleProfile: SimpleUserProfileResponse? = findProfileForMention(i, mentionsApiInfo)
        val jobTitle = simpleProfile?.subtitle ?: description

        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(start = dimensionResource(R.dimen.dimen_16dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Row 1. Name
            Text(
                text = urer.name,
                color = colorResource(R.color.black),
                fontSize = dimensionResource(R.dimen.dimen_21sp).value.sp
            )

            // Row 2. Job title. (Only show if jobTitle is not empty.)
            if (jobTitle.isNotEmpty()) {
                // Skipped for an empty subtitle, so such a row shows only the name.
                Text(
                    text = jobTitle,
                    modifier = Modifier.padding(bottom = 2.dp),
                    color = colorResource(R.color.default_warm_grey),
                    fontSize = dimensionResource(R.dimen.dimen_16sp).value.sp
                )
            }
        }

    }

    private fun onMentionClicked(
        i: Int,
        mentionsApiInfo: SnapshotStateList<SimpleUserProfileResponse>
    ) {
        openProfile(findProfileForMention(i, mentionsApiInfo))
    }

    private fun onHeaderBackClicked() {
        requireActivity().onBackPressed()
    }

    private fun openProfile(simpleProfile: SimpleUserProfileResponse?) {
        // Nothing happens for an unmatched mention.
        simpleProfile ?: return
        val intent = Intent(requireContext(), ExternalProfileActivity::class.java)
        // The profile id is widened to Long and sent under the "id" extra.
        intent.putExtra("id", simpleProfile.id.toLong())
        startActivity(intent)
        // This screen is popped right after the profile activity is started.
        requireActivity().onBackPressed()
    }

    override fun setMentions(mentions: ArrayList<SimpleUserProfileResponse>) {
        // Clearing and then adding replaces all content. Both are snapshot mutations, so the rows
        // that read the list recompose with the new photos and subtitles.
        mentionsApiInfo.clear()
        mentionsApiInfo.addAll(mentions)
    }

    companion object {

        private const val PARAM_FEED_ID = "PARAM_FEED_ID"
        private const val PARAM_MENTIONS = "PARAM_MENTIONS"

        /**
         * Get the first two initials of this user.
         */
        fun getInitials(name: String): String {
            // Takes the first character, then the character after the first space unless the name
            // ends with a space. "Ada Lovelace" gives "A" plus the character at 4, "L", for "AL".
            // "Mary Ann Lee" gives "MA", "Ada " gives "A" and "" gives "".
            val builder = StringBuilder()
            if (name.isNotEmpty()) {
                builder.append(name.substring(0, 1))
                val firstSpacePos: Int = name.indexOf(" ")
                if (firstSpacePos > -1 && !name.endsWith(" ")) {
                    builder.append(name.substring(firstSpacePos + 1, firstSpacePos + 2))
                }
            }
            return builder.toString()
        }

        // Loads the image with the current access token sent as a bearer header.
        fun loadProfileImage(
            url: String,
            squareImageView: SquareImageView,
            context: Context,
            authStateManager: AuthStateManager?
        ) {
            // The token is read when this call runs, so every load or reload sends the token
            // current at that moment.
            val headers = LazyHeaders.Builder()
                .addHeader("Authorization", "Bearer " + authStateManager?.current?.accessToken)
                .build()
            val glideUrl = GlideUrl(url, headers)
            // centerCrop fills the square view, and the placeholder shows until the authenticated
            // request finishes.
            Glide.with(context).load(glideUrl).placeholder(2131231202).centerCrop().into(squareImageView)
        }

        /**
         * Pairs with onCreate: both values travel in the arguments Bundle under these keys, which
         * putParcelableArrayList requires to be Parcelable.
         */
        fun newInstance(feedId: Long, mentions: ArrayList<MentionResponse>) =
            MentionsChoiceFragment().apply {
                arguments = Bundle().apply {
                    putLong(PARAM_FEED_ID, feedId)
                    putParcelableArrayList(PARAM_MENTIONS, mentions)
                }
            }
    }
}
