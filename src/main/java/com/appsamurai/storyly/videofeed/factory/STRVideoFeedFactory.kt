/*
 * Supplies the core with the parts of a video feed widget. getType names the widget type,
 * createRuleManager and createProvider return a rule manager and a data provider built from it,
 * createConfig wraps the placement, and create builds the widget on a provider. Every call returns
 * a new instance, so nothing is shared between widgets here.
 */
package com.appsamurai.storyly.videofeed.factory

import android.content.Context
import com.appsamurai.storyly.core.STRWidgetType
import com.appsamurai.storyly.core.config.placement.STRPlacementConfig
import com.appsamurai.storyly.coreinternal.STRWidgetFactory
import com.appsamurai.storyly.coreinternal.config.widget.STRWidgetConfig
import com.appsamurai.storyly.coreinternal.data.WidgetDataProvider
import com.appsamurai.storyly.coreinternal.ui.STRWidget
import com.appsamurai.storyly.coreinternal.ui.STRWidgetRuleManager
import com.appsamurai.storyly.videofeed.config.VideoFeedConfig
import com.appsamurai.storyly.videofeed.data.provider.VideoFeedDataProvider
import com.appsamurai.storyly.videofeed.ui.STRVideoFeedRuleManager
import com.appsamurai.storyly.videofeed.ui.VideoFeedWidget

internal class STRVideoFeedFactory : STRWidgetFactory {
    override val type get() = STRWidgetType.VideoFeed
    /**
     * The provider is cast to VideoFeedDataProvider, so it must come from createProvider; any
     * other provider type throws ClassCastException here.
     */
    override fun create(context: Context, dataProvider: WidgetDataProvider): STRWidget = VideoFeedWidget(
        context = context,
        dataProvider = dataProvider as VideoFeedDataProvider,
    )

    override fun createConfig(placement: STRPlacementConfig): STRWidgetConfig = VideoFeedConfig(placement)

    override fun createProvider(
        context: Context,
        ruleManager: STRWidgetRuleManager
    ): WidgetDataProvider = VideoFeedDataProvider(
        context = context,
        ruleManager = ruleManager
    )

    override fun createRuleManager(): STRWidgetRuleManager = STRVideoFeedRuleManager()
}
