/*
 * Converts AutoCompleteAcdItem values to and from JSON objects with the keys name, url, type and
 * count. fromJson matches each key by its index in a fixed name table and stores the decoded value
 * in a local. It builds the item from those locals only once the closing brace has been consumed.
 * toJson writes all four keys in the same order.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AutoCompleteAcdItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AutoCompleteAcdItem>() {
    /**
     * Positions 0 to 3 here are the when branch numbers in fromJson, so reordering one requires
     * reordering the other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "url", "type", "count")
    /**
     * One string adapter serves name, url and type alike; the last argument only names a property
     * for error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

    override fun toString(): String = "GeneratedJsonAdapter(AutoCompleteAcdItem)"

    override fun fromJson(reader: JsonReader): AutoCompleteAcdItem? {
        var name: String? = null
        var url: String? = null
        var type: String? = null
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> url = nullableStringAdapter.fromJson(reader)
                2 -> type = nullableStringAdapter.fromJson(reader)
                // A JSON number with a fractional part, or one outside the Int range, fails in the
                // integer adapter rather than being rounded.
                3 -> count = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // A partial object such as {"name":"a"} produces an item whose url, type and count are
        // null.
        reader.endObject()
        return AutoCompleteAcdItem(
                name = name,
                url = url,
                type = type,
                count = count
                )
    }

    override fun toJson(writer: JsonWriter, value_: AutoCompleteAcdItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("count")
        nullableIntAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
