/*
 * Supplies the core with the parts of a video feed presenter widget. It uses the same config, data
 * provider and rule manager types as the plain video feed factory, and only the reported type and
 * the widget built by create differ. Each call returns a new instance.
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
import com.appsamurai.storyly.videofeed.ui.VideoFeedPresenterWidget
import com.appsamurai.storyly.videofeed.ui.STRVideoFeedRuleManager

internal class STRVideoFeedPresenterFactory : STRWidgetFactory {
    override val type get() = STRWidgetType.VideoFeedPresenter
    /**
     * Casts the provider to VideoFeedDataProvider, so a provider that createProvider did not build
     * throws ClassCastException.
     */
    override fun create(context: Context, dataProvider: WidgetDataProvider): STRWidget = VideoFeedPresenterWidget(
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
