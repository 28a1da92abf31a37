/*
 * Holds one order's detail as Moshi decodes it from a JSON object, using @Json to map short keys
 * to readable property names. It groups billing and shipping addresses, payment, totals, items,
 * shipments, campaigns, gift options and status. The class only carries data: nothing here
 * computes or validates values, so consumers read the fields directly and must handle the nulls.
 */
package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.Json

/**
 * Every property is nullable, so a key missing from the response leaves null, or an empty list for
 * the three list fields, instead of failing the parse. An explicit JSON null still yields null
 * even for the lists, so callers need null checks there too. Some amounts appear twice, as
 * preformatted text such as orderTotalDisplay and as a Double such as orderTotalPrice, and nothing
 * checks that the two agree. Being a data class, equals and copy cover every property, including
 * the nested item, shipment, campaign and gift media models.
 */
data class OrderDetailResponseModel(@Json(name = "id") val id: String? = null,
                                    @Json(name = "eon") val addressUpdateOrderNumber : String? = null,
                                    @Json(name = "oba") val orderBillingAddress: String? = null,
                                    @Json(name = "obafn") val orderBillingAddressTitle: String? = null,
                                    @Json(name = "obamp") val orderBillingAddressMobilePhone: String? = null,
                                    @Json(name = "ocd") val currency: String? = null,
                                    @Json(name = "od") val orderCreateDate: String? = null,
                                    @Json(name = "oi") val orderNo: Int? = null,
                                    @Json(name = "opic") val installmentCount: Int? = null,
                                    @Json(name = "opt") val paymentMethod: String? = null,
                                    @Json(name = "orderCargoInclTaxDisplay") val orderCargoInclTaxDisplay: String? = null,
                                    @Json(name = "orderDetailOrderItems") val orderDetailOrderItems: List<OrderDetailOrderItem>? = listOf(),
                                    @Json(name = "orderStatusId") val orderStatusId: String? = null,
                                    @Json(name = "orderSubtotalInclTaxDisplay") val orderSubtotalInclTaxDisplay: String? = null,
                                    @Json(name = "orderTotalDisplay") val orderTotalDisplay: String? = null,
                                    @Json(name = "ota") val orderTotalPrice: Double? = null,
                                    @Json(name = "oca") val orderCargoPrice: Double? = null,
                                    @Json(name = "osa") val orderShipmentAddress: String? = null,
                                    @Json(name = "osafn") val orderShipmentAddressTitle: String? = null,
                                    @Json(name = "osamp") val orderShipmentAddressMobilePhone: String? = null,
                                    @Json(name = "osh") val orderShipments: List<OrderShipment>? = listOf(),
                                    @Json(name = "ouc") val orderCampaign: List<OrderCampaign>? = listOf(),
                                    @Json(name = "piurl") val preInformationLink: String? = null,
                                    @Json(name = "scurl") val salesFormLink: String? = null,
                                    @Json(name = "srt") val statusDescription: String? = null,
                                    @Json(name = "srw") val progress: Int? = null,
                                    @Json(name = "aubv") val addressUpdateButtonVisible: Boolean? = null,
                                    //Gift Package
                                    @Json(name = "gwit") val specialGiftPackagePrice: Double? = null,
                                    @Json(name = "orp") val moneyPoint: Double? = null,
                                    @Json(name = "ogca") val giftCardPrice: Double? = null,
                                    @Json(name = "ugcpap") val giftClubPrice: Double? = null,
                                    @Json(name = "gwddm") val giftPackageMedia: GiftPackageMediaResponseModel? = null,
                                    @Json(name = "opccn") val orderCreditCardNumber: String? = null,
                                    @Json(name = "oiqc") val orderIndex: String? = null)
