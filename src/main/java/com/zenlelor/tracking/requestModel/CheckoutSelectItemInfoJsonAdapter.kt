/*
 * Converts CheckoutSelectItemInfo to and from a JSON object with the keys type and totalAmount,
 * and both are read and written through one shared nullable string adapter. Reading matches each
 * key against a fixed option list and skips unknown keys. Writing always emits both keys in the
 * same order.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CheckoutSelectItemInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CheckoutSelectItemInfo>() {

    /**
     * The index of each name here matches a when branch in fromJson: 0 is type and 1 is
     * totalAmount.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "totalAmount")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): CheckoutSelectItemInfo {
        reader.beginObject()

        var type: String? = null
        var totalAmount: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> totalAmount = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is dropped along with its value, so extra fields never make
                    // the read fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A key that never appeared leaves its field null instead of failing the read.
        return CheckoutSelectItemInfo(type, totalAmount)
    }

    override fun toJson(writer: JsonWriter, value_: CheckoutSelectItemInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)

        writer.name("totalAmount")
        nullableStringAdapter.toJson(writer, value_.totalAmount)

        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(44)
            .append("GeneratedJsonAdapter(CheckoutSelectItemInfo)")
            .toString()
    }
}
