/*
 * Converts SearchScreenView to and from a JSON object holding one nullable "freeText" key. The
 * string value itself is handled by an adapter taken from the given Moshi instance.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SearchScreenViewJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchScreenView>() {
    private val options: JsonReader.Options = JsonReader.Options.of("freeText")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "freeText")

    /**
     * The capacity of 38 is the exact result length: 21 characters for the prefix, 16 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(")
            append("SearchScreenView")
            append(')')
        }

    override fun fromJson(reader: JsonReader): SearchScreenView {
        var freeText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key, and those
            // keys are skipped. A repeated key overwrites the earlier value, and a missing one
            // leaves freeText null.
            when (reader.selectName(this.options)) {
                0 -> freeText = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SearchScreenView(
            freeText = freeText
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchScreenView?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("freeText")
        this.nullableStringAdapter.toJson(writer, value_.freeText)
        writer.endObject()
    }
}
