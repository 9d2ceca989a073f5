/*
 * Plays an HLS video full screen with ExoPlayer inside a Compose AndroidView. The "info" extra is
 * split on '#' into a base URL, a type and a start position, and the "token" extra is appended to
 * the URL. The player is built in the view factory and stored in a field that the lifecycle
 * callbacks use. Every media request passes through authorizeRequest, which adds a Bearer header
 * only for the configured server's scheme and host. onStop pauses and remembers whether playback
 * was wanted, onStart resumes it, and onDestroy releases the player.
 */
package com.pritazo.inspire.features.feeds.activity

import javax.inject.Inject
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.ResolvingDataSource
import com.google.android.exoplayer2.util.Util
import oauth.AuthStateManager
import app.theme.ProvideTheme

class FullScreenVideoActivity : FullScreenVideoActivityBase() {
    @Inject
    lateinit var authStateManager: AuthStateManager
    private var player: ExoPlayer? = null
    private var resumeOnStart = false

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()

        this.player?.run {
            if (this.isPlaying)
                this.stop()
        }

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val token = intent.getStringExtra("token")?: ""
        val info = intent.getStringExtra("info")?: ""
        // For example info "a#VideoLandscape#1500" with token "t" gives url "at", type
        // "VideoLandscape" and position 1500; fewer than three parts or a non-numeric third part
        // throws here.
        val values = info.split("#")

        val url = "${values[0]}$token"
        val type = values[1]
        val position = values[2].toLong()

        // Any type other than "VideoPortrait" locks the screen to reverse landscape.
        requestedOrientation = if (type == "VideoPortrait") {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        }

        setContent {
            ProvideTheme {
                // A surface container using the 'background' color from the theme
                Surface(color = MaterialTheme.colors.background) {
                    PlayerContent(url, position)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        if (resumeOnStart)
            this.player?.playWhenReady = true
    }

    override fun onStop() {
        super.onStop()

        // Remembering playWhenReady lets onStart resume only when playback was active before the
        // stop.
        resumeOnStart = this.player?.playWhenReady == true
        this.player?.playWhenReady = false
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clearing the field after release stops the lifecycle callbacks from using a released
        // player.
        this.player?.release()
        this.player = null
    }

    @Composable
    fun PlayerContent(url: String, position: Long) {
        AndroidView(
            factory = { context ->
                PlayerView(context).also { playerView ->
                    playerView.setShowNextButton(false)
                    playerView.setShowPreviousButton(false)
                    playerView.useController = true

                    val userAgent = Util.getUserAgent(context, "Inspire")
                    val httpDataSourceFactory = DefaultHttpDataSource.Factory()
                        .setUserAgent(userAgent)
                        .setAllowCrossProtocolRedirects(true)

                    // Adds the authorization header to every request before it is opened
                    val dataSource = ResolvingDataSource.Factory(httpDataSourceFactory, ::authorizeRequest)

                    // The field is set only when the factory runs, so before that the lifecycle
                    // callbacks find null and do nothing.
                    player = ExoPlayer.Builder(context)
                        .setMediaSourceFactory(DefaultMediaSourceFactory(context)
                        .setDataSourceFactory(dataSource)
                    ).build()

                    player?.repeatMode = com.google.android.exoplayer2.Player.REPEAT_MODE_OFF
                    playerView.player = player

                    // The HLS source uses the resolving factory too, so playlist and segment
                    // requests get the header.
                    val mediaSource = HlsMediaSource.Factory(dataSource)
                        .createMediaSource(MediaItem.fromUri(url))
                    player?.prepare(mediaSource, false, false)
                    // The start position from the intent is passed to seekTo, which ExoPlayer
                    // reads as milliseconds.
                    player?.seekTo(position)
                    player?.playWhenReady = true
                }
            },
            modifier = Modifier.background(Color.Black).fillMaxSize()
        )
    }

    /**
     * ExoPlayer calls this for each DataSpec before opening it, and the returned spec carries the
     * extra headers.
     */
    private fun authorizeRequest(dataSpec: DataSpec): DataSpec {
        val headers = buildAuthHeaders(dataSpec.uri)
        return dataSpec.withAdditionalHeaders(headers)
    }

    private fun buildAuthHeaders(uri: Uri): Map<String, String> {
        val headers = mutableMapOf<String, String>()

        val scheme = uri.scheme
        val host = uri.host
        // Scheme and host are compared without case, so a request to any other host gets an empty
        // map and no token.
        if (scheme != null && scheme.equals(app.config.ServerSettings.scheme, ignoreCase = true) &&
            host != null && host.equals(app.config.ServerSettings.host, ignoreCase = true)
        ) {
            // The token is read at request time, so each request uses whatever access token
            // authStateManager currently holds.
            headers["Authorization"] = "Bearer ${this.authStateManager.current.accessToken}"
        }

        return headers
    }
}
