/*
 * Carries one story group's data: titles, icon and video sources, its stories, seen, pinned and
 * nudge flags, and optional style.
 */
package com.appsamurai.storyly.storybar.ui.model

data class StoryGroup(
    val uniqueId: String,
    val title: String,
    val index: Int,
    val name: String?,
    val iconUrl: String?,
    val iconVideoUrl: String?,
    val iconVideoThumbnailUrl: String?,
    val seen: Boolean,
    val stories: List<Story>,
    val pinned: Boolean,
    val type: StoryGroupType,
    val style: StoryGroupStyle?,
    val nudge: Boolean
)
