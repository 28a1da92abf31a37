/*
 * Player listener that passes each video size change to the controller's onVideoSize, together
 * with whichever item is current at that moment.
 */
package com.appsamurai.storyly.storylylist

import com.appsamurai.storyly.exoplayer2.common.Player
import com.appsamurai.storyly.exoplayer2.common.video.VideoSize

internal class PlayerEventForwarder(private val owner: PlaybackController) : Player.Listener {
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
        owner.onVideoSize?.invoke(owner.currentItem, videoSize)
    }
}
