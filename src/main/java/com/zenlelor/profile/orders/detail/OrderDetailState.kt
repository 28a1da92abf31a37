/*
 * Holds the immutable view state of the order detail screen. Most fields default to null, which
 * stays distinct from false in the checks made on them. isRefundEnabled is computed once from the
 * login and guest-refund flags each time a copy is built, so it always matches the flags of that
 * copy.
 */
package com.zenlelor.profile.orders.detail

import com.zenlelor.base.IViewState
import com.zenlelor.profile.orders.model.OrderDetailDialogStateEnum
import com.zenlelor.profile.orders.model.OrderDetailUiModel
import com.zenlelor.profile.orders.model.ShipmentProductUiModel

data class OrderDetailState(
    val isFullScreen: Boolean = false,
    val isLoading: Boolean? = null,
    val isDialogLoading: Boolean? = null,
    val isLogin: Boolean? = null,
    val orderId: String? = null,
    val orderProgressFromOrderList: Int? = null,
    val orderDetail: OrderDetailUiModel? = null,
    val isCargoTrackingEnabledByRegionalSettings: Boolean? = null,
    val isEArchiveInvoiceDownload: Boolean? = null,
    val enableGuestUserOrderRefund: Boolean? = null,
    val dialogState: OrderDetailDialogStateEnum? = null,
    val selectedProductForRefundCancel: ShipmentProductUiModel? = null,
    val isOrderDetailRequestEnabled: Boolean? = true,
    val dialogErrorTitle: String? = null,
    val dialogErrorMessage: String? = null,
    val isRightToLeftLanguage: Boolean = false
) : IViewState {
    // Logged-in users can always refund; guests only when guest refunds are enabled
    val isRefundEnabled:Boolean = isLogin == true || (isLogin == false && enableGuestUserOrderRefund == true)
}
