/*
 * Plays one video full screen with ExoPlayer from the "videoUrl" intent extra. A player is created
 * in onCreateFinished and attached to the view. initializePlayer reuses that player or builds a
 * new one, then prepares a progressive media source for the URL. The nullable player field is the
 * state the lifecycle callbacks share. onPause and detachment of the video view release the player
 * and clear the field. onStart (API 24+) or onResume (older APIs, or when the field is null) then
 * rebuild it. Example: after stop and restart on API 24+, onStart creates a new player, and
 * onResume finds it non-null and skips. The close button finishes the activity.
 */
package com.zenlelor.android.scenes.productlist

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import com.zenlelor.android.R
import com.zenlelor.android.databinding.ActivityProductListVideoBinding
import com.zenlelor.android.databinding.ToolbarbaseBinding
import com.zenlelor.android.scenes.base.BaseActivity
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

import org.greenrobot.eventbus.Subscribe

class ProductListVideoActivity : BaseActivity() {

    private lateinit var binding: ActivityProductListVideoBinding

    /**
     * Null whenever released, so every use goes through a safe call.
     */
    private var player: SimpleExoPlayer? = null

    /**
     * These three start values are passed to initializePlayer, and nothing in this class changes
     * them, so each preparation autoplays from window 0 at position 0.
     */
    private var playWhenReady = true
    private var currentWindow = 0
    private var playBackPosition: Long = 0
    /**
     * When the extra is missing this stays null, and the player is created but never prepared.
     */
    private var videoUrl: String? = null

    companion object {
        val TAG = "ProductListVideoActivity"
    }

    override fun onCreateFinished(savedInstance: Bundle?) {
        binding = DataBindingUtil.setContentView(this@ProductListVideoActivity, R.layout.activity_product_list_video)
        // Read before any player setup so that the URL is known by the time onStart calls
        // initializePlayer.
        readExtras()
        // Because the player already exists, the first initializePlayer call only prepares it
        // instead of creating another.
        player = ExoPlayerFactory.newSimpleInstance(this)
        binding.videoView.player = player
        stopPlayerWhenBack()

    }

    override fun initListeners() {
        binding.ivCloseVideo.setOnClickListener { finish() }
    }


    private fun readExtras() {
        videoUrl = intent.getStringExtra("videoUrl")
    }

    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT >= 24) {
            initializePlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        stopPlayerDirect()
    }

    override fun onResume() {
        super.onResume()
        hideSystemUi()
        // Below API 24, or after the player was released, the player is prepared on resume.
        if (Util.SDK_INT < 24 || player == null) {
            initializePlayer()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    @Subscribe
    fun onEvent(item:Any?){

    }


    @SuppressLint("InlinedApi")
    private fun hideSystemUi() {
        // Sticky immersive flags hide the status and navigation bars. A swipe shows them briefly
        // without leaving full screen.
        binding.videoView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    private fun initializePlayer() {
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(this)
            binding.videoView.player = player
        }
        videoUrl?.let { url ->
            val uri = Uri.parse(url)
            val mediaSource = buildMediaSource(uri)

            player?.playWhenReady = playWhenReady
            player?.seekTo(currentWindow, playBackPosition)
            // Arguments are the source, resetPosition=false and resetState=false, so the seek made
            // just before is kept.
            player?.prepare(mediaSource, false, false)
        }

    }

    private fun buildMediaSource(uri: Uri): MediaSource {
        // The string is sent as the user agent on HTTP requests for the media.
        val dataSourceFactory = DefaultDataSourceFactory(this, "ExoPlayerDemo")
        // A progressive source plays a single media file rather than an adaptive stream.
        return ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(uri)
    }

    private fun stopPlayerWhenBack() {
        // Detaching the view also releases the player. If onPause already ran, this finds a null
        // field and only sets it to null again.
        binding.videoView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {

            }

            override fun onViewDetachedFromWindow(v: View) {
                stopPlayerDirect()
            }
        })
    }

    /**
     * Rewinds to the start before stopping and releasing; the reference is then set to null.
     */
    private fun stopPlayerDirect() {
        player?.apply {
            playWhenReady = false
            seekTo(0)
            stop()
            release()
        }
        // Clearing the reference is what makes onStart and onResume build a fresh player.
        player = null
    }

    override fun getToolBarBinding(): ToolbarbaseBinding? =
        null
}
