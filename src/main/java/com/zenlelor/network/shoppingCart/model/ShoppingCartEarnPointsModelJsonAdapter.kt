/*
 * Converts between a ShoppingCartEarnPointsModel and a JSON object with string keys "rn" and
 * "epa". fromJson collects both values and skips unknown keys. It throws if either value is null
 * or missing, so a model is built only when both are present. toJson writes "rn" and then "epa".
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShoppingCartEarnPointsModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ShoppingCartEarnPointsModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("rn", "epa")

    /**
     * One non-null String adapter serves both properties. The name passed here only labels error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "earnedPointName")


    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("ShoppingCartEarnPointsModel").append(')')
        }

    override fun fromJson(reader: JsonReader): ShoppingCartEarnPointsModel {
        var localEarnedPointName: String? = null
        var localEarnedPointAmount: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "rn" and 1 is "epa", matching the order given to Options.of. -1 means the
            // key is not listed.
            when (reader.selectName(options)) {
                0 -> {
                    // earnedPointName
                    localEarnedPointName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("earnedPointName", "rn", reader)
                }
                1 -> {
                    // earnedPointAmount
                    localEarnedPointAmount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("earnedPointAmount", "epa", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The whole value under an unknown key, such as {"x": [1]}, is discarded,
                    // including nested content, so the reader stays aligned for the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that appears twice keeps its last value. A key never seen throws missingProperty,
        // which names both the property and the JSON key.
        return ShoppingCartEarnPointsModel(
                earnedPointName = localEarnedPointName ?: throw Util.missingProperty("earnedPointName", "rn", reader),
                earnedPointAmount = localEarnedPointAmount ?: throw Util.missingProperty("earnedPointAmount", "epa", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShoppingCartEarnPointsModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("rn")
        stringAdapter.toJson(writer, value_.earnedPointName)

        writer.name("epa")
        stringAdapter.toJson(writer, value_.earnedPointAmount)
        writer.endObject()
    }

}
