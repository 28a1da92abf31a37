/*
 * Defines the closed set of main view events; Logout is the only one.
 */
package com.zenlelor

import com.zenlelor.base.IViewEvent

sealed interface MainViewEvent : IViewEvent {
    data object Logout : MainViewEvent
}
