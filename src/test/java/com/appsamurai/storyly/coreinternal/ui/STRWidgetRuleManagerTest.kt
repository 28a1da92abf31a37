/*
 * Checks STRWidgetRuleManager.hasOnlyPresenter as targets are added to one manager. The targets
 * accumulate across addTargetRule calls, so the order of the asserts matters: false with none,
 * true after one Open target, and false once a Show target joins.
 */
package com.appsamurai.storyly.coreinternal.ui

import com.appsamurai.storyly.core.STRWidgetType
import com.appsamurai.storyly.coreinternal.data.model.rule.RuleTarget
import com.appsamurai.storyly.coreinternal.data.model.rule.TargetActionType
import com.appsamurai.storyly.coreinternal.data.model.rule.TargetInfo
import com.appsamurai.storyly.videofeed.data.model.OpenTargetInfo
import com.appsamurai.storyly.videofeed.data.model.ShowTargetInfo
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The placement view attaches a widget's own view unless all of its rule targets are presenter-only. */
class STRWidgetRuleManagerTest {

    /**
     * Every target gets id 1, the first widget type and empty JSON, so only the action and the
     * info vary between cases.
     */
    private fun target(action: TargetActionType, info: TargetInfo?) =
        RuleTarget(1, STRWidgetType.values().first(), action, info, JsonObject(emptyMap()))

    @Test
    fun onlyOpenTargetsMakeAWidgetPresenterOnly() {
        val manager = STRWidgetRuleManager()
        assertFalse("no targets known yet", manager.hasOnlyPresenter)

        manager.addTargetRule(target(TargetActionType.Open, OpenTargetInfo("g1")))
        assertTrue(manager.hasOnlyPresenter)

        // A single Show target among Open ones is enough to turn the result false.
        manager.addTargetRule(target(TargetActionType.Show, ShowTargetInfo()))
        assertFalse(manager.hasOnlyPresenter)

        // A fresh manager keeps the earlier targets out of the null-info case.
        val undecoded = STRWidgetRuleManager()
        undecoded.addTargetRule(target(TargetActionType.Open, null))
        assertFalse("a target whose info is not decoded", undecoded.hasOnlyPresenter)
    }
}
