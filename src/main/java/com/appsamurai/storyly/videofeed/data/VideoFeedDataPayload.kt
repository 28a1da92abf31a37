/*
 * Wraps the list of video feed groups as one core data payload.
 */
package com.appsamurai.storyly.videofeed.data

import com.appsamurai.storyly.core.data.model.STRDataPayload
import com.appsamurai.storyly.videofeed.ui.model.VideoFeedGroup

internal data class VideoFeedDataPayload(
    val items: List<VideoFeedGroup>
) : STRDataPayload
