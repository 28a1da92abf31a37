/*
 * Converts ItemModel to and from a one-key JSON object and requires a non-null productName under
 * pn. Other keys are skipped, and no defaults constructor is needed because the property has no
 * default.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<ItemModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("pn")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productName")

    override fun fromJson(reader: JsonReader): ItemModel {
        var result0: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null under pn fails at once with unexpectedNull, and a repeated pn
                // keeps the last value.
                0 -> result0 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productName", "pn", reader)

            }
        }
        reader.endObject()
        // If result0 is still null here, pn never appeared, and missingProperty reports that.
        return ItemModel(result0 ?: throw Util.missingProperty("productName", "pn", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ItemModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pn")
        stringAdapter.toJson(writer, value_.productName)
        writer.endObject()
    }

    /**
     * 31 matches the length of GeneratedJsonAdapter(ItemModel).
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ItemModel").append(')')
    }
}
