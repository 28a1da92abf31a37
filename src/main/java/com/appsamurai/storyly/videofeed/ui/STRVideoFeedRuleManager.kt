/*
 * Keeps targeting rules for the video feed. Each added rule has its raw JSON decoded into open or
 * show details before the base class stores it. processTargetAction later opens the requested
 * groups on a widget and keeps only the rules that are still pending.
 */
package com.appsamurai.storyly.videofeed.ui

import androidx.annotation.MainThread
import com.appsamurai.storyly.coreinternal.data.model.rule.RuleTarget
import com.appsamurai.storyly.coreinternal.data.model.rule.TargetActionType
import com.appsamurai.storyly.coreinternal.data.model.rule.TargetInfo
import com.appsamurai.storyly.coreinternal.ui.STRWidgetRuleManager
import com.appsamurai.storyly.videofeed.data.model.OpenTargetInfo
import com.appsamurai.storyly.videofeed.data.model.ShowTargetInfo
import com.appsamurai.storyly.videofeed.ui.model.VFPlayMode
import kotlinx.serialization.json.Json

internal class STRVideoFeedRuleManager : STRWidgetRuleManager() {

    override fun addTargetRule(rule: RuleTarget) {
        val json = Json {
            JsonSettings.settings(this)
        }

        // Malformed rawJson makes decoding throw, so super.addTargetRule is skipped and the rule
        // is never stored.
        val targetInfo: TargetInfo = when (rule.action) {
            TargetActionType.Open -> json.decodeFromJsonElement(OpenTargetInfo.serializer(), rule.rawJson)
            TargetActionType.Show -> json.decodeFromJsonElement(ShowTargetInfo.serializer(), rule.rawJson)
        }

        // Info has to be set before storing, because processTargetAction reads it to find the
        // group and item to open.
        rule.info = targetInfo

        super.addTargetRule(rule)
    }

    /**
     * Drops rules that have been handled: shown ones and opens that succeeded.
     */
    @MainThread
    internal fun processTargetAction(
        widget: VideoFeedWidget
    ) {
        // For example, the rules Show, an Open that succeeds and an Open that fails leave only the
        // failed Open, which a later call tries again.
        targetRules = targetRules.mapNotNull { rule ->
            when (rule.action) {
                TargetActionType.Open -> {
                    // An Open rule whose info is not OpenTargetInfo is kept unchanged and is never
                    // tried.
                    when (val info = rule.info) {
                        is OpenTargetInfo -> {
                            val isSucceed = widget.open(
                                groupId = info.groupId,
                                itemId = info.itemId,
                                play = VFPlayMode.Default,
                            )
                            if (isSucceed) {
                                null
                            } else {
                                rule
                            }
                        }
                        else -> rule
                    }
                }
                TargetActionType.Show -> null
            }
        }
    }
}
