/*
 * Declares the one view event this screen defines: a back press.
 */
package com.zenlelor.profile.orders.webcontent

import com.zenlelor.base.IViewEvent

sealed interface OrderWebContentEvent : IViewEvent {
    data object OnBackPress : OrderWebContentEvent
}
