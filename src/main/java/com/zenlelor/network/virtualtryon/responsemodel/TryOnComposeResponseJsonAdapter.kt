/*
 * Converts TryOnComposeResponse to and from a JSON object with the keys data, status and message.
 * One shared nullable String adapter from Moshi handles every value. Reading accepts the keys in
 * any order, and writing emits them in a fixed order.
 */
package com.zenlelor.network.virtualtryon.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TryOnComposeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TryOnComposeResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "status", "message")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "data")

    /**
     * Capacity 42 equals the final length: 21 for the prefix, 20 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("TryOnComposeResponse").append(')') }

    override fun fromJson(reader: JsonReader): TryOnComposeResponse {
        var data: String? = null
        var status: String? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Positions 0 to 2 mirror the options list. An unknown key returns -1 and is skipped
            // with its value, and a duplicate key keeps its last value.
            when (reader.selectName(options)) {
                0 -> data = nullableStringAdapter.fromJson(reader)
                1 -> status = nullableStringAdapter.fromJson(reader)
                2 -> message = nullableStringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return TryOnComposeResponse(data, status, message)
    }

    override fun toJson(writer: JsonWriter, value: TryOnComposeResponse?) {
        // A null instance throws here rather than producing JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // The three names are always written, even when their values are null. The writer's
        // serializeNulls setting decides whether null pairs are kept in the output.
        writer.beginObject()
        writer.name("data")
        nullableStringAdapter.toJson(writer, value.data)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
