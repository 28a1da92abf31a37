// Stands in for a part of the stories SDK (com.fentavio.storyly) that the tree lacks; only the members its files call.
package com.fentavio.storyly.videofeed.config

import com.fentavio.storyly.core.config.placement.STRPlacementConfig
import com.fentavio.storyly.coreinternal.config.widget.STRWidgetConfig

/** Config of a video feed widget: the placement's config. */
internal class VideoFeedConfig(placement: STRPlacementConfig) : STRWidgetConfig(placement)
