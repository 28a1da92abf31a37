// Stand-in for the stories SDK's renamed copy of ExoPlayer (com.appsamurai.storyly.exoplayer2), a media player this
// host cannot run: a plain stand-in with the members the SDK calls. It never plays; it stays idle and reports nothing.
package com.appsamurai.storyly.exoplayer2.datasource.upstream

import android.content.Context

class DefaultDataSource private constructor() {
    class Factory(context: Context, val upstreamFactory: DefaultHttpDataSource.Factory)
}
