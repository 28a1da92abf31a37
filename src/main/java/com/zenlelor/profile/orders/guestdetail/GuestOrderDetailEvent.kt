/*
 * Defines the closed set of view events for the guest order detail screen. Argument-free actions
 * are singleton objects, while the others are data classes carrying the ids, product, address
 * type, URL, message or navigation target they need. Because the interface is sealed, a when over
 * it can be exhaustive, so a new case must be handled everywhere.
 */
package com.zenlelor.profile.orders.guestdetail

import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.orders.model.OrderAddressTypeEnum
import com.zenlelor.profile.orders.model.ShipmentProductUiModel

sealed interface GuestOrderDetailEvent : IViewEvent {

    data object DismissDialog : GuestOrderDetailEvent

    data object OnBackPress : GuestOrderDetailEvent

    data object CreateRefundCancel : GuestOrderDetailEvent

    data class UpdateAddress(val orderAddressType: OrderAddressTypeEnum) : GuestOrderDetailEvent

    data object ShowGiftPackage : GuestOrderDetailEvent

    /**
     * Both ids are plain strings, so swapping them at a call site still compiles.
     */
    data class OnClickOrderCancel(
        val shipmentId: String,
        val externalShipmentId: String
    ) : GuestOrderDetailEvent

    data class OnClickOrderRefund(
        val shipmentId: String,
        val externalShipmentId: String
    ) : GuestOrderDetailEvent

    /**
     * The URL is nullable here and in the e-archive events, so handlers must cope with it being
     * absent.
     */
    data class OnBillingClicked(
        val eArchiveUrl: String?,
    ) : GuestOrderDetailEvent

    data class OnEArchiveInvoiceClicked(
        val eArchiveUrl: String?
    ) : GuestOrderDetailEvent

    /**
     * A null message is allowed.
     */
    data class ShowToast(
        val message: String?,
    ) : GuestOrderDetailEvent

    data class Navigate(val navSources: NavSources) : GuestOrderDetailEvent

    data class DownloadEArchive(
        val eArchiveUrl: String?,
    ) : GuestOrderDetailEvent

    data class OnClickRefundCancel(
        val product: ShipmentProductUiModel
    ) : GuestOrderDetailEvent
}
