/*
 * Converts the order-detail JSON object to a NewPasOrderDetailResponse and back. It handles
 * eighteen nullable keys, and every value goes through a child adapter that is fetched once from
 * the Moshi instance when this adapter is built. fromJson walks the object and records in the
 * bitmask mask0 which keys appeared. It then calls the constructor directly when all eighteen were
 * seen, or else calls the Kotlin default-argument constructor through reflection so that absent
 * keys take the class's declared defaults. That constructor is looked up on first need and cached
 * in constructorRef, and toJson writes all eighteen keys in one fixed order.
 */
package com.zenlelor.network.guestorder.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class NewPasOrderDetailResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewPasOrderDetailResponse>() {
    /**
     * The index selectName returns follows this list's order, and each index is also the bit
     * cleared in mask0. Inserting or reordering a name here therefore shifts both the when
     * branches and the mask arithmetic. Names are matched exactly, which is why camelCase and
     * snake_case keys sit side by side.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("estimatedDeliveryText",
        "external_order_id", "order_date", "country_code", "source", "grand_total",
        "sub_grand_total", "currency", "total_quantity_ordered", "order_type", "total_discount",
        "shipments", "shipping_address", "billing_address", "customer", "additional_fees",
        "payments", "roarGetNewPasShipmentItemWithSku")

    /**
     * This one String adapter serves all seven string keys. The last argument names a single
     * property for the lookup, yet the same instance is reused for every String key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "estimatedDeliveryText")

    /**
     * This comes from whatever Date adapter the given Moshi instance supplies, so the text format
     * accepted for order_date is decided there and not in this class.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java,
        emptySet(), "orderDate")

    /**
     * The boxed Double type is used, not the primitive, so a JSON null comes back as null instead
     * of failing.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
        emptySet(), "grandTotal")

    /**
     * The boxed Int type is used for the same reason; a non-integral number under this key fails
     * to parse rather than being rounded.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "totalQuantityOrdered")

    /**
     * List adapters are built from a parameterized List<T> type so each element is read through
     * its own class's adapter.
     */
    private val nullableListOfShipmentAdapter: JsonAdapter<List<NewPasOrderDetailResponse.Shipment>?> =
        moshi.adapter<List<NewPasOrderDetailResponse.Shipment>?>(Types.newParameterizedType(List::class.java,
            NewPasOrderDetailResponse.Shipment::class.java), emptySet(), "shipments")

    /**
     * This adapter is shared by shipping_address and billing_address, which both hold the
     * IngAddress type.
     */
    private val nullableIngAddressAdapter: JsonAdapter<NewPasOrderDetailResponse.IngAddress?> =
        moshi.adapter<NewPasOrderDetailResponse.IngAddress?>(NewPasOrderDetailResponse.IngAddress::class.java,
            emptySet(), "shippingAddress")

    private val nullableCustomerAdapter: JsonAdapter<NewPasOrderDetailResponse.Customer?> =
        moshi.adapter<NewPasOrderDetailResponse.Customer?>(NewPasOrderDetailResponse.Customer::class.java,
            emptySet(), "customer")

    private val nullableListOfAdditionalFeeAdapter: JsonAdapter<List<NewPasOrderDetailResponse.AdditionalFee>?> =
        moshi.adapter<List<NewPasOrderDetailResponse.AdditionalFee>?>(Types.newParameterizedType(List::class.java,
            NewPasOrderDetailResponse.AdditionalFee::class.java), emptySet(), "additionalFees")

    private val nullableListOfPaymentAdapter: JsonAdapter<List<NewPasOrderDetailResponse.Payment>?> =
        moshi.adapter<List<NewPasOrderDetailResponse.Payment>?>(Types.newParameterizedType(List::class.java,
            NewPasOrderDetailResponse.Payment::class.java), emptySet(), "payments")

    private val nullableListOfRoarGetNewPasShipmentItemWithSkuAdapter:
            JsonAdapter<List<NewPasOrderDetailResponse.RoarGetNewPasShipmentItemWithSku>?> =
        moshi.adapter<List<NewPasOrderDetailResponse.RoarGetNewPasShipmentItemWithSku>?>(Types.newParameterizedType(List::class.java,
        NewPasOrderDetailResponse.RoarGetNewPasShipmentItemWithSku::class.java), emptySet(), "roarGetNewPasShipmentItemWithSku")

    /**
     * Caches the default-argument constructor found by reflection; it is volatile so a reference
     * stored by one thread is seen by others. Two threads racing on first use may both do the
     * lookup, and either result is an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<NewPasOrderDetailResponse>? = null

    /**
     * The capacity 47 is the exact length of the resulting label, 21 + 25 + 1 characters, so the
     * builder never resizes.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("NewPasOrderDetailResponse").append(')')
    }

    /**
     * The reader must sit at the start of an object; any other token, including JSON null, makes
     * beginObject throw.
     */
    override fun fromJson(reader: JsonReader): NewPasOrderDetailResponse {
        var estimatedDeliveryText: String? = null
        var externalOrderId: String? = null
        var orderDate: Date? = null
        var source: String? = null
        var countryCode: String? = null
        var grandTotal: Double? = null
        var subGrandTotal: Double? = null
        var currency: String? = null
        var totalQuantityOrdered: Int? = null
        var orderType: String? = null
        var totalDiscount: Double? = null
        var shipments: List<NewPasOrderDetailResponse.Shipment>? = null
        var shippingAddress: NewPasOrderDetailResponse.IngAddress? = null
        var billingAddress: NewPasOrderDetailResponse.IngAddress? = null
        var customer: NewPasOrderDetailResponse.Customer? = null
        var additionalFees: List<NewPasOrderDetailResponse.AdditionalFee>? = null
        var payments: List<NewPasOrderDetailResponse.Payment>? = null
        var roarGetNewPasShipmentItemWithSku: List<NewPasOrderDetailResponse.RoarGetNewPasShipmentItemWithSku>? = null
        // Starts with all 32 bits set; each key read clears its own bit, so a bit still set at the
        // end marks a key that never appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice; the later value wins and its bit stays
            // cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned on the next
                    // key; otherwise the unknown key's value would be read where a name is
                    // expected.
                    reader.skipValue()
                }
                0 -> {
                    estimatedDeliveryText = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed on as null rather than replaced by the property's default.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    externalOrderId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    orderDate = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    countryCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    grandTotal = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    subGrandTotal = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    totalQuantityOrdered = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    orderType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    totalDiscount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    shipments = nullableListOfShipmentAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    shippingAddress = nullableIngAddressAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    billingAddress = nullableIngAddressAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    customer = nullableCustomerAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    additionalFees = nullableListOfAdditionalFeeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    payments = nullableListOfPaymentAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    roarGetNewPasShipmentItemWithSku =
                        nullableListOfRoarGetNewPasShipmentItemWithSkuAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
            }
        }
        reader.endObject()
        // -0x40000 equals ~0x3FFFF, so it holds only when bits 0 through 17 are all cleared,
        // meaning all eighteen keys were seen and the plain constructor can run without
        // reflection. For example, if only "shipments" is missing, bit 11 stays set and mask0 is
        // -0x40000 + 0x800 = -0x3F800, so the reflective path is taken.
        if (mask0 == -0x40000) {
            @Suppress("UNCHECKED_CAST")
            val _result = NewPasOrderDetailResponse(
                estimatedDeliveryText = estimatedDeliveryText,
                externalOrderId = externalOrderId,
                orderDate = orderDate,
                source = source,
                countryCode = countryCode,
                grandTotal = grandTotal,
                subGrandTotal = subGrandTotal,
                currency = currency,
                totalQuantityOrdered = totalQuantityOrdered,
                orderType = orderType,
                totalDiscount = totalDiscount,
                shipments = shipments,
                shippingAddress = shippingAddress,
                billingAddress = billingAddress,
                customer = customer,
                additionalFees = additionalFees,
                payments = payments,
                roarGetNewPasShipmentItemWithSku = roarGetNewPasShipmentItemWithSku,
            )
            return _result
        }
        // This is the Kotlin default-argument constructor: the eighteen property types, then an
        // int bitmask, then the DefaultConstructorMarker. The boxed Double and Int classes must
        // match the nullable properties, or the lookup throws NoSuchMethodException.
        val localConstructorRef = this.constructorRef
            ?: NewPasOrderDetailResponse::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Date::class.java, String::class.java, String::class.java,
                Double::class.javaObjectType, Double::class.javaObjectType, String::class.java,
                Int::class.javaObjectType, String::class.java, Double::class.javaObjectType,
                List::class.java, NewPasOrderDetailResponse.IngAddress::class.java,
                NewPasOrderDetailResponse.IngAddress::class.java,
                NewPasOrderDetailResponse.Customer::class.java, List::class.java, List::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
            // Stored after the first lookup so later objects with missing keys skip the reflective
            // search.
            this.constructorRef = it
        }
        // Arguments here are positional, unlike the named call above. A missing key arrives as a
        // null placeholder, and the constructor replaces each argument whose bit is still set in
        // mask0 with its declared default. The trailing null fills the marker parameter.
        return localConstructorRef.newInstance(
            estimatedDeliveryText,
            externalOrderId,
            orderDate,
            countryCode,
            source,
            grandTotal,
            subGrandTotal,
            currency,
            totalQuantityOrdered,
            orderType,
            totalDiscount,
            shipments,
            shippingAddress,
            billingAddress,
            customer,
            additionalFees,
            payments,
            roarGetNewPasShipmentItemWithSku,
            mask0,
            null
        )
    }

    /**
     * Writes every property under its JSON key in a fixed order. A null property is handed to its
     * nullable adapter, and whether its name then appears in the output depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: NewPasOrderDetailResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("estimatedDeliveryText")
        // The keys written here must match the names in options, or a written object would not
        // read back into the same values.
        nullableStringAdapter.toJson(writer, value_.estimatedDeliveryText)
        writer.name("external_order_id")
        nullableStringAdapter.toJson(writer, value_.externalOrderId)
        writer.name("order_date")
        nullableDateAdapter.toJson(writer, value_.orderDate)
        writer.name("country_code")
        nullableStringAdapter.toJson(writer, value_.countryCode)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value_.source)
        writer.name("grand_total")
        nullableDoubleAdapter.toJson(writer, value_.grandTotal)
        writer.name("sub_grand_total")
        nullableDoubleAdapter.toJson(writer, value_.subGrandTotal)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("total_quantity_ordered")
        nullableIntAdapter.toJson(writer, value_.totalQuantityOrdered)
        writer.name("order_type")
        nullableStringAdapter.toJson(writer, value_.orderType)
        writer.name("total_discount")
        nullableDoubleAdapter.toJson(writer, value_.totalDiscount)
        writer.name("shipments")
        nullableListOfShipmentAdapter.toJson(writer, value_.shipments)
        writer.name("shipping_address")
        nullableIngAddressAdapter.toJson(writer, value_.shippingAddress)
        writer.name("billing_address")
        nullableIngAddressAdapter.toJson(writer, value_.billingAddress)
        writer.name("customer")
        nullableCustomerAdapter.toJson(writer, value_.customer)
        writer.name("additional_fees")
        nullableListOfAdditionalFeeAdapter.toJson(writer, value_.additionalFees)
        writer.name("payments")
        nullableListOfPaymentAdapter.toJson(writer, value_.payments)
        writer.name("roarGetNewPasShipmentItemWithSku")
        nullableListOfRoarGetNewPasShipmentItemWithSkuAdapter.toJson(writer,
            value_.roarGetNewPasShipmentItemWithSku)
        writer.endObject()
    }
}
