/*
 * Passes video size changes on to the list: it is called as a function with a group item and its
 * new VideoSize.
 */
package com.appsamurai.storyly.storylylist

import com.appsamurai.storyly.data.StorylyGroupItem
import com.appsamurai.storyly.storybar.ui.list.StorylyListRecyclerView
import com.appsamurai.storyly.exoplayer2.common.video.VideoSize

internal class VideoSizeChangeHandler(
    private val recyclerView: StorylyListRecyclerView
) : (StorylyGroupItem, VideoSize) -> Unit {

    override fun invoke(
        storylyGroupItem: StorylyGroupItem,
        videoSize: VideoSize
    ) {
        // Does nothing when the recycler view finds no player view for that item.
        recyclerView.findPlayerView(storylyGroupItem)?.onVideoSizeChanged(videoSize)
    }
}
