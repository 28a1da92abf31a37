/*
 * Collects target and source rules for a widget and reports through hasOnlyPresenter whether every
 * known target is presenter-only. Target additions are published to targetInitialFlow, which stays
 * null until the first target arrives.
 */
package com.appsamurai.storyly.coreinternal.ui

import com.appsamurai.storyly.coreinternal.data.model.rule.RecipeRule
import com.appsamurai.storyly.coreinternal.data.model.rule.RuleSource
import com.appsamurai.storyly.coreinternal.data.model.rule.RuleTarget
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * @suppress
 */
open class STRWidgetRuleManager {
    val targetInitialFlow: MutableStateFlow<List<RuleTarget>?> = MutableStateFlow(null)

    open fun addTargetRule(rule: RuleTarget) {
        // The list is replaced rather than mutated, so the flow receives a new list each time.
        targetRules = targetRules + rule
        targetInitialFlow.value = targetRules
    }
    open fun addSourceRule(rule: RuleSource) {
        sourceRules = sourceRules + rule
    }
    fun setRecipeRules(widgetId: Int,rules: List<RecipeRule>?) {
        rules?.forEach { rule ->
            if (rule.source.widgetId == widgetId){
                addSourceRule(rule.source)
            }
        }
    }

    var targetRules: List<RuleTarget> = emptyList()
    var sourceRules: List<RuleSource> = emptyList()

    var listener: STRWidgetRuleListener? = null

    val hasOnlyPresenter: Boolean
        get() {
            // With no targets yet this gives false. Otherwise it is true only if every target has
            // info that reports hasOnlyPresenter, so a target with null info makes it false.
            if (targetInitialFlow.value == null) {
                return false
            }
            targetInitialFlow.value?.let { targets ->
                return if (targets.isEmpty()){
                    true
                } else {
                    !targets.any { target ->
                        (target.info == null || target.info?.hasOnlyPresenter() == false)
                    }
                }
            }
            return false
        }
}
