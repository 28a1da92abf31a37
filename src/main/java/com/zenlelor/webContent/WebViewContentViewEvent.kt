/*
 * Events of the web content views: a failed load asks the screen to open a destination (the
 * network error screen).
 */
package com.zenlelor.webContent

import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources

sealed interface WebViewContentViewEvent : IViewEvent {
    data class NavigateNext(val navigationData: NavSources) : WebViewContentViewEvent
}
