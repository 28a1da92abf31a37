/*
 * Immutable view state for the checkout preview screen, grouping delivery choices, the price and
 * date summary, cart product data and the contract texts with their expand, acceptance and error
 * flags.
 */
package com.zenlelor.checkout.checkoutpreview

import com.zenlelor.base.IViewState
import com.zenlelor.checkout.checkout.model.Address
import com.zenlelor.checkout.checkout.model.DeliveryTypeEnum
import com.zenlelor.checkout.checkout.model.InStockStoreUiModel
import com.zenlelor.network.shoppingCart.model.AddressMobileModel

/**
 * Every property has a default, so CheckoutPreviewState() is a valid starting state with Address
 * delivery and nothing loaded; as a data class, changes come through copy() with only the altered
 * fields.
 */
data class CheckoutPreviewState(
    val isLoadingPreview: Boolean = false,
    val selectedDeliveryType: DeliveryTypeEnum = DeliveryTypeEnum.Address,

    // Delivery
    val previewAddress: AddressMobileModel? = null,
    val addressList: List<Address> = emptyList(),
    val selectedStore: InStockStoreUiModel? = null,
    val selectedPickupPoint: InStockStoreUiModel? = null,
    val selectedPickupPointCityId: String? = null,

    val estimatedDate: String? = null,
    val campaignText: String? = null,
    val itemQty: Int? = null,
    val cargoPrice: Double? = null,
    val totalPrice: Double? = null,
    val subTotal: Double? = null,
    val totalDiscountExcludingShipping: Double? = null,

    val productImages: List<String> = emptyList(),

    val shoppingCartItemsJson: String? = null,

    // Contracts
    val preInfo: String? = null,
    val saleContract: String? = null,
    val isPreInfoExpanded: Boolean = false,
    val isSaleContractExpanded: Boolean = false,
    val isContractsAccepted: Boolean = false,
    val showContractError: Boolean = false,
    val paymentContractDisabled: Boolean = false,
    val isEgypt: Boolean = false,
    val isLoggedIn: Boolean = false,
) : IViewState {
    /**
     * Computed on each read rather than stored, so it is left out of equals and copy; e.g.
     * paymentContractDisabled false with isEgypt true gives false.
     */
    val isContractCheckboxVisible: Boolean
        get() = !paymentContractDisabled && !isEgypt
}
