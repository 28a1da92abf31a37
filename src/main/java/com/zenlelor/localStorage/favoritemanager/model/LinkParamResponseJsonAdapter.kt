/*
 * Reads and writes LinkParamResponse as a JSON object keyed "k", "v" and "amt", handing each value
 * to a Moshi adapter for nullable strings or boxed doubles. fromJson accepts the fields in any
 * order, while toJson always writes all three names in the same fixed order.
 */
package com.zenlelor.localStorage.favoritemanager.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LinkParamResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LinkParamResponse>() {
    /**
     * selectName returns each name's index in this list, so the order must match the 0, 1 and 2
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("k", "v", "amt")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "key")

    // Boxed Double so that null values are accepted
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")

    override fun toString(): String = "GeneratedJsonAdapter(LinkParamResponse)"

    override fun fromJson(reader: JsonReader): LinkParamResponse {
        var key: String? = null
        var value: String? = null
        var amount: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown name gives -1, so for input {"k":"a","x":1} the key is set and "x" is
            // skipped.
            when (reader.selectName(options)) {
                0 -> key = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
                2 -> amount = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any field absent from the input stays null.
        return LinkParamResponse(
            key = key,
            value = value,
            amount = amount
        )
    }

    override fun toJson(writer: JsonWriter, value_: LinkParamResponse?) {
        // A null object is rejected here, so callers must wrap the adapter with nullSafe() to
        // write one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("k")
        nullableStringAdapter.toJson(writer, value_.key)

        writer.name("v")
        nullableStringAdapter.toJson(writer, value_.value)

        writer.name("amt")
        nullableDoubleAdapter.toJson(writer, value_.amount)

        writer.endObject()
    }
}
