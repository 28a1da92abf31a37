// Stand-in for the stories SDK's renamed copy of ExoPlayer (com.appsamurai.storyly.exoplayer2), a media player this
// host cannot run: a plain stand-in with the members the SDK calls. It never plays; it stays idle and reports nothing.
package com.appsamurai.storyly.exoplayer2.hls

import com.appsamurai.storyly.exoplayer2.common.MediaItem
import com.appsamurai.storyly.exoplayer2.core.source.BaseMediaSource
import com.appsamurai.storyly.exoplayer2.datasource.upstream.DefaultDataSource

class HlsMediaSource private constructor(mediaItem: MediaItem) : BaseMediaSource(mediaItem) {
    class Factory(private val dataSourceFactory: DefaultDataSource.Factory) {
        fun createMediaSource(mediaItem: MediaItem): HlsMediaSource = HlsMediaSource(mediaItem)
    }
}
