/*
 * Supplies the banner widget's parts to the shared widget machinery: a rule manager, a data
 * provider built from that rule manager, a config wrapping the placement, and the view. The
 * provider needs a rule manager, so createRuleManager comes before createProvider. The provider
 * passed to create must be the BannerDataProvider that createProvider returned.
 */
package com.appsamurai.storyly.banner.factory

import android.content.Context
import com.appsamurai.storyly.banner.config.BannerWidgetConfig
import com.appsamurai.storyly.banner.data.provider.BannerDataProvider
import com.appsamurai.storyly.banner.ui.BannerRuleManager
import com.appsamurai.storyly.banner.ui.BannerView
import com.appsamurai.storyly.core.STRWidgetType
import com.appsamurai.storyly.core.config.placement.STRPlacementConfig
import com.appsamurai.storyly.coreinternal.STRWidgetFactory
import com.appsamurai.storyly.coreinternal.config.widget.STRWidgetConfig
import com.appsamurai.storyly.coreinternal.data.WidgetDataProvider
import com.appsamurai.storyly.coreinternal.ui.STRWidget
import com.appsamurai.storyly.coreinternal.ui.STRWidgetRuleManager

internal class STRBannerFactory : STRWidgetFactory {

    override val type: STRWidgetType
        get() = STRWidgetType.Banner

    override fun createRuleManager(): STRWidgetRuleManager {
        return BannerRuleManager()
    }

    override fun createProvider(context: Context, ruleManager: STRWidgetRuleManager): WidgetDataProvider {
        return BannerDataProvider(context, ruleManager)
    }

    override fun createConfig(placement: STRPlacementConfig): STRWidgetConfig {
        return BannerWidgetConfig(placement = placement)
    }

    override fun create(context: Context, dataProvider: WidgetDataProvider): STRWidget {
        // The cast throws ClassCastException if any other provider type is passed in.
        return BannerView(context, dataProvider as BannerDataProvider)
    }
}
