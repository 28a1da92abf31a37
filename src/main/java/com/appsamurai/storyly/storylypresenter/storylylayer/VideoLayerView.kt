/*
 * Plays one video layer of a story item. bind reads the layer's video data, preloads the thumbnail
 * through Glide, builds an ExoPlayer with an HLS or progressive source and adds a listener that
 * turns player state changes into the buffer, ready and load callbacks. layout then stacks a
 * texture view under a thumbnail view, either sized from the screen and placed by gravity or sized
 * from the layer's percentages. bind must run first, because layout and measuring read the layer
 * data it sets, and the callback properties must be assigned before the player reports state
 * changes. release stops the timer and the player and clears the children, leaving player null so
 * the seek and play controls do nothing.
 */
package com.appsamurai.storyly.storylypresenter.storylylayer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.TextureView
import android.widget.FrameLayout
import com.appsamurai.storyly.data.Alignment
import com.appsamurai.storyly.data.FillMode
import com.appsamurai.storyly.data.StorylyGroupItem
import com.appsamurai.storyly.data.StorylyItem
import com.appsamurai.storyly.data.StorylyLayerItem
import com.appsamurai.storyly.data.VideoLayerData
import com.appsamurai.storyly.exoplayer2.common.C
import com.appsamurai.storyly.exoplayer2.common.MediaItem
import com.appsamurai.storyly.exoplayer2.common.PlaybackException
import com.appsamurai.storyly.exoplayer2.common.Player
import com.appsamurai.storyly.exoplayer2.common.audio.AudioAttributes
import com.appsamurai.storyly.exoplayer2.common.video.VideoSize
import com.appsamurai.storyly.exoplayer2.core.ExoPlayer
import com.appsamurai.storyly.exoplayer2.core.source.BaseMediaSource
import com.appsamurai.storyly.exoplayer2.core.source.ProgressiveMediaSource
import com.appsamurai.storyly.exoplayer2.datasource.upstream.DefaultDataSource
import com.appsamurai.storyly.exoplayer2.datasource.upstream.DefaultHttpDataSource
import com.appsamurai.storyly.exoplayer2.hls.HlsMediaSource
import com.appsamurai.storyly.util.ScreenUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import kotlin.math.max
import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
internal class VideoLayerView(
    context: Context,
    val storylyItem: StorylyItem,
    val storylyGroupItem: StorylyGroupItem
) : BaseLayerView(context) {

    /**
     * Set only in bind; if the layer content is not video data it stays uninitialized, and layout
     * or measuring would then throw.
     */
    private lateinit var storylyLayer: VideoLayerData
    private var player: ExoPlayer? = null
    /**
     * Holds the first size the player reports; later size changes are ignored, and release clears
     * it so the next bind can report a new one.
     */
    private var videoSize: VideoSize? = null
    private var sessionTime: Long = 0

    internal lateinit var onBufferStart: () -> Unit
    internal lateinit var onBufferEnd: () -> Unit
    internal lateinit var onVideoReady: (Int?) -> Unit
    internal lateinit var onSessionTimeUpdated: (Long) -> Unit

    /**
     * Both child views are built on first use; the texture view is disabled, and the thumbnail
     * view sits above it until the first frame is drawn.
     */
    private val thumbnailLazy = lazy(ThumbnailViewFactory(context))
    private val textureLazy = lazy {
        VideoTextureView(context).apply { isEnabled = false }
    }

    private val thumbnailView by thumbnailLazy
    private val textureView by textureLazy
    /**
     * Last state handled by the listener, kept so a new state can be compared with the one before
     * it, such as a first ready versus a ready after rebuffering.
     */
    private var playbackState: Int = Player.STATE_IDLE

    /**
     * Handler and progress runnable are created lazily; the runnable is posted 200 ms after the
     * first ready and removed on end or release.
     */
    private val timerHandlerLazy = lazy(TimerHandlerFactory)
    private val timerRunnableLazy = lazy { ProgressTimer(this) }
    private val timerHandler by timerHandlerLazy
    private val timerRunnable by timerRunnableLazy

    @SuppressLint("RtlHardcoded")
    private fun getPositionGravity(): Int? {
        // Returns null when no alignment is set, so callers keep their default gravity; LEFT and
        // RIGHT are absolute sides and do not flip for right-to-left layouts.
        return when (storylyLayer.alignment ?: return null) {
            Alignment.TopLeft -> Gravity.TOP or Gravity.LEFT
            Alignment.TopCenter -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
            Alignment.TopRight -> Gravity.TOP or Gravity.RIGHT
            Alignment.Left -> Gravity.CENTER_VERTICAL or Gravity.LEFT
            Alignment.Center -> Gravity.CENTER
            Alignment.Right -> Gravity.CENTER_VERTICAL or Gravity.RIGHT
            Alignment.BottomLeft -> Gravity.BOTTOM or Gravity.LEFT
            Alignment.BottomCenter -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            Alignment.BottomRight -> Gravity.BOTTOM or Gravity.RIGHT
        }
    }

    override fun seekBy(offset: Long) {
        // Clamps only at zero: at 3000 ms with an offset of -5000 the player seeks to 0, and no
        // upper bound is applied.
        player?.seekTo(max(player!!.currentPosition + offset, 0L))
    }

    fun bind(storylyLayerItem: StorylyLayerItem) {
        // Non-video content returns here, before any player is built.
        storylyLayer = (storylyLayerItem.content as? VideoLayerData ?: return)
        this.storylyLayerItem = storylyLayerItem
        rotation = storylyLayerItem.rotation
        val contentThumbnail = storylyLayer.thumbnailUrl
        // Without a thumbnail the layer counts as loaded at once; otherwise ImageLoadListener
        // receives the result of the preload.
        if (contentThumbnail == null) {
            onLayerLoad()
        } else {
            Glide.with(context.applicationContext)
                .load(contentThumbnail)
                .listener(ImageLoadListener(this))
                .preload()
        }


        // Every bind builds a new player; passing true to setAudioAttributes lets the player
        // handle audio focus for media playback.
        player = ExoPlayer.Builder(context).build().apply {

            val audioAttributes: AudioAttributes = AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_MOVIE)
                .build()

            setAudioAttributes(audioAttributes, true)
        }

        val userAgent = "Storyly/3.6.0 (Linux;Android ${Build.VERSION.RELEASE}) Player/2.18.1"

        // DefaultDataSource sends http and https URIs to the HTTP factory, which carries the user
        // agent above, and reads other schemes such as files and assets itself.
        val dataSourceFactory = DefaultDataSource.Factory(
            context,
            DefaultHttpDataSource.Factory().setUserAgent(userAgent)
        )

        // With no video URL the whole block is skipped and bind returns, leaving a player that has
        // no source and no listener.
        storylyLayer.videoUrl?.let { url ->
            val mediaItem = MediaItem.fromUri(Uri.parse(url))
            // HLS playlists get their own source, everything else is played progressively
            val videoSource: BaseMediaSource = when (Uri.parse(url).path?.endsWith("m3u8")) {
                // Only the URI path is checked, so a query string does not matter: a path ending
                // in index.m3u8 followed by a token query is still played as HLS, and a null path
                // falls back to progressive.
                true -> HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
                else -> ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            }

            player?.setVolume(1f)
            player?.setMediaSource(videoSource)
            player?.prepare()
            player?.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    when (state) {
                        Player.STATE_BUFFERING -> {
                            // Only buffering that follows a ready state counts as a stall; the
                            // first buffering after prepare does not call onBufferStart.
                            if (playbackState == Player.STATE_READY) {
                                onBufferStart()
                            }
                        }

                        Player.STATE_READY -> {
                            when (playbackState) {
                                // onVideoReady and the timer fire only when ready comes straight
                                // after idle; a ready that follows buffering goes to the branch
                                // below and only ends the stall.
                                Player.STATE_IDLE -> {
                                    onVideoReady(player?.contentDuration?.toInt())
                                    timerHandler.postDelayed(timerRunnable, 200)
                                }

                                Player.STATE_BUFFERING -> {
                                    onBufferEnd()
                                }
                            }
                        }

                        // Ending stops the progress timer; nothing in this listener starts it
                        // again later.
                        Player.STATE_ENDED -> timerHandler.removeCallbacks(timerRunnable)
                    }
                    // Recorded after the branches, so each branch compares against the previous
                    // state.
                    playbackState = state
                }

                override fun onPlayerError(error: PlaybackException) {
                    // Any playback error is reported as a failed layer load.
                    onLayerLoadFail()
                }

                override fun onRenderedFirstFrame() {
                    // Once real video is on screen the thumbnail fades out over 200 ms, and
                    // FadeOutListener handles the end of the fade.
                    thumbnailView.animate().alpha(0F).setDuration(200L).setListener(
                        FadeOutListener(this@VideoLayerView)
                    )
                }

                override fun onVideoSizeChanged(newVideoSize: VideoSize) {
                    // Only the first reported size is kept, so the layout is requested once per
                    // bind.
                    if (videoSize != null) return
                    videoSize = newVideoSize
                    // Requesting layout makes VideoTextureView measure again with the new size.
                    textureView.requestLayout()
                }
            })
            player?.setVideoTextureView(textureView)
        } ?: return
    }

    override fun layout(safeFrame: SafeFrame) {
        val safeWidth = safeFrame.getWidth()
        val safeHeight = safeFrame.getHeight()
        val dimensions = (storylyLayer.alignment to storylyLayer.fillMode).let { (alignment, fillMode) ->
            fillMode ?: return@let null
            alignment ?: return@let null

            // Width comes from the screen bounds but height from the app bounds, so the ratio can
            // leave out system bars.
            val screenWidth = ScreenUtil.screenBounds().width().toFloat()
            val screenHeight = ScreenUtil.appBounds().height().toFloat()

            val screenRatio = screenWidth / screenHeight
            val aspectRatio = (
                    (safeWidth * (storylyLayerItem.widthPercent / 100)) /
                            (safeHeight * (storylyLayerItem.heightPercent / 100))
                    )

            // Fill covers the screen and lets one side overflow, while other modes fit inside it.
            // Worked example: layer ratio 1.0 on a 1080x2160 screen (ratio 0.5) gives 2160x2160
            // for Fill and 1080x1080 otherwise.
            when (fillMode) {
                FillMode.Fill -> {
                    when {
                        aspectRatio > screenRatio -> (aspectRatio * screenHeight).toInt() to screenHeight.toInt()
                        else -> screenWidth.toInt() to (screenWidth / aspectRatio).toInt()
                    }
                }

                else -> {
                    when {
                        aspectRatio > screenRatio -> screenWidth.toInt() to (screenWidth / aspectRatio).toInt()
                        else -> (aspectRatio * screenHeight).toInt() to screenHeight.toInt()
                    }
                }
            }
        }

        // With both alignment and fill mode set, the children get the computed size and gravity
        // and this view fills its parent; otherwise the children fill this view, which takes the
        // layer's percentage size at its position.
        if (dimensions != null) {
            val (viewWidth, viewHeight) = dimensions
            val params = FrameLayout.LayoutParams(viewWidth, viewHeight)
            getPositionGravity()?.let { gravity -> params.gravity = gravity }
            addView(textureView, params)
            addView(thumbnailView, params)

            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        } else {
            addView(textureView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
                gravity = Gravity.CENTER
            })
            addView(thumbnailView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
                gravity = Gravity.CENTER
            })

            // Worked example: a safe width of 1080 at 50 percent gives a width of 540.
            layoutParams = applyPosition(
                FrameLayout.LayoutParams(
                    (safeWidth * (storylyLayerItem.widthPercent / 100f)).roundToInt(),
                    (safeHeight * (storylyLayerItem.heightPercent / 100f)).roundToInt()
                ),
                storylyLayerItem.position().x,
                storylyLayerItem.position().y
            )
        }

        // The thumbnail is drawn into its view with a 100 ms cross-fade, after the preload that
        // bind started.
        storylyLayer.thumbnailUrl.let { thumbnailUrl ->
            if (thumbnailUrl != null) {
                Glide.with(context.applicationContext)
                    .load(thumbnailUrl)
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .into(thumbnailView)
            }
        }
    }

    override fun seekTo(position: Long) {
        player?.seekTo(position)
    }

    override fun pause() {
        player?.playWhenReady = false
    }

    override fun play() {
        player?.playWhenReady = true
    }

    override fun release() {
        // The timer is removed before the player is released, so the progress runnable is not left
        // posted after the player is gone.
        timerHandler.removeCallbacks(timerRunnable)

        if (player?.isPlaying == true) {
            player?.stop()
        }

        // Clearing the size lets the next bind's first size report trigger a new measure.
        videoSize = null
        removeAllViews()
        player?.release()
        player = null
        Glide.with(context.applicationContext).clear(thumbnailView)
        thumbnailView.visibility = INVISIBLE
    }

    /**
     * TextureView returns null here while its surface is not available.
     */
    override fun getCurrentBitmap(): Bitmap? = textureView.bitmap

    private inner class VideoTextureView(context: Context) : TextureView(context) {
        // Without an explicit alignment and fill mode, the video is fitted inside the layer keeping its aspect ratio
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // With both alignment and fill mode set, layout already gave this view an exact size,
            // so default measuring is used.
            val dontShrink = with(storylyLayer) {
                alignment != null && fillMode != null
            }

            if (dontShrink) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                return
            }

            // Until the player reports a size, default measuring is used. Afterwards the box is
            // the smaller of the spec size and the parent's measured size, and the video is fitted
            // inside it keeping its ratio.
            videoSize?.let {
                val screenWidth = minOf(
                    MeasureSpec.getSize(widthMeasureSpec),
                    this@VideoLayerView.measuredWidth
                )

                val screenHeight = minOf(
                    MeasureSpec.getSize(heightMeasureSpec),
                    this@VideoLayerView.measuredHeight
                )

                // Worked example: a 1920x1080 video has proportion 0.5625; a 1000x1000 box (1.0)
                // measures 1000x562, while a 1000x400 box (0.4) measures 711x400.
                val videoProportion = it.height.toDouble() / it.width.toDouble()
                val screenProportion = screenHeight.toDouble() / screenWidth.toDouble()

                setMeasuredDimension(
                    when {
                        screenProportion > videoProportion -> screenWidth
                        else -> (screenHeight / videoProportion).toInt()
                    },
                    when {
                        screenProportion > videoProportion -> (screenWidth * videoProportion).toInt()
                        else -> screenHeight
                    }
                )
            } ?: super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
