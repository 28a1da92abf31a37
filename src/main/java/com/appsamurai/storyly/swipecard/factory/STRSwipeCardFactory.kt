/*
 * Builds the parts of the SwipeCard widget type for the shared widget framework: a rule manager, a
 * data provider that takes that rule manager, a config from the placement, and the widget view
 * that reads from the provider. Each method returns a new object and keeps no state. create
 * depends on a provider made by createProvider.
 */
package com.appsamurai.storyly.swipecard.factory

import android.content.Context
import com.appsamurai.storyly.core.STRWidgetType
import com.appsamurai.storyly.core.config.placement.STRPlacementConfig
import com.appsamurai.storyly.coreinternal.STRWidgetFactory
import com.appsamurai.storyly.coreinternal.config.widget.STRWidgetConfig
import com.appsamurai.storyly.coreinternal.data.WidgetDataProvider
import com.appsamurai.storyly.coreinternal.ui.STRWidget
import com.appsamurai.storyly.coreinternal.ui.STRWidgetRuleManager
import com.appsamurai.storyly.swipecard.config.SwipeCardConfig
import com.appsamurai.storyly.swipecard.data.provider.SwipeCardDataProvider
import com.appsamurai.storyly.swipecard.ui.SwipeCardRuleManager
import com.appsamurai.storyly.swipecard.ui.SwipeCardWidget

internal class STRSwipeCardFactory: STRWidgetFactory {

    override val type: STRWidgetType
        get() = STRWidgetType.SwipeCard

    override fun create(context: Context, dataProvider: WidgetDataProvider): STRWidget {
        // The provider is cast, so it must be a SwipeCardDataProvider; any other type throws
        // ClassCastException.
        return SwipeCardWidget(
            context,
            dataProvider as SwipeCardDataProvider
        )
    }

    override fun createProvider(context: Context, ruleManager: STRWidgetRuleManager): WidgetDataProvider {
        return SwipeCardDataProvider(
            context,
            ruleManager
        )
    }

    override fun createRuleManager(): STRWidgetRuleManager {
        return SwipeCardRuleManager()
    }

    override fun createConfig(placement: STRPlacementConfig): STRWidgetConfig {
        return SwipeCardConfig(placement)
    }
}
