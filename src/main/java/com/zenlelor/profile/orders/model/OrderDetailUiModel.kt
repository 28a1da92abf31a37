/*
 * Holds the display data for one order's detail view as an immutable value, covering status,
 * totals, addresses, shipments and payment.
 */
package com.zenlelor.profile.orders.model

/**
 * Only id must be passed. Every other property defaults to null, except shipmentList, which
 * defaults to an empty list, and discountPrices, which allows null but starts empty.
 */
data class OrderDetailUiModel(
    val id: String?,
    val addressUpdateOrderNumber: String? = null,
    val orderStatusId: String? = null,
    val statusDescription: String? = null,
    val progress: Int? = null,
    val productCount: Int? = null,
    val orderCreateDate: String? = null,
    val orderNo: Int? = null,
    val orderTotalPrice: String? = null,
    val currency: String? = null,
    val shipmentList: List<ShipmentUiModel> = emptyList(),
    val shipmentAddress: AddressUiModel? = null,
    val billingAddress: AddressUiModel? = null,
    val paymentMethod: String? = null,
    val totalPriceWithoutDiscount: String? = null,
    val installmentCount: Int? = null,
    val cargoPrice: String? = null,
    val discountPrices: List<DiscountUiModel>? = emptyList(),
    val salesFormLink: String? = null,
    val preInformationLink: String? = null,
    val addressUpdateButtonVisible: Boolean? = null,
    val specialGiftPackagePrice: Double? = null,
    val moneyPoint: Double? = null,
    val giftCardPrice: Double? = null,
    val giftClubPrice: Double? = null,
    val giftPackageMedia: GiftPackageMediaUiModel? = null,
    val orderCreditCardNumber: String? = null,
    val orderIndex: String? = null
)
