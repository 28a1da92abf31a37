/*
 * Immutable notifications screen state; the defaults give an empty, idle list with blank session
 * fields until the view model fills them.
 */
package com.zenlelor.profile.notifications

import com.zenlelor.base.IViewState
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.profile.notifications.model.NotificationUiModel

data class NotificationViewState(
    val notificationList: List<NotificationUiModel> = emptyList(),
    val isLoading: Boolean = false,
    val name: String = "",
    val token: String = "",
    val cultureModel: CultureModel? = null
) : IViewState
