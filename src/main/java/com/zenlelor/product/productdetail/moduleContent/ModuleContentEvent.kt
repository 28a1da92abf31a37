/*
 * Module content view events: a raw deeplink string to resolve, or a resolved navigation target.
 */
package com.zenlelor.product.productdetail.moduleContent

import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources

sealed interface ModuleContentEvent : IViewEvent {

    data class HandleDeeplink(val link: String) : ModuleContentEvent

    data class NavigateNext(val navSources: NavSources) : ModuleContentEvent
}
