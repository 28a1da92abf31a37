/*
 * Holds the display data for one order's detail view as an immutable value, covering status,
 * totals, addresses, shipments and payment.
 */
package com.zenlelor.profile.orders.model

import com.zenlelor.base.calculateScreenDetailWidth
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetOne
import com.zenlelor.localStorage.getFullImageUrl
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.guestorder.responsemodel.NewPasOrderRetailResponse
import com.zenlelor.network.orders.responsemodel.OrderDetailResponseModel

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

/*
 * Two extension functions convert two different order responses into the same OrderDetailUiModel,
 * with its nested shipment, product, status, address, discount and gift-package models. The first
 * maps a standard order detail response, where each shipment keeps its items and its products in
 * separate lists and pairs them by order item id. The second maps a retail order value, where each
 * shipment item carries its own product data and step labels come from localization keys. Both
 * build product image URLs by joining the screen-dependent width from calculateScreenDetailWidth
 * with an image path and passing the result to getFullImageUrl. They share no state and can be
 * called in any order.
 */
/**
 * Builds the UI model from a nullable response, defaulting most order-level strings to empty and
 * mapping a missing shipment list to an empty list, so the screen gets lists that are never null.
 * The subtotal display text has every dot removed, so "1.250" becomes "1250". discountPrices
 * has no such default and stays null when orderCampaign is null.
 */
