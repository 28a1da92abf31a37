/*
 * Holds the JSON shape of one order's detail, decoded by Moshi into a top-level response with
 * nested types for shipments and their items, addresses, customer, fees, payments and SKU-keyed
 * product references. Every property is nullable with a null default, so a missing key or a JSON
 * null decodes to null instead of failing. The Date fields need a Date adapter registered on the
 * Moshi instance that builds these adapters.
 */
package com.zenlelor.network.guestorder.responsemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class NewPasOrderDetailResponse(
    @Json(name = "estimatedDeliveryText") val estimatedDeliveryText: String? = null,
    @Json(name = "external_order_id") val externalOrderId: String? = null,
    @Json(name = "order_date") val orderDate: Date? = null,
    @Json(name = "country_code") val countryCode: String? = null,
    @Json(name = "source") val source: String? = null,
    @Json(name = "grand_total") val grandTotal: Double? = null,
    @Json(name = "sub_grand_total") val subGrandTotal: Double? = null,
    @Json(name = "currency") val currency: String? = null,
    @Json(name = "total_quantity_ordered") val totalQuantityOrdered: Int? = null,
    @Json(name = "order_type") val orderType: String? = null,
    @Json(name = "total_discount") val totalDiscount: Double? = null,
    @Json(name = "shipments") val shipments: List<Shipment>? = null,
    @Json(name = "shipping_address") val shippingAddress: IngAddress? = null,
    @Json(name = "billing_address") val billingAddress: IngAddress? = null,
    @Json(name = "customer") val customer: Customer? = null,
    @Json(name = "additional_fees") val additionalFees: List<AdditionalFee>? = null,
    @Json(name = "payments") val payments: List<Payment>? = null,
    @Json(name = "roarGetNewPasShipmentItemWithSku") val roarGetNewPasShipmentItemWithSku: List<RoarGetNewPasShipmentItemWithSku>? = null
) {
    /**
     * shipmentTotalQuantity is read from the payload, not summed from items, so the two can differ
     * if the server sends them that way.
     */
    @JsonClass(generateAdapter = true)
    data class Shipment(
        @Json(name = "shipment_id") val shipmentId: String? = null,
        @Json(name = "shipment_status") val shipmentStatus: String? = null,
        @Json(name = "delivery_date") val deliveryDate: Date? = null,
        @Json(name = "cargo_company") val cargoCompany: String? = null,
        @Json(name = "tracking_url") val trackingUrl: String? = null,
        @Json(name = "tracking_number") val trackingNumber: String? = null,
        @Json(name = "shipment_total_quantity") val shipmentTotalQuantity: Int? = null,
        @Json(name = "items") val items: List<Item>? = null
    ) {
        /**
         * barcodes and images are single strings, not lists, so several values arrive in whatever
         * one-string form the server uses. The productName key is camelCase, unlike its siblings.
         */
        @JsonClass(generateAdapter = true)
        data class Item(
            @Json(name = "sku") val sku: String? = null,
            @Json(name = "barcodes") val barcodes: String? = null,
            @Json(name = "web_name") val webName: String? = null,
            @Json(name = "productName") val productName: String? = null,
            @Json(name = "unit_price") val unitPrice: Double? = null,
            @Json(name = "color_name") val colorName: String? = null,
            @Json(name = "size") val size: String? = null,
            @Json(name = "quantity_ordered") val quantityOrdered: Int? = null,
            @Json(name = "images") val images: String? = null
        )
    }

    /**
     * One type serves both shippingAddress and billingAddress. It keeps phone and mobile_phone as
     * separate fields and holds town, city and district alongside a free-text address line.
     */
    @JsonClass(generateAdapter = true)
    data class IngAddress(
        @Json(name = "first_name") val firstName: String? = null,
        @Json(name = "last_name") val lastName: String? = null,
        @Json(name = "phone") val phone: String? = null,
        @Json(name = "mobile_phone") val mobilePhone: String? = null,
        @Json(name = "country_code") val countryCode: String? = null,
        @Json(name = "town") val town: String? = null,
        @Json(name = "city") val city: String? = null,
        @Json(name = "district") val district: String? = null,
        @Json(name = "district_code") val districtCode: String? = null,
        @Json(name = "address_text") val addressText: String? = null
    )

    /**
     * Customer names use the keys firstname and lastname, without the underscore used in
     * IngAddress.
     */
    @JsonClass(generateAdapter = true)
    data class Customer(
        @Json(name = "email") val email: String? = null,
        @Json(name = "phone") val phone: String? = null,
        @Json(name = "firstname") val firstname: String? = null,
        @Json(name = "lastname") val lastname: String? = null
    )

    /**
     * Each fee is a type string with an amount. Nothing here adds fees into grandTotal.
     */
    @JsonClass(generateAdapter = true)
    data class AdditionalFee(
        @Json(name = "additional_fee_type") val additionalFeeType: String? = null,
        @Json(name = "amount") val amount: Double? = null
    )

    /**
     * A payment carries its amount and taxAmount separately.
     */
    @JsonClass(generateAdapter = true)
    data class Payment(
        @Json(name = "payment_method") val paymentMethod: String? = null,
        @Json(name = "amount") val amount: Double? = null,
        @Json(name = "tax_amount") val taxAmount: Double? = null
    )

    /**
     * sku is an Int here but a String in Shipment.Item, so comparing the two needs a conversion.
     */
    @JsonClass(generateAdapter = true)
    data class RoarGetNewPasShipmentItemWithSku(
        @Json(name = "productId") val productId: String? = null,
        @Json(name = "productName") val productName: String? = null,
        @Json(name = "productVariantId") val productVariantId: String? = null,
        @Json(name = "sku") val sku: Int? = null
    )
}
