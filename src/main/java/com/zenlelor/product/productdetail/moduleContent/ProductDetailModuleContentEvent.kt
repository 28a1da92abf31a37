/*
 * Product detail module content event: a single navigation request carrying the target NavSources.
 */
package com.zenlelor.product.productdetail.moduleContent

import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources

sealed interface ProductDetailModuleContentEvent : IViewEvent {
    data class NavigateNext(val navigation: NavSources) : ProductDetailModuleContentEvent
}