fun OrderDetailResponseModel.toUiModel() =
    OrderDetailUiModel(
        id = id.orEmpty(),
        addressUpdateOrderNumber = addressUpdateOrderNumber,
        orderStatusId = orderStatusId.orEmpty(),
        statusDescription = statusDescription.orEmpty(),
        progress = progress.safeGet(),
        // Number of distinct order items over all shipments
        productCount = orderShipments?.sumOf {
            // The ids of one shipment go into a set, so repeats inside that shipment count once:
            // items with ids 5, 5 and 7 give 2. The sum then adds each shipment's count, so an id
            // that appears in two shipments is counted twice.
            it?.shipment?.map { it?.orderItemId }?.toSet()?.size.safeGet()
        },
        orderCreateDate = orderCreateDate.orEmpty(),
        orderNo = orderNo.safeGet(),
        orderTotalPrice = orderTotalPrice.toString(),
        currency = currency.orEmpty(),
        shipmentList = orderShipments?.map { orderShipment ->
            ShipmentUiModel(
                id = orderShipment?.id.orEmpty(),
                shipmentStatuses = orderShipment?.shipmentStatus?.map {
                    // Each shipment-level status keeps only its title and color, with null entries
                    // turned into empty strings, and a missing status list gives an empty list.
                    ShipmentColorUiModel(
                        title = it?.title.orEmpty(),
                        color = it?.color.orEmpty()
                    )
                }.orEmpty(),
                products = orderShipment?.shipment?.map {
                    // The product of a shipment item is matched by its order item id
                    val shipmentProduct = orderShipment?.shipmentProduct?.find { product ->
                        product?.shipmentProductId == it?.orderItemId
                    }
                    // Product fields come from the matched shipmentProduct, the first one whose id
                    // equals the item's orderItemId. When none matches, those fields fall back to
                    // their defaults, while item fields such as count, cancel state and status
                    // steps still come from the shipment item. The image URL has the form
                    // "/<width>/<imagePath>" before getFullImageUrl completes it.
                    // refundTrackingModel becomes null when there is no tracking.
                    // shipmentRefundCargoTracking uses a plain let, so a
                    // ShipmentRefundCargoTrackingUiModel is always created, with all fields null
                    // when the item has no cargo tracking.
                    ShipmentProductUiModel(
                        statuses = it?.orderShipmentStatus?.map {
                            // These are the per-item progress steps, each with its title and an
                            // isEnable flag that is passed through unchanged and may be null.
                            ShipmentStatusUiModel(
                                title = it?.title.orEmpty(),
                                isEnable = it?.isEnable
                            )
                        }.orEmpty(),
                        productId = shipmentProduct?.productId.orEmpty(),
                        title = shipmentProduct?.title.orEmpty(),
                        discountPrice = shipmentProduct?.productPrice?.toString().orEmpty(),
                        price = shipmentProduct?.productDiscountPrice?.toString().orEmpty(),
                        color = shipmentProduct?.color.orEmpty(),
                        size = shipmentProduct?.size.orEmpty(),
                        count = it?.count.safeGetOne(),
                        imageUrl = "/${calculateScreenDetailWidth()}/${shipmentProduct?.imageUrl.orEmpty()}".getFullImageUrl(),
                        productStatusId = shipmentProduct?.orderStatusId.orEmpty(),
                        shipmentItemStatusId = it?.shipmentItemStatusId.orEmpty(),
                        refundTrackingData =
                        it?.refundTrackingModel?.takeIf { it.isNotEmpty() }?.let { trackings ->
                            // Only the latest refund tracking entry is shown
                            val tracking = trackings.last()
                            // takeIf has already dropped empty lists, so last() always has an
                            // element and does not throw. The remaining fields of that entry are
                            // copied one for one.
                            ShipmentRefundTrackingUiModel(
                                shipmentRefundStatusId = tracking?.shipmentRefundStatusId,
                                returnStatus = tracking?.returnStatus,
                                refundRequestCreatedDate = tracking?.refundRequestCreatedDate,
                                cargoShippingDate = tracking?.cargoShippingDate,
                                deliveredDate = tracking?.deliveredDate,
                                deliveredStatus = tracking?.deliveredStatus,
                                shipmentRefundTrackingNumber = tracking?.shipmentRefundTrackingNumber,
                                payBackDate = tracking?.payBackDate,
                                shipmentRefundCargoName = tracking?.shipmentRefundCargoName,
                                deliveryDate = tracking?.deliveryDate,
                                shipmentRefundCargoId = tracking?.shipmentRefundCargoId,
                                qrCodeBase64 = tracking?.qrCodeBase64
                            )
                        },
                        shipmentRefundCargoTracking = it?.shipmentRefundCargoTracking.let { tracking ->
                            ShipmentRefundCargoTrackingUiModel(
                                shipmentRefundStatusId = tracking?.shipmentRefundStatusId,
                                shipmentRefundCargoTrackingNumber = tracking?.shipmentRefundCargoTrackingNumber,
                                shipmentRefundCargoTrackingUrl = tracking?.shipmentRefundCargoTrackingUrl,
                                shipmentRefundTrackingNumber = tracking?.shipmentRefundTrackingNumber,
                                trackingNumberExpireDateTime = tracking?.trackingNumberExpireDateTime,
                                createdDateTime = tracking?.createdDateTime,
                                deliveryDate = tracking?.deliveryDate,
                                shipmentRefundCargoId = tracking?.shipmentRefundCargoId,
                                refundType = tracking?.refundType,
                                qrCodeBase64 = tracking?.qrCodeBase64,
                                trackingNumberProcessDate = tracking?.trackingNumberProcessDate,
                                cancelShipmentTrackingEnable = tracking?.cancelShipmentTrackingEnable,
                            )
                        },
                        productVariantIndex = shipmentProduct?.productVariantIndex.safeGet(),
                        isCancel = it?.isCancel.safeGetFalse(),
                        orderItemId = it?.orderItemId.safeGet(),
                        productPriceDouble = shipmentProduct?.productPrice,
                        productDiscountPriceDouble = shipmentProduct?.productDiscountPrice,
                        shipmentProductId = shipmentProduct?.shipmentProductId,
                        )
                }.orEmpty(),
                shipmentDeliveryDate = orderShipment?.shipmentDeliveryDate,
                shipmentStatusId = orderShipment?.shipmentStatusId.orEmpty(),
                cargoTrackingUrl = orderShipment?.cargoTrackingUrl,
                billingUrl = orderShipment?.billingUrl,
                isShipmentCancellable = orderShipment?.isShipmentCancellable,
                isShipmentRefundable = orderShipment?.isShipmentRefundable,
                externalShipmentId = orderShipment?.externalShipmentId,
                deliverySmsCode = orderShipment?.deliverySmsCode
            )
        }.orEmpty(),
        shipmentAddress = AddressUiModel(
            title = orderShipmentAddressTitle.orEmpty(),
            description = orderShipmentAddress.orEmpty(),
            phoneNumber = orderShipmentAddressMobilePhone.orEmpty()
        ),
        billingAddress = AddressUiModel(
            title = orderBillingAddressTitle.orEmpty(),
            description = orderBillingAddress.orEmpty(),
            phoneNumber = orderBillingAddressMobilePhone.orEmpty()
        ),
        paymentMethod = paymentMethod.orEmpty(),
        totalPriceWithoutDiscount = orderSubtotalInclTaxDisplay.orEmpty()
            .replace(".", ""),
        installmentCount = installmentCount.safeGetOne(),
        cargoPrice = orderCargoPrice.toString(),
        discountPrices = orderCampaign?.map {
            // Each campaign becomes a title and discount pair, taken from its description and the
            // amount recorded in its usage history.
            DiscountUiModel(
                title = it?.campaignDescription.safeGet(),
                discount = it?.campaignUsageHistoryDiscountAmount.safeGet()
            )
        },
        salesFormLink = salesFormLink.orEmpty(),
        preInformationLink = preInformationLink.orEmpty(),
        addressUpdateButtonVisible = addressUpdateButtonVisible,
        specialGiftPackagePrice = specialGiftPackagePrice,
        moneyPoint = moneyPoint,
        giftCardPrice = giftCardPrice,
        giftClubPrice = giftClubPrice,
        giftPackageMedia = giftPackageMedia?.let {
            // Gift package media is copied field by field only when the response has it, otherwise
            // the UI field stays null.
            GiftPackageMediaUiModel(
                imageFilePath = it.imageFilePath,
                noteHeader = it.noteHeader,
                noteId = it.noteId,
                noteText = it.noteText,
                stickerFilePath = it.stickerFilePath,
                typeId = it.typeId
            )
        },
        orderCreditCardNumber = orderCreditCardNumber,
        orderIndex = orderIndex
    )

