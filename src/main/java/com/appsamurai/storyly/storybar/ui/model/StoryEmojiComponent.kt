/*
 * Holds an emoji story bar component: its emoji codes and the index selected among them.
 */
package com.appsamurai.storyly.storybar.ui.model

internal data class StoryEmojiComponent(
    override val id: String,
    val emojiCodes: List<String>,
    val selectedEmojiIndex: Int,
    override val customPayload: String?
) : StoryBarComponent(id, type = StoryBarComponentType.Emoji, customPayload)
