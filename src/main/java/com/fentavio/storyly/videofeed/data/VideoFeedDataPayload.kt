/*
 * Wraps the list of video feed groups as one core data payload.
 */
package com.fentavio.storyly.videofeed.data

import com.fentavio.storyly.core.data.model.STRDataPayload
import com.fentavio.storyly.videofeed.ui.model.VideoFeedGroup

internal data class VideoFeedDataPayload(
    val items: List<VideoFeedGroup>
) : STRDataPayload
