// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.coreinternal.data

import android.content.Context
import com.appsamurai.storyly.core.data.model.product.STRProductInformation
import com.appsamurai.storyly.core.data.model.product.STRProductItem
import com.appsamurai.storyly.core.listener.provider.STRDataProviderListener
import com.appsamurai.storyly.core.listener.provider.STRDataProviderProductListener
import com.appsamurai.storyly.coreinternal.analytics.AnalyticRequest
import com.appsamurai.storyly.coreinternal.analytics.STRTracker
import com.appsamurai.storyly.coreinternal.config.widget.STRWidgetConfig
import com.appsamurai.storyly.coreinternal.data.managers.network.InternalWidgetData
import com.appsamurai.storyly.coreinternal.ui.STRWidgetRuleManager

/**
 * The data provider every widget type shares: it keeps the widget data, products and wishlist it
 * was given and tells its widget through onDataChange. Its tracker sends nothing until a config
 * with a token is set on it (the stories' analytics server is outside this app).
 */
internal open class BasicWidgetDataProvider(
    context: Context,
    ruleManager: STRWidgetRuleManager
) : WidgetDataProvider(ruleManager) {
    override val tracker: STRTracker = WidgetTracker(context)
    override lateinit var config: STRWidgetConfig
    override var listener: STRDataProviderListener? = null
    override var productListener: STRDataProviderProductListener? = null

    var widgetData: InternalWidgetData? = null
        private set
    var products: List<STRProductItem> = emptyList()
        private set
    var wishlist: List<STRProductInformation> = emptyList()
        private set
    var onDataChange: ((InternalWidgetData) -> Unit)? = null

    override fun setData(data: InternalWidgetData) {
        widgetData = data
        tracker.widgetId = data.data.id
        tracker.widgetType = data.data.type
        onDataChange?.invoke(data)
    }

    override fun hydrateProducts(products: List<STRProductItem>) {
        this.products = products
    }

    override fun hydrateWishlist(products: List<STRProductInformation>) {
        this.wishlist = products
    }
}

/** Tracker of a widget: the request's own payload, sent to no endpoint of this app. */
internal class WidgetTracker(context: Context) : STRTracker(context) {
    override fun getBody(request: AnalyticRequest): Map<String, Any> =
        request.getAnalyticPayload(widgetId, widgetType?.raw)

    override fun getAnalyticsEndpoint(token: String): String = ""
}
