/*
 * Supplies every part of the story bar widget type behind the common factory interface: a
 * StoryBarRuleManager, a StoryBarConfig built from the placement config, a StoryBarDataProvider
 * and the StoryBarWidget itself.
 */
package com.appsamurai.storyly.storybar

import android.content.Context

import com.appsamurai.storyly.core.STRWidgetType
import com.appsamurai.storyly.core.config.placement.STRPlacementConfig
import com.appsamurai.storyly.coreinternal.STRWidgetFactory
import com.appsamurai.storyly.coreinternal.config.widget.STRWidgetConfig
import com.appsamurai.storyly.coreinternal.data.WidgetDataProvider
import com.appsamurai.storyly.coreinternal.ui.STRWidget
import com.appsamurai.storyly.coreinternal.ui.STRWidgetRuleManager
import com.appsamurai.storyly.storybar.config.StoryBarConfig
import com.appsamurai.storyly.storybar.data.provider.StoryBarDataProvider
import com.appsamurai.storyly.storybar.ui.StoryBarRuleManager
import com.appsamurai.storyly.storybar.ui.StoryBarWidget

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
