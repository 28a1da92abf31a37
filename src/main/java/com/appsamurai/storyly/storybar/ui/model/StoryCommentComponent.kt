/*
 * Comment component with the fixed Comment type, carrying only text besides id and payload.
 */
package com.appsamurai.storyly.storybar.ui.model

internal data class StoryCommentComponent(
    override val id: String,
    val text: String,
    override val customPayload: String?,
) : StoryBarComponent(id, StoryBarComponentType.Comment, customPayload)
