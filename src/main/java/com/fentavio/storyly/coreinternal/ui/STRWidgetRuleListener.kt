/*
 * Single callback that receives a RuleSource, held by STRWidgetRuleManager as its listener.
 */
package com.fentavio.storyly.coreinternal.ui

import com.fentavio.storyly.coreinternal.data.model.rule.RuleSource

/**
 * @suppress
 */
interface STRWidgetRuleListener {
    fun onRuleTrigger(rule: RuleSource)
}
