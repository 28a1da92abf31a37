/*
 * Plays one home-slider video with ExoPlayer inside the pager, and sends taps to a product list or
 * a landing screen as the image slide does. Each onStart reads the model from the arguments,
 * installs the detach and end-of-playback listeners, then builds a new player. setCallbacks must
 * run before initializePlayer, because the player is handed playerEventListener. onPause and
 * onResume pause and resume playback around playBackPosition. The player is released when the
 * video view leaves the window or the fragment is destroyed. Playback loops by seeking back to
 * zero when it ends.
 */
package com.zenlelor.android.scenes.home

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.zenlelor.android.R
import com.zenlelor.android.data.model.homepage.HomePageSliderModel
import com.zenlelor.android.databinding.FragmentSliderVideoBinding
import com.zenlelor.android.scenes.base.BaseFragment
import com.zenlelor.android.scenes.landing.LandingActivity
import com.zenlelor.android.scenes.productlist.ProductListFragment
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import org.greenrobot.eventbus.Subscribe

class SliderVideoFragment : BaseFragment() {

    private lateinit var binding: FragmentSliderVideoBinding
    /**
     * Position in milliseconds: stored on pause, used to seek on resume and when the next player
     * is built, and reset to zero on release or at the end of playback.
     */
    private var playBackPosition: Long = 0
    /**
     * Window index passed to seekTo on each new player; nothing here changes it from 0.
     */
    private var currentWindow: Int = 0
    private var player: SimpleExoPlayer? = null
    private var playerEventListener: Player.EventListener? = null
    /**
     * Kept so that the previous listener can be removed before a new one is added on the next
     * onStart.
     */
    private var attachStateListener: View.OnAttachStateChangeListener? = null

    private var sliderModel: HomePageSliderModel? = null

    override fun getViewId() = 0

    /**
     * Unlike the image slide, the model is read in onStart, not here.
     */
    override fun onCreateViewFinished(inflater: LayoutInflater, container: ViewGroup?, savedInstance: Bundle?): View {
        val view = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_slider_video, container, false)
        binding = view as FragmentSliderVideoBinding
        return binding.root
    }

    @Subscribe
    override fun onEvent(item: Any) {

    }

    private fun readExtras() {
        arguments?.let {
            sliderModel = it.getParcelable(ARG_SLIDER)
        }
    }

    override fun initListeners() {
        binding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                sliderModel?.let {
                    it.linkModel?.let {
                        when (it.linkType) {
                            // product list link
                            10802 -> {
                                // Uses this fragment's fragmentManager, where the image slide uses
                                // the activity's supportFragmentManager.
                                ProductListFragment.startFragmentFromBanner(fragmentManager, it, false)
                            }

                            // landing page link
                            10921 -> {
                                it.paramList?.forEach {
                                    if (it.k == 10921.toString()) {
                                        val cat = it.v.toString()

                                        context?.let {
                                            LandingActivity.start(it, cat)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Runs on every start, so each return to the started state builds a fresh player from the
     * saved position.
     */
    override fun onStart() {
        super.onStart()
        readExtras()
        setCallbacks()
        initializePlayer()
    }

    private fun initializePlayer() {
        // Any earlier player is released first, so only one instance is held.
        player?.release()
        // The player is created even when the model has no video URL; in that case nothing is
        // prepared and the view is never given the player.
        player = ExoPlayerFactory.newSimpleInstance(requireContext())
        sliderModel?.let {
            it.videoModel?.let {
                it.videoUrl?.let {
                    val uri = Uri.parse(it)
                    val mediaSource = buildMediaSource(uri)
                    player?.let { exoPlayer ->
                        exoPlayer.seekTo(currentWindow, playBackPosition)
                        exoPlayer.prepare(mediaSource, false, false)

                        sliderModel?.let {
                            it.videoModel?.let {
                                // Mute only sets the volume to 0; without the flag the player
                                // keeps its default volume.
                                if (it.videoMute) exoPlayer.volume = 0f
                            }
                        }

                        sliderModel?.let {
                            it.videoModel?.let {
                                exoPlayer.playWhenReady = it.videoAutoPlay
                            }
                        }

                        // The non-null assertion needs setCallbacks to have run first.
                        exoPlayer.addListener(playerEventListener!!)
                        binding.videoView.player = exoPlayer
                    }
                }
            }
        }
    }

    private fun buildMediaSource(uri: Uri): MediaSource {
        val dataSourceFactory = DefaultDataSourceFactory(requireContext(), Util.getUserAgent(requireContext(), "DefactoApplication"))
        // A progressive source reads the URL as a single media file.
        return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
    }

    private fun setCallbacks() {
        val attachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {}

            // When the video view leaves the window, the player is released and the saved position
            // goes back to zero.
            override fun onViewDetachedFromWindow(v: View?) {
                releasePlayer()
            }
        }
        attachStateListener?.let { binding.videoView.removeOnAttachStateChangeListener(it) }
        attachStateListener = attachListener
        binding.videoView.addOnAttachStateChangeListener(attachListener)

        playerEventListener = object : Player.EventListener {
            // Only STATE_ENDED is handled; every other state change is ignored.
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    // restart from the beginning when playback ends
                    Player.STATE_ENDED -> {
                        playBackPosition = 0
                        resumePlayerDirect()
                    }
                }
            }
        }
    }

    private fun resumePlayerDirect() {
        player?.let {
            it.seekTo(playBackPosition)
            it.playWhenReady = true
        }
    }

    /**
     * Saves the current position so that onResume can seek back to it.
     */
    private fun pausePlayerDirect() {
        player?.let {
            it.playWhenReady = false
            playBackPosition = it.currentPosition
        }
    }

    /**
     * Stops and frees the player and clears the saved position, so the next player starts from the
     * beginning.
     */
    private fun releasePlayer() {
        player?.let {
            it.playWhenReady = false
            it.seekTo(0)
            it.stop()
            it.release()
            playBackPosition = 0
        }
    }

    override fun onPause() {
        super.onPause()
        pausePlayerDirect()
    }

    /**
     * Seeks to the saved position and sets playWhenReady to true, whatever the model's autoplay
     * setting.
     */
    override fun onResume() {
        super.onResume()
        resumePlayerDirect()
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    companion object {
        const val TAG: String = "SliderVideoFragment"
        private const val ARG_SLIDER = "homePageSliderModel"

        fun newInstance(sliderModel: HomePageSliderModel?): SliderVideoFragment {
            val args = Bundle()
            args.putParcelable(ARG_SLIDER, sliderModel)
            val fragment = SliderVideoFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
