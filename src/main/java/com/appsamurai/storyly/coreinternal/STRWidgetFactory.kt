/*
 * Builds the parts of one widget type in dependency order. createRuleManager comes first, because
 * createProvider needs the rule manager. create then needs the data provider that createProvider
 * returns. createConfig stands alone and maps a placement config to a widget config.
 */
package com.appsamurai.storyly.coreinternal

import android.content.Context
import com.appsamurai.storyly.core.STRWidgetType
import com.appsamurai.storyly.core.config.placement.STRPlacementConfig
import com.appsamurai.storyly.coreinternal.config.widget.STRWidgetConfig
import com.appsamurai.storyly.coreinternal.data.WidgetDataProvider
import com.appsamurai.storyly.coreinternal.ui.STRWidget
import com.appsamurai.storyly.coreinternal.ui.STRWidgetRuleManager

internal interface STRWidgetFactory {
    val type: STRWidgetType
    fun createRuleManager(): STRWidgetRuleManager
    fun createConfig(placement: STRPlacementConfig): STRWidgetConfig
    fun createProvider(context: Context, ruleManager: STRWidgetRuleManager): WidgetDataProvider
    fun create(context: Context, dataProvider: WidgetDataProvider): STRWidget
}
