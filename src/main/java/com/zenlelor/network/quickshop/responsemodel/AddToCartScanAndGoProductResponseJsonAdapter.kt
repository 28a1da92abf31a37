/*
 * Converts AddToCartScanAndGoProductResponse to and from JSON without reflection. fromJson streams
 * the object, matches each key by its index in a fixed option list and hands the value to a
 * nullable adapter for its type. toJson writes all seven keys in the same order. When a field is
 * added or renamed, the option names, the when indexes in fromJson and the writer.name calls must
 * be changed together.
 */
package com.zenlelor.network.quickshop.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddToCartScanAndGoProductResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddToCartScanAndGoProductResponse>() {

    /**
     * The order matters: selectName returns a position in this list, and the when branches map
     * that position to a field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "basketId",
        "basketDateTime",
        "customerId",
        "currencyId",
        "languageld",
        "regionId",
        "orderSaleTotal"
    )

    /**
     * One shared adapter serves basketId, basketDateTime and customerId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, setOf(), "basketId"
    )

    /**
     * javaObjectType requests the boxed Integer so that a JSON null can be read; the three id
     * fields share this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, setOf(), "currencyId"
    )

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType, setOf(), "orderSaleTotal"
    )

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("AddToCartScanAndGoProductResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): AddToCartScanAndGoProductResponse {
        var basketId: String? = null
        var basketDateTime: String? = null
        var customerId: String? = null
        var currencyId: Int? = null
        var languageld: Int? = null
        var regionId: Int? = null
        var orderSaleTotal: Double? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> basketId = nullableStringAdapter.fromJson(reader)
                1 -> basketDateTime = nullableStringAdapter.fromJson(reader)
                2 -> customerId = nullableStringAdapter.fromJson(reader)
                3 -> currencyId = nullableIntAdapter.fromJson(reader)
                4 -> languageld = nullableIntAdapter.fromJson(reader)
                5 -> regionId = nullableIntAdapter.fromJson(reader)
                6 -> orderSaleTotal = nullableDoubleAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // Keys that never appear stay null; for example, a body of {"basketId":"b1"} gives an
        // object with only basketId set.
        return com.zenlelor.network.quickshop.responsemodel.AddToCartScanAndGoProductResponse(
            basketId = basketId,
            basketDateTime = basketDateTime,
            customerId = customerId,
            currencyId = currencyId,
            languageld = languageld,
            regionId = regionId,
            orderSaleTotal = orderSaleTotal
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddToCartScanAndGoProductResponse?) {
        // Null values are rejected here; writing a null response needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Every property is written under the same key that fromJson reads, so the output parses
        // back to an equal object.
        writer.beginObject()
        writer.name("basketId")
        nullableStringAdapter.toJson(writer, value_.basketId)
        writer.name("basketDateTime")
        nullableStringAdapter.toJson(writer, value_.basketDateTime)
        writer.name("customerId")
        nullableStringAdapter.toJson(writer, value_.customerId)
        writer.name("currencyId")
        nullableIntAdapter.toJson(writer, value_.currencyId)
        writer.name("languageld")
        nullableIntAdapter.toJson(writer, value_.languageld)
        writer.name("regionId")
        nullableIntAdapter.toJson(writer, value_.regionId)
        writer.name("orderSaleTotal")
        nullableDoubleAdapter.toJson(writer, value_.orderSaleTotal)
        writer.endObject()
    }
}
