/*
 * Emoji component listing emoji codes with a selectedEmojiIndex integer that this class does not
 * range-check.
 */
package com.appsamurai.storyly.videofeed.ui.model

internal data class VideoFeedEmojiComponent(
    override val id: String,
    val emojiCodes: List<String>,
    val selectedEmojiIndex: Int,
    override val customPayload: String?,
) : VideoFeedComponent(id, VideoFeedComponentType.Emoji, customPayload)
