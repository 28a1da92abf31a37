/*
 * Closed set of view events for the offline order detail screen, covering toasts, snackbars,
 * bottom sheet and dialog control, back press and navigation; being sealed, a `when` over it can
 * be exhaustive.
 */
package com.zenlelor.profile.orders.offlinedetail

import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources

sealed interface OfflineOrderDetailEvent : IViewEvent {
    data class ShowToast(val message: String?) : OfflineOrderDetailEvent

    /**
     * isDetailRequestEnabled defaults to true, so callers pass it only to turn it off.
     */
    data class Navigate(val navSources: NavSources, val isDetailRequestEnabled: Boolean = true) : OfflineOrderDetailEvent

    data object ShowBottomSheet : OfflineOrderDetailEvent

    data object OnBackPress : OfflineOrderDetailEvent

    data object CloseBottomSheet : OfflineOrderDetailEvent

    data object DismissDialog : OfflineOrderDetailEvent

    /**
     * isSuccess travels with the text so one event covers both success and failure snackbars.
     */
    data class ShowSnackBar(val message: String, val isSuccess: Boolean) : OfflineOrderDetailEvent

    data object DismissSnackbar : OfflineOrderDetailEvent

    data class NavigateProductDetail(val url: String, val isDetailRequestEnabled: Boolean = true) : OfflineOrderDetailEvent
}
