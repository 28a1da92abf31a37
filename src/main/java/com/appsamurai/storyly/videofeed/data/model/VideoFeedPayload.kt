/*
 * Carries an optional group, feed item and component as one core payload, and each of the three
 * may be null on its own.
 */
package com.appsamurai.storyly.videofeed.data.model

import com.appsamurai.storyly.core.data.model.STRPayload
import com.appsamurai.storyly.videofeed.ui.model.VideoFeedComponent
import com.appsamurai.storyly.videofeed.ui.model.VideoFeedGroup
import com.appsamurai.storyly.videofeed.ui.model.VideoFeedItem

internal data class VideoFeedPayload(
    val group: VideoFeedGroup?,
    val feedItem: VideoFeedItem?,
    val component: VideoFeedComponent?
) : STRPayload
