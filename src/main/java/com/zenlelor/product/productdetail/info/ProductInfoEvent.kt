/*
 * Events from the product info screen: navigating to a given NavSources target, or handling a
 * deeplink string.
 */
package com.zenlelor.product.productdetail.info

import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources

sealed interface ProductInfoEvent : IViewEvent {
    data class NavigateNext(val navigation : NavSources) : ProductInfoEvent
    data class HandleDeeplink(val deeplink: String) : ProductInfoEvent
}
