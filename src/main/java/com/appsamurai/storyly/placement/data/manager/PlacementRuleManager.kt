// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.placement.data.manager

import com.appsamurai.storyly.coreinternal.data.model.rule.RuleSource
import com.appsamurai.storyly.placement.data.model.PlacementContent

/** Holds the placement content whose rules join the widgets, and the rule source triggered last. */
internal class PlacementRuleManager {
    var placementContent: PlacementContent? = null
    var ruleState: RuleSource? = null
}
