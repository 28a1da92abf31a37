/*
 * Closed set of view events for the app-to-app waiting screen: success navigation carrying an
 * order number, and back press.
 */
package com.zenlelor.checkout.appToApp

import com.zenlelor.base.IViewEvent

/**
 * Sealed, so a when over these events needs no else branch.
 */
sealed interface AppToAppWaitingEvent : IViewEvent {
    data class NavigateToSuccess(val orderNumber: Long) : AppToAppWaitingEvent
    data object OnBackPress : AppToAppWaitingEvent
}
