/*
 * Snapshot of the guest order detail screen, built as a data class whose fields all default to
 * null. Refund availability is not stored. It is derived from the login flag and the guest refund
 * flag each time it is read.
 */
package com.zenlelor.profile.orders.guestdetail

import com.zenlelor.base.IViewState
import com.zenlelor.profile.orders.model.OrderDetailDialogStateEnum
import com.zenlelor.profile.orders.model.OrderDetailUiModel
import com.zenlelor.profile.orders.model.ShipmentProductUiModel

data class GuestOrderDetailState(
    val isLoading: Boolean? = null,
    val isDialogLoading: Boolean? = null,
    val isLogin: Boolean? = null,

    val orderId: String? = null,
    val phoneNumber: String? = null,
    val orderProgressFromOrderList: Int? = null,

    val orderDetail: OrderDetailUiModel? = null,

    val isCargoTrackingEnabledByRegionalSettings: Boolean? = null,
    val isEArchiveInvoiceDownload: Boolean? = null,
    val enableGuestUserOrderRefund: Boolean? = null,

    val dialogState: OrderDetailDialogStateEnum? = null,

    val selectedProductForRefundCancel: ShipmentProductUiModel? = null
) : IViewState {

    /**
     * Three-way check on isLogin: true allows refunds, and false defers to
     * enableGuestUserOrderRefund.
     */
    val isRefundEnabled: Boolean
        get() {
            return if (isLogin == true) {
                true
            } else {
                if (isLogin == false) {
                    enableGuestUserOrderRefund == true
                } else {
                    // If isLogin is still null, this gives false even when
                    // enableGuestUserOrderRefund is true.
                    false
                }
            }
        }

}
