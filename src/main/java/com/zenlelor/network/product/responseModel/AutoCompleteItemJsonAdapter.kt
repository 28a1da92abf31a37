/*
 * Converts AutoCompleteItem to and from a JSON object with the keys c0, i, label, pvi, t and url.
 * Two delegates taken from the Moshi instance do the value work: one nullable String adapter
 * shared by the five text fields, and one nullable Int adapter for pvi. Reading accepts the keys
 * in any order and skips unknown names along with their values. Writing emits all six keys in a
 * fixed order, nulls included.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AutoCompleteItemJsonAdapter(moshi: Moshi) : JsonAdapter<AutoCompleteItem>() {

    /**
     * Positions 0 to 5 are the codes that selectName returns and that the when branches in
     * fromJson match on; for example, pvi is 3. This list and those branches must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("c0",
            "i",
            "label",
            "pvi",
            "t",
            "url")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "c0")
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "productVariantIndex")

    override fun toString(): String {
        return buildString(38) {
                    append("GeneratedJsonAdapter(").append("AutoCompleteItem").append(')') }
    }

    override fun fromJson(reader: JsonReader): AutoCompleteItem? {
        reader.beginObject()
        var c0: String? = null
        var imageUrl: String? = null
        var label: String? = null
        var productVariantIndex: Int? = null
        var title: String? = null
        var url: String? = null
        // A key absent from the input leaves its field null, and a key repeated in the input keeps
        // its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> c0 = nullableStringAdapter.fromJson(reader)
                1 -> imageUrl = nullableStringAdapter.fromJson(reader)
                2 -> label = nullableStringAdapter.fromJson(reader)
                3 -> productVariantIndex = nullableIntAdapter.fromJson(reader)
                4 -> title = nullableStringAdapter.fromJson(reader)
                5 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AutoCompleteItem(
            c0 = c0,
            imageUrl = imageUrl,
            label = label,
            productVariantIndex = productVariantIndex,
            title = title,
            url = url
        )
    }

    /**
     * Passing null throws instead of writing JSON null. Callers that may hold null need the
     * nullSafe wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value: AutoCompleteItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("c0")
        nullableStringAdapter.toJson(writer, value.c0)
        writer.name("i")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("pvi")
        nullableIntAdapter.toJson(writer, value.productVariantIndex)
        writer.name("t")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
