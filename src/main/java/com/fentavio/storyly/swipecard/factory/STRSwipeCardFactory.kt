/*
 * Builds the parts of the SwipeCard widget type for the shared widget framework: a rule manager, a
 * data provider that takes that rule manager, a config from the placement, and the widget view
 * that reads from the provider. Each method returns a new object and keeps no state. create
 * depends on a provider made by createProvider.
 */
package com.fentavio.storyly.swipecard.factory

import android.content.Context
import com.fentavio.storyly.core.STRWidgetType
import com.fentavio.storyly.core.config.placement.STRPlacementConfig
import com.fentavio.storyly.coreinternal.STRWidgetFactory
import com.fentavio.storyly.coreinternal.config.widget.STRWidgetConfig
import com.fentavio.storyly.coreinternal.data.WidgetDataProvider
import com.fentavio.storyly.coreinternal.ui.STRWidget
import com.fentavio.storyly.coreinternal.ui.STRWidgetRuleManager
import com.fentavio.storyly.swipecard.config.SwipeCardConfig
import com.fentavio.storyly.swipecard.data.provider.SwipeCardDataProvider
import com.fentavio.storyly.swipecard.ui.SwipeCardRuleManager
import com.fentavio.storyly.swipecard.ui.SwipeCardWidget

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
