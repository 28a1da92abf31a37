/*
 * Reads and writes NewPasOrderRetailResponse.Value as a JSON object through Moshi. Each field type
 * gets one delegate adapter built from the Moshi instance, and nested types and lists of them go
 * to whatever adapters Moshi supplies for those classes. fromJson records which of the 19 keys
 * appeared in a bitmask. When the object ends, it builds Value directly if every key was seen, or
 * through the cached reflective defaults constructor otherwise. toJson writes the same 19 keys
 * back in options order, so decoded values round-trip to the same key names.
 */
package com.zenlelor.network.guestorder.responsemodel

import com.zenlelor.network.guestorder.responsemodel.NewPasOrderRetailResponse.Value
import com.zenlelor.network.guestorder.responsemodel.NewPasOrderRetailResponse.Value.AdditionalFee
import com.zenlelor.network.guestorder.responsemodel.NewPasOrderRetailResponse.Value.BillingAddress
import com.zenlelor.network.guestorder.responsemodel.NewPasOrderRetailResponse.Value.Customer
import com.zenlelor.network.guestorder.responsemodel.NewPasOrderRetailResponse.Value.Payment
import com.zenlelor.network.guestorder.responsemodel.NewPasOrderRetailResponse.Value.RoarGetNewPasShipmentItemWithSku
import com.zenlelor.network.guestorder.responsemodel.NewPasOrderRetailResponse.Value.Shipment
import com.zenlelor.network.guestorder.responsemodel.NewPasOrderRetailResponse.Value.ShippingAddress
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewPasOrderRetailResponse_ValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Value>() {

    /**
     * The position in this list is both the index selectName returns and the bit fromJson clears.
     * Adding, removing or reordering a key therefore means updating together the when branches,
     * the mask constants, the all-read mask and the constructor type list. Most keys are
     * snake_case, but estimatedDeliveryText and roarGetNewPasShipmentItemWithSku are matched
     * exactly as written.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("additional_fees",
            "billing_address",
            "country_code",
            "currency",
            "customer",
            "estimatedDeliveryText",
            "external_order_id",
            "grand_total",
            "order_date",
            "order_date_text",
            "order_type",
            "payments",
            "roarGetNewPasShipmentItemWithSku",
            "shipments",
            "shipping_address",
            "source",
            "sub_grand_total",
            "total_discount",
            "total_quantity_ordered")

    /**
     * Built with Types.newParameterizedType so that Moshi resolves an adapter for the element type
     * rather than a raw List.
     */
    private val nullableListOfNullableAdditionalFeeAdapter:
            JsonAdapter<List<AdditionalFee>?> =
                    moshi.adapter(Types.newParameterizedType(List::class.java, AdditionalFee::class.java), emptySet(),
            "additionalFees")

    private val nullableBillingAddressAdapter: JsonAdapter<BillingAddress?> =
            moshi.adapter(BillingAddress::class.java, emptySet(), "billingAddress")

    /**
     * One String adapter serves all seven string fields, from countryCode through source.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "countryCode")

    private val nullableCustomerAdapter: JsonAdapter<Customer?> =
            moshi.adapter(Customer::class.java, emptySet(), "customer")

    /**
     * Shared by grandTotal, subGrandTotal and totalDiscount; the boxed Double type lets a JSON
     * null decode to null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "grandTotal")

    private val nullableListOfNullablePaymentAdapter:
            JsonAdapter<List<Payment>?> =
                    moshi.adapter(Types.newParameterizedType(List::class.java, Payment::class.java), emptySet(),
            "payments")

    private val nullableListOfNullableRoarGetNewPasShipmentItemWithSkuAdapter:
            JsonAdapter<List<RoarGetNewPasShipmentItemWithSku>?> =
                    moshi.adapter(Types.newParameterizedType(List::class.java, RoarGetNewPasShipmentItemWithSku::class.java), emptySet(),
            "roarGetNewPasShipmentItemWithSku")

    private val nullableListOfNullableShipmentAdapter:
            JsonAdapter<List<Shipment>?> =
                    moshi.adapter(Types.newParameterizedType(List::class.java, Shipment::class.java), emptySet(),
            "shipments")

    private val nullableShippingAddressAdapter: JsonAdapter<ShippingAddress?> =
            moshi.adapter(ShippingAddress::class.java, emptySet(), "shippingAddress")

    /**
     * Boxed Int so that totalQuantityOrdered can decode to null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "totalQuantityOrdered")

    @Volatile
    private var constructorRef: Constructor<Value>? = null

    override fun toString(): String = buildString(53) { append("GeneratedJsonAdapter(").append("NewPasOrderRetailResponse.Value").append(')') }

    override fun fromJson(reader: JsonReader): Value {
        var additionalFees: List<AdditionalFee>? = null
        var billingAddress: BillingAddress? = null
        var countryCode: String? = null
        var currency: String? = null
        var customer: Customer? = null
        var estimatedDeliveryText: String? = null
        var externalOrderId: String? = null
        var grandTotal: Double? = null
        var orderDate: String? = null
        var orderDateText: String? = null
        var orderType: String? = null
        var payments: List<Payment>? = null
        var roarGetNewPasShipmentItemWithSku: List<RoarGetNewPasShipmentItemWithSku>? = null
        var shipments: List<Shipment>? = null
        var shippingAddress: ShippingAddress? = null
        var source: String? = null
        var subGrandTotal: Double? = null
        var totalDiscount: Double? = null
        var totalQuantityOrdered: Int? = null
        // All 32 bits start set and branch n clears bit n. After the loop, a set bit among bits 0
        // to 18 marks a key that never appeared. A key present with JSON null still clears its
        // bit.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key makes selectName return -1; its name and value are both
                    // skipped so parsing continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // additional_fees
                0 -> {
                    additionalFees = nullableListOfNullableAdditionalFeeAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                // billing_address
                1 -> {
                    billingAddress = nullableBillingAddressAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                // country_code
                2 -> {
                    countryCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                // currency
                3 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                // customer
                4 -> {
                    customer = nullableCustomerAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                // estimatedDeliveryText
                5 -> {
                    estimatedDeliveryText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                // external_order_id
                6 -> {
                    externalOrderId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                // grand_total
                7 -> {
                    grandTotal = nullableDoubleAdapter.fromJson(reader)
                    // Bit 7: JSON holding only grand_total turns -1 into 0xffffff7f, which leaves
                    // the other 18 bits set so those fields get defaults.
                    mask = mask and 0xffffff7f.toInt()
                }
                // order_date
                8 -> {
                    orderDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                // order_date_text
                9 -> {
                    orderDateText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                // order_type
                10 -> {
                    orderType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                // payments
                11 -> {
                    payments = nullableListOfNullablePaymentAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                // roarGetNewPasShipmentItemWithSku
                12 -> {
                    roarGetNewPasShipmentItemWithSku = nullableListOfNullableRoarGetNewPasShipmentItemWithSkuAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                // shipments
                13 -> {
                    shipments = nullableListOfNullableShipmentAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                // shipping_address
                14 -> {
                    shippingAddress = nullableShippingAddressAdapter.fromJson(reader)
                    mask = mask and 0xffffbfff.toInt()
                }
                // source
                15 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffff7fff.toInt()
                }
                // sub_grand_total
                16 -> {
                    subGrandTotal = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xfffeffff.toInt()
                }
                // total_discount
                17 -> {
                    totalDiscount = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xfffdffff.toInt()
                }
                // total_quantity_ordered
                18 -> {
                    totalQuantityOrdered = nullableIntAdapter.fromJson(reader)
                    // Bit 18 is the highest bit used; bits 19 to 31 stay set whatever the input.
                    mask = mask and 0xfffbffff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfff80000 has bits 0 to 18 clear, so equality means all 19 keys were read and the
        // primary constructor can take every decoded value as is.
        if (mask == 0xfff80000.toInt()) {
            return Value(
                    additionalFees = additionalFees,
                    billingAddress = billingAddress,
                    countryCode = countryCode,
                    currency = currency,
                    customer = customer,
                    estimatedDeliveryText = estimatedDeliveryText,
                    externalOrderId = externalOrderId,
                    grandTotal = grandTotal,
                    orderDate = orderDate,
                    orderDateText = orderDateText,
                    orderType = orderType,
                    payments = payments,
                    roarGetNewPasShipmentItemWithSku = roarGetNewPasShipmentItemWithSku,
                    shipments = shipments,
                    shippingAddress = shippingAddress,
                    source = source,
                    subGrandTotal = subGrandTotal,
                    totalDiscount = totalDiscount,
                    totalQuantityOrdered = totalQuantityOrdered
            )
        } else {
            // At least one key was absent. The Kotlin synthetic constructor receives the mask
            // after the 19 values and substitutes the declared default for each parameter whose
            // bit is still set, so the local nulls for missing keys are not used.
            @Suppress("UNCHECKED_CAST")
            var constructor = constructorRef
            if (constructor == null) {
                // The types mirror Value's constructor parameters in order. List parameters appear
                // as raw List because generics are erased, and the last two are the Int mask and
                // the marker class.
                constructor = Value::class.java.getDeclaredConstructor(List::class.java, BillingAddress::class.java, String::class.java, String::class.java, Customer::class.java, String::class.java, String::class.java, Double::class.javaObjectType, String::class.java, String::class.java, String::class.java, List::class.java, List::class.java, List::class.java, ShippingAddress::class.java, String::class.java, Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaObjectType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
            }
            // The trailing null fills the marker parameter, which only sets this constructor's
            // signature apart from the primary one.
            return constructor.newInstance(
                    additionalFees, billingAddress, countryCode, currency, customer, estimatedDeliveryText,
                    externalOrderId, grandTotal, orderDate, orderDateText, orderType, payments,
                    roarGetNewPasShipmentItemWithSku, shipments, shippingAddress, source, subGrandTotal,
                    totalDiscount, totalQuantityOrdered, mask,
                    /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Value?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each key is written unconditionally in options order. Nested objects and lists go to
        // their matching adapters, and null fields are emitted or dropped according to the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("additional_fees")
        nullableListOfNullableAdditionalFeeAdapter.toJson(writer, value_.additionalFees)
        writer.name("billing_address")
        nullableBillingAddressAdapter.toJson(writer, value_.billingAddress)
        writer.name("country_code")
        nullableStringAdapter.toJson(writer, value_.countryCode)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("customer")
        nullableCustomerAdapter.toJson(writer, value_.customer)
        writer.name("estimatedDeliveryText")
        nullableStringAdapter.toJson(writer, value_.estimatedDeliveryText)
        writer.name("external_order_id")
        nullableStringAdapter.toJson(writer, value_.externalOrderId)
        writer.name("grand_total")
        nullableDoubleAdapter.toJson(writer, value_.grandTotal)
        writer.name("order_date")
        nullableStringAdapter.toJson(writer, value_.orderDate)
        writer.name("order_date_text")
        nullableStringAdapter.toJson(writer, value_.orderDateText)
        writer.name("order_type")
        nullableStringAdapter.toJson(writer, value_.orderType)
        writer.name("payments")
        nullableListOfNullablePaymentAdapter.toJson(writer, value_.payments)
        writer.name("roarGetNewPasShipmentItemWithSku")
        nullableListOfNullableRoarGetNewPasShipmentItemWithSkuAdapter.toJson(writer, value_.roarGetNewPasShipmentItemWithSku)
        writer.name("shipments")
        nullableListOfNullableShipmentAdapter.toJson(writer, value_.shipments)
        writer.name("shipping_address")
        nullableShippingAddressAdapter.toJson(writer, value_.shippingAddress)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value_.source)
        writer.name("sub_grand_total")
        nullableDoubleAdapter.toJson(writer, value_.subGrandTotal)
        writer.name("total_discount")
        nullableDoubleAdapter.toJson(writer, value_.totalDiscount)
        writer.name("total_quantity_ordered")
        nullableIntAdapter.toJson(writer, value_.totalQuantityOrdered)
        writer.endObject()
    }
}
