/*
 * Describes the JSON body of a guest order lookup as nested immutable data classes that Moshi
 * fills by matching each key to the name given in its @Json annotation. The top level holds a
 * success flag, error fields, two option lists and the order itself in value. The order nests
 * addresses, the customer, payments, fees, a product list and shipments, and each shipment nests
 * its items. Every property is nullable with a null default, so a missing key leaves null instead
 * of failing the parse, and callers must null-check at every level. There are no methods and no
 * shared state.
 */
package com.zenlelor.network.guestorder.responsemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * isSuccess is a nullable Boolean, so null (key absent) is a third state apart from false.
 * errorCode and errorMessage are typed Any?, so Moshi returns whatever JSON type arrives: a
 * String, Boolean, Map, List, or a Double for numbers (a code of 404 comes back as 404.0). Callers
 * must type-check before using them.
 */
@JsonClass(generateAdapter = true)
data class NewPasOrderRetailResponse(
    @Json(name = "arm")
    val arm: List<Arm?>? = null,
    @Json(name = "errorCode")
    val errorCode: Any? = null,
    @Json(name = "errorMessage")
    val errorMessage: Any? = null,
    @Json(name = "isSuccess")
    val isSuccess: Boolean? = null,
    @Json(name = "refundTypes")
    val refundTypes: List<RefundType?>? = null,
    @Json(name = "value")
    val value: Value? = null
) {
    /**
     * This entry has the same five keys as RefundType but is its own type. Nothing here makes
     * selected true on only one entry of the list. group is Any?, so its JSON shape is passed
     * through untyped.
     */
    @JsonClass(generateAdapter = true)
    data class Arm(
        @Json(name = "disabled")
        val disabled: Boolean? = null,
        @Json(name = "group")
        val group: Any? = null,
        @Json(name = "selected")
        val selected: Boolean? = null,
        @Json(name = "text")
        val text: String? = null,
        @Json(name = "value")
        val value: String? = null
    )

    /**
     * RefundType matches Arm field for field, but a list of one cannot be used where the other is
     * expected without mapping each entry.
     */
    @JsonClass(generateAdapter = true)
    data class RefundType(
        @Json(name = "disabled")
        val disabled: Boolean? = null,
        @Json(name = "group")
        val group: Any? = null,
        @Json(name = "selected")
        val selected: Boolean? = null,
        @Json(name = "text")
        val text: String? = null,
        @Json(name = "value")
        val value: String? = null
    )

    /**
     * The totals (grandTotal, subGrandTotal, totalDiscount, totalQuantityOrdered) are taken
     * exactly as the server sends them. Nothing here computes them or checks them against
     * payments, fees or shipment items. orderDate and orderDateText are kept as plain strings with
     * no parsing.
     */
    @JsonClass(generateAdapter = true)
    data class Value(
        @Json(name = "additional_fees")
        val additionalFees: List<AdditionalFee>? = null,
        @Json(name = "billing_address")
        val billingAddress: BillingAddress? = null,
        @Json(name = "country_code")
        val countryCode: String? = null,
        @Json(name = "currency")
        val currency: String? = null,
        @Json(name = "customer")
        val customer: Customer? = null,
        @Json(name = "estimatedDeliveryText")
        val estimatedDeliveryText: String? = null,
        @Json(name = "external_order_id")
        val externalOrderId: String? = null,
        @Json(name = "grand_total")
        val grandTotal: Double? = null,
        @Json(name = "order_date")
        val orderDate: String? = null,
        @Json(name = "order_date_text")
        val orderDateText: String? = null,
        @Json(name = "order_type")
        val orderType: String? = null,
        @Json(name = "payments")
        val payments: List<Payment>? = null,
        @Json(name = "roarGetNewPasShipmentItemWithSku")
        val roarGetNewPasShipmentItemWithSku: List<RoarGetNewPasShipmentItemWithSku>? = null,
        @Json(name = "shipments")
        val shipments: List<Shipment>? = null,
        @Json(name = "shipping_address")
        val shippingAddress: ShippingAddress? = null,
        @Json(name = "source")
        val source: String? = null,
        @Json(name = "sub_grand_total")
        val subGrandTotal: Double? = null,
        @Json(name = "total_discount")
        val totalDiscount: Double? = null,
        @Json(name = "total_quantity_ordered")
        val totalQuantityOrdered: Int? = null
    ) {
        // The fee type is a free string and the amount is a Double. A null fee list and an empty
        // fee list stay distinct values.
        @JsonClass(generateAdapter = true)
        data class AdditionalFee(
            @Json(name = "additional_fee_type")
            val additionalFeeType: String? = null,
            @Json(name = "amount")
            val amount: Double? = null
        )

        // Has the same keys as ShippingAddress, but the two are separate types. countryCode here
        // is not checked against Value.countryCode.
        @JsonClass(generateAdapter = true)
        data class BillingAddress(
            @Json(name = "address_text")
            val addressText: String? = null,
            @Json(name = "city")
            val city: String? = null,
            @Json(name = "country_code")
            val countryCode: String? = null,
            @Json(name = "district")
            val district: String? = null,
            @Json(name = "district_code")
            val districtCode: String? = null,
            @Json(name = "first_name")
            val firstName: String? = null,
            @Json(name = "last_name")
            val lastName: String? = null,
            @Json(name = "mobile_phone")
            val mobilePhone: String? = null,
            @Json(name = "phone")
            val phone: String? = null,
            @Json(name = "town")
            val town: String? = null
        )

        // The keys here are "firstname" and "lastname" with no underscore, unlike "first_name" in
        // the address classes. Because mapping relies only on these exact @Json names, changing
        // either spelling leaves the property null.
        @JsonClass(generateAdapter = true)
        data class Customer(
            @Json(name = "email")
            val email: String? = null,
            @Json(name = "firstname")
            val firstname: String? = null,
            @Json(name = "lastname")
            val lastname: String? = null,
            @Json(name = "phone")
            val phone: String? = null
        )

        // Neither amount nor taxAmount is summed or compared with grandTotal here.
        @JsonClass(generateAdapter = true)
        data class Payment(
            @Json(name = "amount")
            val amount: Double? = null,
            @Json(name = "payment_method")
            val paymentMethod: String? = null,
            @Json(name = "tax_amount")
            val taxAmount: Double? = null
        )

        // sku is declared as Int here, while Shipment.Item.sku is a String. Matching entries
        // across the two lists therefore needs an explicit conversion.
        @JsonClass(generateAdapter = true)
        data class RoarGetNewPasShipmentItemWithSku(
            @Json(name = "productId")
            val productId: String? = null,
            @Json(name = "productName")
            val productName: String? = null,
            @Json(name = "productVariantId")
            val productVariantId: String? = null,
            @Json(name = "sku")
            val sku: Int? = null
        )

        // deliveryDate is Any?, so it may arrive as a String, a Map or null and must be
        // type-checked. newpasShipmentRefundEnabled can be null, which is neither true nor false,
        // so callers choose how to treat it. shipmentTotalQuantity is not derived from the items.
        @JsonClass(generateAdapter = true)
        data class Shipment(
            @Json(name = "cargo_company")
            val cargoCompany: String? = null,
            @Json(name = "delivery_date")
            val deliveryDate: Any? = null,
            @Json(name = "items")
            val items: List<Item?>? = null,
            @Json(name = "newpasShipmentRefundEnabled")
            val newpasShipmentRefundEnabled: Boolean? = null,
            @Json(name = "shipment_id")
            val shipmentId: String? = null,
            @Json(name = "shipment_status")
            val shipmentStatus: String? = null,
            @Json(name = "shipment_total_quantity")
            val shipmentTotalQuantity: Int? = null,
            @Json(name = "tracking_number")
            val trackingNumber: String? = null,
            @Json(name = "tracking_url")
            val trackingUrl: String? = null
        ) {
            // The quantities are independent values from the server. For example, with
            // quantityOrdered 3, quantityCanceled 1 and quantityReturned 1, this class does not
            // work out a returnable count of 1; returnableQuantityTotal is whatever was sent.
            // images and barcodes are single strings, not lists. returnRequest is Any? and arrives
            // untyped.
            @JsonClass(generateAdapter = true)
            data class Item(
                @Json(name = "barcodes")
                val barcodes: String? = null,
                @Json(name = "color_name")
                val colorName: String? = null,
                @Json(name = "images")
                val images: String? = null,
                @Json(name = "productName")
                val productName: String? = null,
                @Json(name = "quantity_canceled")
                val quantityCanceled: Int? = null,
                @Json(name = "quantity_ordered")
                val quantityOrdered: Int? = null,
                @Json(name = "quantity_returned")
                val quantityReturned: Int? = null,
                @Json(name = "return_request")
                val returnRequest: Any? = null,
                @Json(name = "returnableQuantityTotal")
                val returnableQuantityTotal: Int? = null,
                @Json(name = "shipmentItemStatus")
                val shipmentItemStatus: String? = null,
                @Json(name = "size")
                val size: String? = null,
                @Json(name = "sku")
                val sku: String? = null,
                @Json(name = "unit_price")
                val unitPrice: Double? = null,
                @Json(name = "web_name")
                val webName: String? = null
            )
        }

        // Has the same ten keys and types as BillingAddress. It stays a separate type, so
        // converting between the two means copying each field.
        @JsonClass(generateAdapter = true)
        data class ShippingAddress(
            @Json(name = "address_text")
            val addressText: String? = null,
            @Json(name = "city")
            val city: String? = null,
            @Json(name = "country_code")
            val countryCode: String? = null,
            @Json(name = "district")
            val district: String? = null,
            @Json(name = "district_code")
            val districtCode: String? = null,
            @Json(name = "first_name")
            val firstName: String? = null,
            @Json(name = "last_name")
            val lastName: String? = null,
            @Json(name = "mobile_phone")
            val mobilePhone: String? = null,
            @Json(name = "phone")
            val phone: String? = null,
            @Json(name = "town")
            val town: String? = null
        )
    }
}
