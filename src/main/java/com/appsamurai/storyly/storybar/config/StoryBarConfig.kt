// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.storybar.config

import com.appsamurai.storyly.core.config.placement.STRPlacementConfig
import com.appsamurai.storyly.coreinternal.config.widget.STRWidgetConfig

/** Config of a story bar widget: the placement's config. */
internal class StoryBarConfig(placement: STRPlacementConfig) : STRWidgetConfig(placement)
