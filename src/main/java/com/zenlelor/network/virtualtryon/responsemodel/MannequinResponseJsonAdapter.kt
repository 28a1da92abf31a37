/*
 * Reads and writes MannequinResponse as a JSON object with the keys data, status and message. All
 * three keys go through one shared nullable String adapter. Reading fills locals in any key order
 * and builds the object at the end, while writing always emits the three names in a fixed order.
 */
package com.zenlelor.network.virtualtryon.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MannequinResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MannequinResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "status", "message")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "data")

    /**
     * Capacity 39 matches the text length: 21 prefix characters, 17 for the class name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("MannequinResponse").append(')') }

    override fun fromJson(reader: JsonReader): MannequinResponse {
        var data: String? = null
        var status: String? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0 to 2 follow the options list. A value of -1 marks an unknown key, which is
            // skipped with its value, and missing keys stay null.
            when (reader.selectName(options)) {
                0 -> data = nullableStringAdapter.fromJson(reader)
                1 -> status = nullableStringAdapter.fromJson(reader)
                2 -> message = nullableStringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return MannequinResponse(data, status, message)
    }

    override fun toJson(writer: JsonWriter, value: MannequinResponse?) {
        // Writing a null instance throws, so callers that need JSON null must wrap the adapter
        // with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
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
