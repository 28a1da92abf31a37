// Stands in for a part of the stories SDK (com.fentavio.storyly) that the tree lacks; only the members its files call.
package com.fentavio.storyly.banner.ui

import com.fentavio.storyly.core.ui.STRWidgetController

/** What a host can do with a banner widget beyond the common controller. */
interface STRBannerController : STRWidgetController
