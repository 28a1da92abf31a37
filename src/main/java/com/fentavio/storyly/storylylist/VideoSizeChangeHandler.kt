package com.fentavio.storyly.storylylist

import com.fentavio.storyly.data.StorylyGroupItem
import com.fentavio.storyly.storybar.ui.list.StorylyListRecyclerView
import com.fentavio.storyly.exoplayer2.common.video.VideoSize

internal class VideoSizeChangeHandler(
    private val recyclerView: StorylyListRecyclerView
) : (StorylyGroupItem, VideoSize) -> Unit {

    override fun invoke(
        storylyGroupItem: StorylyGroupItem,
        videoSize: VideoSize
    ) {
        val viewHolder = recyclerView.findPlayerView(storylyGroupItem)
        // When no player view is found for the group, the size change is dropped.
        viewHolder?.onVideoSizeChanged(videoSize)
    }
}
