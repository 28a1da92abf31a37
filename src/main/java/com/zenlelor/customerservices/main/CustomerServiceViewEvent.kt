/*
 * Defines a closed set of view events, so a when over CustomerServiceViewEvent needs no else
 * branch to be exhaustive.
 */
package com.zenlelor.customerservices.main

import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources

sealed interface CustomerServiceViewEvent : IViewEvent {
    data object NavigateBack : CustomerServiceViewEvent

    data class GetAdditionalModuleEvent(val id: String) : CustomerServiceViewEvent

    data class Navigate(val navSources: NavSources) : CustomerServiceViewEvent
}
