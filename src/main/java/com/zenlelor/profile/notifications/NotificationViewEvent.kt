/*
 * Defines the events passed between the notifications screen and its view model: back and route
 * navigation, item clicks and Insider tagging.
 */
package com.zenlelor.profile.notifications

import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.notifications.model.NotificationUiModel

sealed interface NotificationViewEvent : IViewEvent {
    data object NavigateBack : NotificationViewEvent
    data object InsiderTagNotificationViewEvent : NotificationViewEvent
    data object InsiderTagNotificationClickEvent : NotificationViewEvent
    /**
     * Carries the clicked item so its deep link can be resolved into a route.
     */
    data class ItemClick(val model: NotificationUiModel) : NotificationViewEvent
    data class NavigateNext(val navigation: NavSources) : NotificationViewEvent
}
