/*
 * Converts ShoppingAssistantResponseData to and from JSON using Moshi's streaming reader and
 * writer. Reading matches each key against a fixed options table, sends the value to a shared
 * nullable String or Int adapter, and builds the data class once the object closes. Writing emits
 * the same nine keys in a fixed order. The only state kept between calls is the adapters built in
 * the constructor.
 */
package com.zenlelor.product.aideha.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShoppingAssistantResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShoppingAssistantResponseData>() {
    /**
     * The position of each key here is the index selectName returns, so the when branches in
     * fromJson must keep the same order; index 4 is srw, stored as progress.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productVariantIndex",
        "plc", "productVariantMatrixId", "orderId", "srw", "name", "currency", "price",
        "variantId")

    /**
     * One String adapter serves all eight string fields; the last argument only names the field in
     * Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "productVariantIndex")

    /**
     * javaObjectType gives the boxed Integer, so a JSON null reads as null instead of failing as a
     * primitive would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "progress")

    override fun fromJson(reader: JsonReader): ShoppingAssistantResponseData {
        var productVariantIndex: String? = null
        var plc: String? = null
        var productVariantMatrixId: String? = null
        var orderId: String? = null
        var progress: Int? = null
        var name: String? = null
        var currency: String? = null
        var price: String? = null
        var variantId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key missing from the input leaves its variable null, and a repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                0 -> productVariantIndex = nullableStringAdapter.fromJson(reader)
                1 -> plc = nullableStringAdapter.fromJson(reader)
                2 -> productVariantMatrixId = nullableStringAdapter.fromJson(reader)
                3 -> orderId = nullableStringAdapter.fromJson(reader)
                4 -> progress = nullableIntAdapter.fromJson(reader)
                5 -> name = nullableStringAdapter.fromJson(reader)
                6 -> currency = nullableStringAdapter.fromJson(reader)
                7 -> price = nullableStringAdapter.fromJson(reader)
                8 -> variantId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // unknown keys never stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShoppingAssistantResponseData(
            productVariantIndex = productVariantIndex,
            plc = plc,
            productVariantMatrixId = productVariantMatrixId,
            orderId = orderId,
            progress = progress,
            name = name,
            currency = currency,
            price = price,
            variantId = variantId
        )
    }

    /**
     * Null properties are passed to the writer as JSON null; whether those keys appear in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ShoppingAssistantResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productVariantIndex")
        nullableStringAdapter.toJson(writer, value_.productVariantIndex)
        writer.name("plc")
        nullableStringAdapter.toJson(writer, value_.plc)
        writer.name("productVariantMatrixId")
        nullableStringAdapter.toJson(writer, value_.productVariantMatrixId)
        writer.name("orderId")
        nullableStringAdapter.toJson(writer, value_.orderId)
        writer.name("srw")
        nullableIntAdapter.toJson(writer, value_.progress)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("price")
        nullableStringAdapter.toJson(writer, value_.price)
        writer.name("variantId")
        nullableStringAdapter.toJson(writer, value_.variantId)
        writer.endObject()
    }

    /**
     * Capacity 51 is the exact length: 21 characters for GeneratedJsonAdapter(, 29 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("ShoppingAssistantResponseData").append(')')
        }
}
