/*
 * Models an image quiz entry as a VideoFeedComponent tagged with the ImageQuiz type.
 */
package com.appsamurai.storyly.videofeed.ui.model

/**
 * Only selectedOptionIndex is required here, while title, options and rightAnswerIndex may all be
 * null.
 */
internal data class VideoFeedImageQuizComponent(
    override val id: String,
    val title: String?,
    val options: List<String>?,
    val rightAnswerIndex: Int?,
    val selectedOptionIndex: Int,
    override val customPayload: String?
) : VideoFeedComponent(id, VideoFeedComponentType.ImageQuiz, customPayload)
