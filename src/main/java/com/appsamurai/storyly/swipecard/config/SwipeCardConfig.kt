// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.swipecard.config

import com.appsamurai.storyly.core.config.placement.STRPlacementConfig
import com.appsamurai.storyly.coreinternal.config.widget.STRWidgetConfig

/** Config of a swipe card widget: the placement's config. */
internal class SwipeCardConfig(placement: STRPlacementConfig) : STRWidgetConfig(placement)
