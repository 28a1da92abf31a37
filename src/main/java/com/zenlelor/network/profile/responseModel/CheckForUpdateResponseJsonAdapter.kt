/*
 * Reads and writes CheckForUpdateResponse as a JSON object with the keys u, m, t and v. fromJson
 * matches each key against options, passes the value to the shared String or Int adapter, and
 * builds the response after the object closes. toJson writes the same four keys in a fixed order.
 */
package com.zenlelor.network.profile.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CheckForUpdateResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckForUpdateResponse>() {
    /**
     * selectName returns a matched key's position in this list, so branches 0 to 3 in fromJson
     * must stay lined up with u, m, t and v.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("u", "m", "t", "v")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "url")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "type")

    /**
     * A capacity of 44 is the exact length of the text: 21 characters for the prefix, 22 for the
     * type name and 1 for the bracket.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CheckForUpdateResponse").append(')') }

    override fun fromJson(reader: JsonReader): CheckForUpdateResponse {
        reader.beginObject()
        var url: String? = null
        var message: String? = null
        var type: Int? = null
        var version: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = nullableStringAdapter.fromJson(reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> type = nullableIntAdapter.fromJson(reader)
                3 -> version = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name is
                    // skipped and then its value. A key that never appears stays null, and a
                    // repeated key keeps its last value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CheckForUpdateResponse(
            url = url,
            message = message,
            type = type,
            version = version
        )
    }

    override fun toJson(writer: JsonWriter, value_: CheckForUpdateResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("u")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("m")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("t")
        nullableIntAdapter.toJson(writer, value_.type)
        writer.name("v")
        nullableStringAdapter.toJson(writer, value_.version)
        writer.endObject()
    }
}
