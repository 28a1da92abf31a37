/*
 * Models a poll entry as a VideoFeedComponent tagged with the Poll type.
 */
package com.appsamurai.storyly.videofeed.ui.model

/**
 * Unlike the image quiz, the title and options here are required and never null.
 */
internal data class VideoFeedPollComponent(
    override val id: String,
    val title: String,
    val options: List<String>,
    val selectedOptionIndex: Int,
    override val customPayload: String?
) : VideoFeedComponent(id, VideoFeedComponentType.Poll, customPayload)
