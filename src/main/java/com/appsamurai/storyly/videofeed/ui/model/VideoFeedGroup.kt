/*
 * Data holder for one video feed group: its identity, display text, icon sources, seen and pinned
 * flags, its items and its type.
 */
package com.appsamurai.storyly.videofeed.ui.model

internal data class VideoFeedGroup(
    val uniqueId: String,
    val title: String,
    val index: Int,
    val name: String?,
    val iconUrl: String?,
    val iconVideoUrl: String?,
    val iconVideoThumbnailUrl: String?,
    val seen: Boolean,
    val feedList: List<VideoFeedItem>,
    val pinned: Boolean,
    val type: VideoFeedGroupType,
    val nudge: Boolean
)
