/*
 * Supplies the canvas widget to a generic widget system, which asks it for each piece in turn: a
 * config built from the placement, a rule manager, a data provider that is given that rule
 * manager, and finally the widget itself. The objects are created fresh on every call, so the
 * factory holds no state.
 */
package com.appsamurai.storyly.canvas.factory

import android.content.Context
import com.appsamurai.storyly.canvas.config.CanvasConfig
import com.appsamurai.storyly.canvas.data.provider.CanvasDataProvider
import com.appsamurai.storyly.canvas.ui.CanvasRuleManager
import com.appsamurai.storyly.canvas.ui.CanvasWidget
import com.appsamurai.storyly.core.STRWidgetType
import com.appsamurai.storyly.core.config.placement.STRPlacementConfig
import com.appsamurai.storyly.coreinternal.STRWidgetFactory
import com.appsamurai.storyly.coreinternal.config.widget.STRWidgetConfig
import com.appsamurai.storyly.coreinternal.data.WidgetDataProvider
import com.appsamurai.storyly.coreinternal.ui.STRWidget
import com.appsamurai.storyly.coreinternal.ui.STRWidgetRuleManager

internal class STRCanvasFactory : STRWidgetFactory {
    override val type: STRWidgetType
        get() = STRWidgetType.Canvas

    override fun createConfig(placement: STRPlacementConfig): STRWidgetConfig =
        CanvasConfig(placement)

    override fun createRuleManager(): STRWidgetRuleManager = CanvasRuleManager()

    override fun createProvider(
        context: Context,
        ruleManager: STRWidgetRuleManager
    ): WidgetDataProvider = CanvasDataProvider(context, ruleManager)

    /**
     * The provider is cast to the canvas provider, so this must receive the provider returned by
     * createProvider; any other provider type throws a ClassCastException.
     */
    override fun create(
        context: Context,
        dataProvider: WidgetDataProvider
    ): STRWidget = CanvasWidget(context, dataProvider as CanvasDataProvider)
}
