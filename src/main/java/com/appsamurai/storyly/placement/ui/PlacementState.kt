// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.placement.ui

import com.appsamurai.storyly.coreinternal.data.model.STRWidgetData

/** What a placement view shows: the data of its widgets, in order. */
internal data class PlacementState(
    val widgetData: List<STRWidgetData>
)
