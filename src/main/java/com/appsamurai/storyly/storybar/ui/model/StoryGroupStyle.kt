/*
 * Optional colors for a group's unseen border and text, plus its badge.
 */
package com.appsamurai.storyly.storybar.ui.model

data class StoryGroupStyle(
    val borderUnseenColors: List<Int>?,
    val textUnseenColor: Int?,
    val badge: StoryGroupBadgeStyle?
)
