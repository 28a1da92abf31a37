/*
 * Single callback that receives a RuleSource, held by STRWidgetRuleManager as its listener.
 */
package com.appsamurai.storyly.coreinternal.ui

import com.appsamurai.storyly.coreinternal.data.model.rule.RuleSource

/**
 * @suppress
 */
interface STRWidgetRuleListener {
    fun onRuleTrigger(rule: RuleSource)
}
