// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.placement.data.model

import com.appsamurai.storyly.coreinternal.data.managers.network.ResponseDataSource
import com.appsamurai.storyly.coreinternal.data.model.STRWidgetData
import com.appsamurai.storyly.coreinternal.data.model.rule.RecipeRule

/** One placement as loaded: its widgets and rules, and where the response came from. */
internal data class PlacementData(
    val content: PlacementContent?,
    val meta: PlacementMeta
)

internal data class PlacementContent(
    val widgets: List<STRWidgetData>,
    val rules: List<RecipeRule>
)

internal data class PlacementMeta(
    val source: ResponseDataSource
)
