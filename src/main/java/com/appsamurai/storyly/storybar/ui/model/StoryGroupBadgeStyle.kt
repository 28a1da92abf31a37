/*
 * Groups badge settings; every field is nullable, so each may be absent.
 */
package com.appsamurai.storyly.storybar.ui.model

data class StoryGroupBadgeStyle(
    val text: String?,
    val textColor: Int?,
    val backgroundColor: Int?,
    val endTime: Long?,
    val template: String?
)
