/*
 * Defines the closed set of order detail events as a sealed interface, so a `when` over
 * OrderDetailEvent can be exhaustive without an else branch. Cases that carry no data are data
 * objects, each a single shared instance, while the rest are data classes that compare by their
 * fields.
 */
package com.zenlelor.profile.orders.detail

import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.orders.model.OrderAddressTypeEnum
import com.zenlelor.profile.orders.model.ShipmentProductUiModel

sealed interface OrderDetailEvent : IViewEvent {
    /**
     * isOrderDetailRequestEnabled defaults to true, so a caller that passes only navSources gets
     * the enabled case.
     */
    data class Navigate(
        val navSources: NavSources,
        val isOrderDetailRequestEnabled: Boolean = true
    ) : OrderDetailEvent

    data class OnBillingClicked(val eArchiveUrl: String?) : OrderDetailEvent

    data object OnBackPress : OrderDetailEvent

    data class UpdateAddress(val orderAddressType: OrderAddressTypeEnum) : OrderDetailEvent

    data class GetPdfUrl(val formLink: String?) : OrderDetailEvent

    data class OnEArchiveInvoiceClicked(val eArchiveUrl: String?) : OrderDetailEvent

    /**
     * Both ids are non-null Strings, unlike the nullable URL payloads elsewhere, so whoever
     * creates this event must supply values.
     */
    data class OnClickOrderCancel(
        val shipmentId: String,
        val externalShipmentId: String
    ) : OrderDetailEvent

    data class OnClickOrderRefund(
        val shipmentId: String,
        val externalShipmentId: String
    ) : OrderDetailEvent

    data class OnClickRefundCancel(val product: ShipmentProductUiModel) : OrderDetailEvent

    data class ShowToast(val message: String?) : OrderDetailEvent

    data class DownloadEArchive(val eArchiveUrl: String?) : OrderDetailEvent

    data object DismissDialog : OrderDetailEvent

    data class ShowSnackBar(
        val message: String,
        val isSuccess: Boolean
    ) : OrderDetailEvent

    data object DismissSnackbar : OrderDetailEvent

    data object CreateRefundCancel : OrderDetailEvent

    data class NavigateToQrScreen(val orderIndexBase64: String) : OrderDetailEvent
    data object ShowGiftPackage : OrderDetailEvent

}
