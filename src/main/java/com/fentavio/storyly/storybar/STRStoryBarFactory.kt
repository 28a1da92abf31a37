/*
 * Supplies every part of the story bar widget type behind the common factory interface: a
 * StoryBarRuleManager, a StoryBarConfig built from the placement config, a StoryBarDataProvider
 * and the StoryBarWidget itself.
 */
package com.fentavio.storyly.storybar

import android.content.Context

import com.fentavio.storyly.core.STRWidgetType
import com.fentavio.storyly.core.config.placement.STRPlacementConfig
import com.fentavio.storyly.coreinternal.STRWidgetFactory
import com.fentavio.storyly.coreinternal.config.widget.STRWidgetConfig
import com.fentavio.storyly.coreinternal.data.WidgetDataProvider
import com.fentavio.storyly.coreinternal.ui.STRWidget
import com.fentavio.storyly.coreinternal.ui.STRWidgetRuleManager
import com.fentavio.storyly.storybar.config.StoryBarConfig
import com.fentavio.storyly.storybar.data.provider.StoryBarDataProvider
import com.fentavio.storyly.storybar.ui.StoryBarRuleManager
import com.fentavio.storyly.storybar.ui.StoryBarWidget

internal class STRStoryBarFactory : STRWidgetFactory {
    override val type: STRWidgetType get() = STRWidgetType.StoryBar

    override fun createRuleManager(): STRWidgetRuleManager {
        return StoryBarRuleManager()
    }

    override fun create(
        context: Context,
        dataProvider: WidgetDataProvider,
    ): STRWidget {
        // The provider is cast to StoryBarDataProvider, so create expects one made by
        // createProvider; a provider of any other type throws ClassCastException.
        return StoryBarWidget(
            context,
            dataProvider as StoryBarDataProvider,
        )
    }

    override fun createConfig(placement: STRPlacementConfig): STRWidgetConfig {
        return StoryBarConfig(placement)
    }

    override fun createProvider(context: Context, ruleManager: STRWidgetRuleManager): WidgetDataProvider {
        // The rule manager is passed into the provider as given, so the same manager instance
        // serves both.
        return StoryBarDataProvider(context, ruleManager)
    }
}
