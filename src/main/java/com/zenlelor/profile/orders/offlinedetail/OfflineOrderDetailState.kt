/*
 * Describes everything the offline order detail screen renders, as one immutable value that is
 * replaced by copies when it changes.
 */
package com.zenlelor.profile.orders.offlinedetail

import com.zenlelor.base.IViewState
import com.zenlelor.network.orders.responsemodel.OfflineOrderDetailData
import com.zenlelor.profile.orders.model.OrderDetailDialogStateEnum

/**
 * isLoading defaults to true only when no detail data is given. copy() keeps the current isLoading
 * instead of re-deriving it, so a copy that adds data leaves isLoading unchanged unless it is
 * passed explicitly.
 */
data class OfflineOrderDetailState(
    val offlineOrderDetailData: OfflineOrderDetailData? = null,
    val isLoading: Boolean = offlineOrderDetailData == null,
    val isEArchiveInvoiceDownload: Boolean? = null,
    val enableGuestUserOrderRefund: Boolean? = null,
    val dialogState: OrderDetailDialogStateEnum? = null,
    val dialogErrorTitle: String? = null,
    val dialogErrorMessage: String? = null,
    val isDetailRequestEnabled: Boolean = true,
    val showInvoiceBottomSheet: Boolean = false
) : IViewState
