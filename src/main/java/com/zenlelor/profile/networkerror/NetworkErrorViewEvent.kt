/*
 * Actions from the network error screen: retry after a connectivity check, or leave.
 */
package com.zenlelor.profile.networkerror

import com.zenlelor.base.IViewEvent

sealed interface NetworkErrorViewEvent :IViewEvent{
    data object CheckNetworkThenRetry : NetworkErrorViewEvent
    data object OnBackPress : NetworkErrorViewEvent
}
