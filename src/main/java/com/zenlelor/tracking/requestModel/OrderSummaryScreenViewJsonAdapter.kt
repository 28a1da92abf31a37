/*
 * Converts OrderSummaryScreenView to and from a JSON object with Moshi. Reading walks the object's
 * names and matches each one against the options table by index. The matched value goes into one
 * of three locals that start as null, so any missing key leaves its field null. Writing always
 * emits all three names in a fixed order.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderSummaryScreenViewJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderSummaryScreenView>() {
    /**
     * The index order here must match the branches in fromJson: 0 is finalPrice, 1 is orderId and
     * 2 is paymentMethod.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("finalPrice",
            "orderId",
            "paymentMethod")

    /**
     * One shared adapter reads and writes all three string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "finalPrice")

    override fun toString(): String = buildString(44) {
                    append("GeneratedJsonAdapter(").append("OrderSummaryScreenView").append(')')
            }

    override fun fromJson(reader: JsonReader): OrderSummaryScreenView {
        var finalPrice: String? = null
        var orderId: String? = null
        var paymentMethod: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> finalPrice = nullableStringAdapter.fromJson(reader)
                1 -> orderId = nullableStringAdapter.fromJson(reader)
                2 -> paymentMethod = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, or the reader would be left on
                    // a value where the loop expects the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that appears twice keeps the last value read.
        return OrderSummaryScreenView(
                finalPrice = finalPrice,
                orderId = orderId,
                paymentMethod = paymentMethod
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderSummaryScreenView?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null fields are still written by name, and the writer's serializeNulls setting decides
        // whether their pair appears in the output.
        writer.name("finalPrice")
        nullableStringAdapter.toJson(writer, value_.finalPrice)
        writer.name("orderId")
        nullableStringAdapter.toJson(writer, value_.orderId)
        writer.name("paymentMethod")
        nullableStringAdapter.toJson(writer, value_.paymentMethod)
        writer.endObject()
    }
}
