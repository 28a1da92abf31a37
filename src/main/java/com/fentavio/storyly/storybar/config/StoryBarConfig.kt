// Stands in for a part of the stories SDK (com.fentavio.storyly) that the tree lacks; only the members its files call.
package com.fentavio.storyly.storybar.config

import com.fentavio.storyly.core.config.placement.STRPlacementConfig
import com.fentavio.storyly.coreinternal.config.widget.STRWidgetConfig

/** Config of a story bar widget: the placement's config. */
internal class StoryBarConfig(placement: STRPlacementConfig) : STRWidgetConfig(placement)
