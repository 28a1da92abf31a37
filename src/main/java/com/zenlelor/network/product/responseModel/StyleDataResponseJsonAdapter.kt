/*
 * Maps a JSON object with a single ss key to StyleDataResponse and hands the list to a Moshi
 * adapter for List of StyleSuggestionItem. Unknown keys are skipped, and a missing or null ss
 * leaves styleSuggestions null rather than failing.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class StyleDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StyleDataResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ss")
    /**
     * The parameterized type lets Moshi supply its collection adapter, which decodes each element
     * with the adapter it finds for StyleSuggestionItem.
     */
    private val nullableListOfStyleSuggestionItemAdapter:
            JsonAdapter<List<StyleSuggestionItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    StyleSuggestionItem::class.java), emptySet(), "styleSuggestions")

    public override fun toString(): String =
            buildString(39) {
                append("GeneratedJsonAdapter(StyleDataResponse)")
            }

    public override fun fromJson(reader: JsonReader): StyleDataResponse {
        var styleSuggestions: List<StyleSuggestionItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // There is no null check here, unlike the size adapters, because the property is
                // nullable; a repeated ss key keeps the last list.
                0 -> styleSuggestions =
                        this.nullableListOfStyleSuggestionItemAdapter.fromJson(reader)


                }
            }
        reader.endObject()
        return StyleDataResponse(
                styleSuggestions = styleSuggestions
        )
    }

    public override fun toJson(writer: JsonWriter, value_: StyleDataResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ss")
        // A null list is written as JSON null, which the writer drops along with the name unless
        // serializeNulls is on.
        this.nullableListOfStyleSuggestionItemAdapter.toJson(writer, value_.styleSuggestions)
        writer.endObject()
    }
}