/**
 * Maps a retail order into the same UI model. orderStatusId takes the id of the first shipment,
 * and productCount takes the total quantity ordered. Each item shows two steps, and the second
 * step's label key comes from the lowercased item status, so "Shipped" looks up
 * "newpas.steps.shipped" through localRemote. The payment label is built the same way from the
 * first payment's method. Before the image URL is built, a fixed leading URL is removed from the
 * item image so that only the path stays after the width. The cargo price is the first additional
 * fee's amount. discountPrices lists every additional fee, with its type as the title and its
 * amount as the discount.
 */
fun NewPasOrderRetailResponse.Value.toUiModel() =
    OrderDetailUiModel(
        id = externalOrderId.orEmpty(),
        orderStatusId = shipments?.firstOrNull()?.shipmentId,
        productCount = totalQuantityOrdered,
        orderCreateDate = orderDate,
        orderTotalPrice = grandTotal?.toString(),
        currency = currency,
        shipmentList = shipments?.map { shipment ->
           ShipmentUiModel(
               id = shipment?.shipmentId,
               shipmentStatusId = shipment?.shipmentStatus,
               shipmentDeliveryDate = shipment?.deliveryDate?.toString(),
               cargoTrackingUrl = shipment?.trackingUrl.orEmpty(),
               products = shipment?.items?.map { item ->
                   ShipmentProductUiModel(
                       // A retail order item always shows the "new" step followed by its current step
                       statuses = listOf(
                           ShipmentStatusUiModel(
                               title = "s.new".localRemote(),
                               isEnable = false
                           ),
                           ShipmentStatusUiModel(
                               title = "newpas.steps.${item?.shipmentItemStatus.orEmpty().lowercase()}".localRemote(),
                               isEnable = true
                           )
                       ),
                       productId = item?.sku,
                       title = item?.productName ?: item?.webName,
                       price = item?.unitPrice?.toString(),
                       color = item?.colorName,
                       size = item?.size,
                       count = item?.quantityOrdered,
                       imageUrl = "/${calculateScreenDetailWidth()}/${item?.images.orEmpty()
                           .removePrefix("https://image.shop.example/product/NS/")}".getFullImageUrl()
                   )
               }.orEmpty()
           )
        }.orEmpty(),
        shipmentAddress = shippingAddress?.let {
            // The title joins first and last name with a space. The phone falls back to
            // mobilePhone when phone is null, and the whole address is null when the response has
            // no shipping address.
            AddressUiModel(
                title = "${it.firstName} ${it.lastName}",
                description = it.addressText,
                phoneNumber = it.phone ?: it.mobilePhone
            )
        },
        billingAddress = billingAddress?.let {
            // The billing address uses the same rules as the shipping address: a name title, a
            // phone that falls back to mobilePhone, and null when the response has no billing
            // address.
            AddressUiModel(
                title = "${it.firstName} ${it.lastName}",
                description = it.addressText,
                phoneNumber = it.phone ?: it.mobilePhone
            )
        },
        paymentMethod = "newpas.paymentmethods.${payments?.firstOrNull()?.paymentMethod.orEmpty().lowercase()}".localRemote(),
        totalPriceWithoutDiscount = subGrandTotal?.toString(),
        cargoPrice = additionalFees?.firstOrNull()?.amount.safeGet().toString(),
        discountPrices = additionalFees?.map { fee ->
            DiscountUiModel(
                title = fee?.additionalFeeType,
                discount = fee?.amount
            )
        }
    )
