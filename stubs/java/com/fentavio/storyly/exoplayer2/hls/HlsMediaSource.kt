// Stand-in for the stories SDK's renamed copy of ExoPlayer (com.fentavio.storyly.exoplayer2), a media player this
// host cannot run: a plain stand-in with the members the SDK calls. It never plays; it stays idle and reports nothing.
package com.fentavio.storyly.exoplayer2.hls

import com.fentavio.storyly.exoplayer2.common.MediaItem
import com.fentavio.storyly.exoplayer2.core.source.BaseMediaSource
import com.fentavio.storyly.exoplayer2.datasource.upstream.DefaultDataSource

class HlsMediaSource private constructor(mediaItem: MediaItem) : BaseMediaSource(mediaItem) {
    class Factory(private val dataSourceFactory: DefaultDataSource.Factory) {
        fun createMediaSource(mediaItem: MediaItem): HlsMediaSource = HlsMediaSource(mediaItem)
    }
}
