// Stands in for a part of the stories SDK (com.fentavio.storyly) that the tree lacks; only the members its files call.
package com.fentavio.storyly.banner.config

import com.fentavio.storyly.core.config.placement.STRPlacementConfig
import com.fentavio.storyly.coreinternal.config.widget.STRWidgetConfig

/** Config of a banner widget: the placement's config. */
internal class BannerWidgetConfig(placement: STRPlacementConfig) : STRWidgetConfig(placement)
