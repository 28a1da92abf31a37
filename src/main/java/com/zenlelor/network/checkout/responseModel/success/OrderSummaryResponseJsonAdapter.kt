/*
 * Converts OrderSummaryResponse to and from JSON with Moshi. The nested "os" object goes through
 * an adapter taken from the Moshi instance at construction. fromJson scans the object and records
 * in a bit mask whether "os" appeared. If it did, fromJson calls the primary constructor. If it
 * did not, it calls the default-filling synthetic constructor, which it finds by reflection and
 * caches. toJson writes the single "os" key through the same nested adapter.
 */
package com.zenlelor.network.checkout.responseModel.success

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderSummaryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderSummaryResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("os")

    private val nullableOrderSummaryModelResponseAdapter: JsonAdapter<OrderSummaryModelResponse?> =
        moshi.adapter(OrderSummaryModelResponse::class.java, kotlin.collections.emptySet(),
            "orderSummaryModelResponse")

    // Cached synthetic constructor that applies default values for absent properties
    @Volatile
    private var constructorRef: Constructor<OrderSummaryResponse>? = null

    override fun toString(): kotlin.String = buildString(42) {
        append("GeneratedJsonAdapter(").append("OrderSummaryResponse").append(')') }

    override fun fromJson(reader: JsonReader): OrderSummaryResponse {
        var orderSummaryModelResponse0: OrderSummaryModelResponse? = null
        // All bits set means every property still needs its default. Reading "os" clears bit 0, so
        // the mask goes from -1 to 0xfffffffe.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    orderSummaryModelResponse0 =
                        nullableOrderSummaryModelResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra server fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffffe only when "os" was read, and then the plain constructor is
        // enough. An absent key leaves the mask at -1, so the default value is applied.
        if (mask0 == 0xfffffffe.toInt()) {
            return OrderSummaryResponse(
                orderSummaryModelResponse = orderSummaryModelResponse0,
            )
        } else {
            // The volatile field is read once. Two threads racing here may each look up the
            // constructor, which only repeats the same reflection.
            val localConstructorRef = this.constructorRef
            return (localConstructorRef ?: OrderSummaryResponse::class.java.getDeclaredConstructor(
                OrderSummaryModelResponse::class.java, kotlin.Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }).newInstance(
                orderSummaryModelResponse0,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: OrderSummaryResponse?) {
        // A null root value is rejected. Callers must wrap the adapter with nullSafe to write
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("os")
        nullableOrderSummaryModelResponseAdapter.toJson(writer, value_.orderSummaryModelResponse)
        writer.endObject()
    }
}
