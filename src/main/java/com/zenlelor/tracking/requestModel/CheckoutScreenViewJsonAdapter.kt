/*
 * Converts CheckoutScreenView to and from a one-field JSON object with Moshi, reading and writing
 * finalPrice through a shared nullable string adapter. Any other key is skipped on read.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CheckoutScreenViewJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CheckoutScreenView>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("finalPrice")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "finalPrice",
        )

    override fun toString(): String = "GeneratedJsonAdapter(CheckoutScreenView)"

    override fun fromJson(reader: JsonReader): CheckoutScreenView {
        // This stays null when finalPrice is absent, so {} gives CheckoutScreenView(null).
        var finalPrice: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 matches "finalPrice", the only entry in options, and -1 marks any other key.
            when (reader.selectName(options)) {
                0 -> {
                    finalPrice = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Both the name and its value must be consumed, or the next hasNext call would
                    // land on the skipped value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CheckoutScreenView(
            finalPrice = finalPrice,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CheckoutScreenView?,
    ) {
        // A null top-level value is refused, while a null finalPrice inside the object is passed
        // on to the string adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("finalPrice")
        nullableStringAdapter.toJson(writer, value_.finalPrice)
        writer.endObject()
    }
}
