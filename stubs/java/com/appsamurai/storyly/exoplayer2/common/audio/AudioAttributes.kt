// Stand-in for the stories SDK's renamed copy of ExoPlayer (com.appsamurai.storyly.exoplayer2), a media player this
// host cannot run: a plain stand-in with the members the SDK calls. It never plays; it stays idle and reports nothing.
package com.appsamurai.storyly.exoplayer2.common.audio

class AudioAttributes private constructor(val usage: Int, val contentType: Int) {
    class Builder {
        private var usage = 0
        private var contentType = 0
        fun setUsage(usage: Int): Builder = apply { this.usage = usage }
        fun setContentType(contentType: Int): Builder = apply { this.contentType = contentType }
        fun build(): AudioAttributes = AudioAttributes(usage, contentType)
    }
}
