// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.banner.ui

import com.appsamurai.storyly.core.ui.STRWidgetController

/** What a host can do with a banner widget beyond the common controller. */
interface STRBannerController : STRWidgetController
