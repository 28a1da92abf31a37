// Stands in for a part of the stories SDK (com.fentavio.storyly) that the tree lacks; only the members its files call.
package com.fentavio.storyly.placement.data.manager

import com.fentavio.storyly.coreinternal.data.model.rule.RuleSource
import com.fentavio.storyly.placement.data.model.PlacementContent

/** Holds the placement content whose rules join the widgets, and the rule source triggered last. */
internal class PlacementRuleManager {
    var placementContent: PlacementContent? = null
    var ruleState: RuleSource? = null
}
