// Stand-in for the stories SDK's renamed copy of ExoPlayer (com.appsamurai.storyly.exoplayer2), a media player this
// host cannot run: a plain stand-in with the members the SDK calls. It never plays; it stays idle and reports nothing.
package com.appsamurai.storyly.exoplayer2.core

import android.content.Context
import android.view.TextureView
import com.appsamurai.storyly.exoplayer2.common.Player
import com.appsamurai.storyly.exoplayer2.common.audio.AudioAttributes
import com.appsamurai.storyly.exoplayer2.core.source.BaseMediaSource

/** Holds what it is given and stays in Player.STATE_IDLE: nothing is decoded or shown. */
class ExoPlayer private constructor() : Player {
    private val listeners = mutableListOf<Player.Listener>()
    var playWhenReady: Boolean = false
    val isPlaying: Boolean get() = false
    val contentDuration: Long get() = 0L
    val currentPosition: Long get() = 0L

    fun setAudioAttributes(audioAttributes: AudioAttributes, handleAudioFocus: Boolean) {}
    fun setVolume(volume: Float) {}
    fun setMediaSource(mediaSource: BaseMediaSource) {}
    fun prepare() {}
    fun addListener(listener: Player.Listener) { listeners.add(listener) }
    fun setVideoTextureView(textureView: TextureView?) {}
    fun seekTo(positionMs: Long) {}
    fun stop() {}
    fun release() { listeners.clear() }

    class Builder(private val context: Context) {
        fun build(): ExoPlayer = ExoPlayer()
    }
}
