/*
 * Reads and writes StyleSuggestionItem as a JSON object with keys st and url, using one nullable
 * String adapter for both. Both fields are optional, so a missing or null value simply leaves that
 * field null.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StyleSuggestionItemJsonAdapter(moshi: Moshi) : JsonAdapter<StyleSuggestionItem>() {
    /**
     * Index 0 is st and 1 is url, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("st", "url")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "styleTitle")

    public override fun toString(): String =
            buildString(41) {
                append("GeneratedJsonAdapter(StyleSuggestionItem)")
            }

    public override fun fromJson(reader: JsonReader): StyleSuggestionItem {
        var styleTitle: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, even with null.
                0 -> styleTitle = this.nullableStringAdapter.fromJson(reader)
                1 -> url = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return StyleSuggestionItem(
                styleTitle = styleTitle,
                url = url
        )
    }

    public override fun toJson(writer: JsonWriter, value_: StyleSuggestionItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are always passed to the writer, but a null value is dropped with its name
        // unless the writer serializes nulls, so an all-null item can come out as an empty object.
        writer.name("st")
        this.nullableStringAdapter.toJson(writer, value_.styleTitle)
        writer.name("url")
        this.nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
