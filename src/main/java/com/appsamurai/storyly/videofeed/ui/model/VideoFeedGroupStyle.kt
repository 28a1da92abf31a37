package com.appsamurai.storyly.videofeed.ui.model

/**
 * VideoFeed Group style UI representation class
 */
internal data class VideoFeedGroupStyle(
    val borderUnseenColors: List<Int>?,
    val textUnseenColor: Int?,
    val badge: VideoFeedGroupBadgeStyle?,
)
