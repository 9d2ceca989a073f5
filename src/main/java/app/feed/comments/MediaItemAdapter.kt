/*
 * Binds each MediaItem of a RealmList either as a centre-cropped image loaded with Glide or as an
 * HLS video played by an ExoPlayer that is built anew on every video bind. Image loads and each
 * video data request check the URI's scheme and host, so the bearer token goes only to the
 * configured server. The adapter registers itself as Player.Listener on every player it builds and
 * saves the position when playback stops. The exoPlayer and factory fields are overwritten on each
 * video bind, so pausePlayback acts on the latest player and needs at least one video bind before
 * it is called.
 */
package app.feed.comments

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PlayerControlsBinding
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSpec
import com.pritazo.inspire.data.db.entities.MediaItem
import com.pritazo.inspire.support.views.SquareImageView
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import io.realm.RealmList
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.ResolvingDataSource
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.MediaItem as ExoMediaItem

class MediaItemAdapter(
    private val context: Context,
    private val mediaItems: RealmList<MediaItem>?,
    private val token: String,
    private val clickListener: View.OnClickListener,
    private val touchListener: View.OnTouchListener,
) : RecyclerView.Adapter<MediaItemAdapter.MediaViewHolder>(), Player.Listener {

    /**
     * The layout's visibility also marks whether the row currently shows a video, which the detach
     * and recycle callbacks test.
     */
    class MediaViewHolder(private val binding: PlayerControlsBinding)
        : RecyclerView.ViewHolder(binding.root) {
        val imageView: SquareImageView = binding.imageView
        val playerView: PlayerView = binding.playerView
        val playerControls: PlayerControlView = binding.controlView
        val layout: ConstraintLayout = binding.infoLayout
    }

    private lateinit var dataSourceFactory: DataSource.Factory
    /**
     * Wraps dataSourceFactory so each request passes through addAuthorizationHeader before it is
     * opened.
     */
    private lateinit var resolvingDataSourceFactory: DataSource.Factory
    private lateinit var userAgent: String
    /**
     * Starts at 0 and changes only when onIsPlayingChanged receives false.
     */
    var playbackPosition: Long = 0
        private set
    /**
     * Holds the player from the latest video bind; earlier players stay set on their own
     * PlayerViews until released.
     */
    private lateinit var exoPlayer: ExoPlayer
    private val layoutInflater = LayoutInflater.from(context)

    private fun isAppHost(uri: Uri): Boolean {
        return app.config.ServerSettings.scheme.equals(uri.scheme, ignoreCase = true) &&
            app.config.ServerSettings.host.equals(uri.host, ignoreCase = true)
    }

    // Only requests to the app's own host carry the bearer token.
    private fun buildRequestHeaders(uri: Uri): Map<String, String> {
        val requestProperties: MutableMap<String, String> = mutableMapOf()
        if (isAppHost(uri)) {
            requestProperties["Authorization"] = "Bearer $token"
        }

        return requestProperties
    }

    /**
     * prepare with resetPosition and resetState false keeps the player's position, which is 0 for
     * the newly built player. The video layout is then given a height equal to the screen width,
     * so on a 1080-pixel-wide display it is 1080 pixels tall.
     */
    private fun prepareHlsSource(url: String, player: ExoPlayer, holder: MediaViewHolder) {
        val hlsMediaSource = HlsMediaSource.Factory(resolvingDataSourceFactory).createMediaSource(ExoMediaItem.fromUri(url))
        player.prepare(hlsMediaSource, false, false)
        val screenSize = context.resources.displayMetrics.widthPixels
        holder.layout.layoutParams.height = screenSize
    }

    /**
     * For other hosts the header map is empty, so no Authorization header is added.
     */
    private fun addAuthorizationHeader(dataSpec: DataSpec): DataSpec {
        return dataSpec.withAdditionalHeaders(buildRequestHeaders(dataSpec.uri))
    }

    /**
     * Returns null when the list is null; an index outside the list is not guarded here.
     */
    fun getItem(position: Int): MediaItem? {
        return mediaItems?.get(position)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (!isPlaying) {
            playbackPosition = exoPlayer.currentPosition
        }
    }

    override fun onEvents(player: Player, events: Player.Events) {
        // Runs after the individual callbacks, so the position comes from the player that paused.
        if (events.contains(Player.EVENT_IS_PLAYING_CHANGED) && !player.isPlaying) {
            playbackPosition = player.currentPosition
        }
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        // Stores the bound position on the row view; it is not updated if items move without a
        // rebind.
        holder.itemView.tag = position

        mediaItems?.get(position)?.let { item ->
            val url = item.url
            val feedMediaType = item.feedMediaType
            // Any type containing "Video", such as VideoPortrait, takes the player path, and every
            // other type is shown as an image.
            val isVideo = feedMediaType.contains("Video")

            if (!isVideo) {
                val imageHeadersBuilder = LazyHeaders.Builder()
                // Applies the same host rule as buildRequestHeaders, and a null url gets no
                // header.
                if (url != null && isAppHost(Uri.parse(url))) {
                    imageHeadersBuilder.addHeader("Authorization", "Bearer $token")
                }
                val imageHeaders = imageHeadersBuilder.build()

                val image = Glide.with(holder.imageView.context)
                    .load(GlideUrl(url, imageHeaders))
                    .centerCrop()
                image.into(holder.imageView)
            } else {
                // The factories are rebuilt on each video bind and kept in fields because
                // prepareHlsSource and the resolver lambda read them.
                userAgent = Util.getUserAgent(context, "Inspire")
                dataSourceFactory = DefaultHttpDataSource.Factory()
                    .setUserAgent(userAgent)
                    .setAllowCrossProtocolRedirects(true)

                resolvingDataSourceFactory = ResolvingDataSource.Factory(
                    dataSourceFactory,
                    ResolvingDataSource.Resolver { dataSpec ->
                        addAuthorizationHeader(dataSpec)
                    }
                )

                // A reused holder may still carry the player from an earlier bind, so it is
                // released before a new one replaces it.
                holder.playerView.player?.release()
                exoPlayer = ExoPlayer.Builder(context)
                    .setMediaSourceFactory(DefaultMediaSourceFactory(context).setDataSourceFactory(resolvingDataSourceFactory))
                    .build()
                // After this, onIsPlayingChanged and onEvents fire for every player this adapter
                // builds.
                exoPlayer.addListener(this)

                // Only the exact type VideoPortrait counts; other video types turn off
                // PlayerView's own controller and show the separate PlayerControlView instead.
                val isPortrait = item.feedMediaType == "VideoPortrait"
                val playerView = holder.playerView
                exoPlayer.repeatMode = Player.REPEAT_MODE_OFF
                playerView.player = exoPlayer
                playerView.setUseController(isPortrait)
                holder.playerControls.setVisibility(if (isPortrait) View.GONE else View.VISIBLE)
                if(!isPortrait) {
                    val playerControls: PlayerControlView = holder.playerControls
                    playerControls.player = exoPlayer
                }

                prepareHlsSource(url!!, exoPlayer, holder)
            }

            // Both visibilities are set on every bind because a holder can switch between image
            // and video items.
            holder.imageView.visibility = if (isVideo) View.GONE else View.VISIBLE
            holder.layout.visibility = if (isVideo) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val binding = PlayerControlsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = MediaViewHolder(binding)

        holder.imageView.setOnClickListener(clickListener)
        holder.playerView.setOnTouchListener(touchListener)

        return holder
    }

    override fun onViewDetachedFromWindow(holder: MediaViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Only video rows have a player to stop; image rows are skipped.
        if (holder.layout.visibility == View.VISIBLE) {
            holder.playerView.player?.let {
                // stop runs only while the player is playing, and the player is not released until
                // onViewRecycled.
                if (it.isPlaying) {
                    holder.playerView.player?.stop()
                }
            }
        }
    }

    override fun onViewRecycled(holder: MediaViewHolder) {
        super.onViewRecycled(holder)
        if (holder.layout.visibility == View.VISIBLE) {
            // Frees the player's resources; the next video bind on this holder builds a new one.
            holder.playerView.player?.release()
        }
    }

    fun pausePlayback() {
        // Pauses without discarding the position, and affects only the most recently built player.
        exoPlayer.playWhenReady = false
    }

    override fun getItemCount(): Int {
        return mediaItems?.size ?: 0
    }
}
