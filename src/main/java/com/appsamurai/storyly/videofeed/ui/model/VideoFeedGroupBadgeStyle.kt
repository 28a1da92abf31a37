package com.appsamurai.storyly.videofeed.ui.model

/**
 * Used for setting Badge UI properties
 * @param text String for the Badge text
 * @param textColor Int for the Badge text colors
 * @param backgroundColor Int for the Badge background color
 * @param endTime Long for the Badge end time
 * @param template String for the Badge template
 */
internal data class VideoFeedGroupBadgeStyle(
    val text: String?,
    val textColor: Int?,
    val backgroundColor: Int?,
    val endTime: Long?,
    val template: String?,
)
