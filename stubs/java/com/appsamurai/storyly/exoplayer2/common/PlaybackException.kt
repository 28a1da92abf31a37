// Stand-in for the stories SDK's renamed copy of ExoPlayer (com.appsamurai.storyly.exoplayer2), a media player this
// host cannot run: a plain stand-in with the members the SDK calls. It never plays; it stays idle and reports nothing.
package com.appsamurai.storyly.exoplayer2.common

class PlaybackException(message: String?, cause: Throwable? = null) : Exception(message, cause)
