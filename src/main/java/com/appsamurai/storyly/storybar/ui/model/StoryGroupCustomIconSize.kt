package com.appsamurai.storyly.storybar.ui.model

/**
 * StoryGroupCustomIconSize
 *
 * Custom size for an icon of the given type.
 *
 * @param type Type of the icon to set custom size.
 * @param size Size of the icon.
 */
data class StoryGroupCustomIconSize(
    val type: StoryGroupCustomIconType,
    val size: Int
)
