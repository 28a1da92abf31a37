/*
 * Abstract base for objects that hold a widget's data, configuration, tracker and listeners. The
 * rule manager is fixed at construction, while subclasses take in data through setData and refresh
 * product and wishlist state through the two hydrate methods. The optional widgetListener receives
 * internal callbacks, and the public listener and product listener must be supplied by each
 * subclass.
 */
package com.appsamurai.storyly.coreinternal.data

import com.appsamurai.storyly.core.data.model.product.STRProductInformation
import com.appsamurai.storyly.core.data.model.product.STRProductItem
import com.appsamurai.storyly.core.listener.provider.STRDataProviderListener
import com.appsamurai.storyly.core.listener.provider.STRDataProviderProductListener
import com.appsamurai.storyly.coreinternal.analytics.STRTracker
import com.appsamurai.storyly.coreinternal.config.widget.STRWidgetConfig
import com.appsamurai.storyly.coreinternal.data.managers.network.InternalWidgetData
import com.appsamurai.storyly.coreinternal.ui.STRWidgetRuleManager

internal abstract class WidgetDataProvider(
    val ruleManager: STRWidgetRuleManager,
) {
    abstract val tracker: STRTracker
    abstract var config: STRWidgetConfig

    // Internal Listeners
    var widgetListener: STRWidgetProviderListener? = null

    // STRDataProviderListener
    abstract var listener: STRDataProviderListener?

    // STRDataProviderProductListener
    abstract var productListener: STRDataProviderProductListener?

    /**
     * Receives parsed widget data together with its source, which tells whether it came from the
     * network, local storage, an ETag response or the cache.
     */
    abstract fun setData(data: InternalWidgetData)
    abstract fun hydrateWishlist(products: List<STRProductInformation>)
    abstract fun hydrateProducts(products: List<STRProductItem>)
}
