/*
 * Base player-capable group view whose hooks are all no-ops, for subclasses to override. Here
 * attachPlayer returns false, so the controller treats a plain instance as unable to play and uses
 * the fixed-duration timer instead.
 */
package com.appsamurai.storyly.storylylist

import android.content.Context
import com.appsamurai.storyly.storybar.ui.model.StoryGroup
import com.appsamurai.storyly.config.styling.group.StoryGroupView
import com.appsamurai.storyly.data.StorylyGroupItem
import com.appsamurai.storyly.exoplayer2.common.video.VideoSize
import com.appsamurai.storyly.exoplayer2.core.ExoPlayer

internal open class StoryGroupPlayerView(context: Context) : StoryGroupView(context) {
    open var storylyGroupItem: StorylyGroupItem? = null

    override fun populateView(group: StoryGroup?) {
    }

    open fun attachPlayer(player: ExoPlayer?): Boolean {
        return false
    }

    open fun onVideoSizeChanged(size: VideoSize?) {}

    open fun show() {}
    open fun hide() {}
    open fun reset() {}
    open fun pause() {}
    open fun resume() {}
    open fun release() {}
}
