/*
 * Comment component holding its text; its type is fixed to Comment.
 */
package com.appsamurai.storyly.videofeed.ui.model

internal data class VideoFeedCommentComponent(
    override val id: String,
    val text: String,
    override val customPayload: String?,
) : VideoFeedComponent(id, VideoFeedComponentType.Comment, customPayload)
