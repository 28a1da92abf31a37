/*
 * Converts ProductVariantColorName to and from a four-key JSON object using Moshi. The constructor
 * gets one nullable Int adapter and one nullable String adapter from the given Moshi instance.
 * Both index fields share the Int adapter and both text fields share the String adapter. Reading
 * matches each key against a fixed options table, so the table's order decides which branch of
 * fromJson handles a key. Writing emits all four keys in the same order whatever their values.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductVariantColorNameJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductVariantColorName>() {
    /**
     * The position of each name here is the number matched in fromJson, so reordering these names
     * without reordering the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "colorIndex", "colorName", "productVariantIndex", "productVariantPicture")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "colorIndex")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "colorName")

    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("ProductVariantColorName").append(')') }

    override fun fromJson(reader: JsonReader): ProductVariantColorName {
        reader.beginObject()
        var colorIndex: Int? = null
        var colorName: String? = null
        var productVariantIndex: Int? = null
        var productVariantPicture: String? = null
        // Keys not in the table are skipped along with their values. A repeated key keeps its last
        // value, and any absent key leaves its field null when the constructor is called.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> colorIndex = nullableIntAdapter.fromJson(reader)
                1 -> colorName = nullableStringAdapter.fromJson(reader)
                2 -> productVariantIndex = nullableIntAdapter.fromJson(reader)
                3 -> productVariantPicture = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductVariantColorName(
            colorIndex = colorIndex,
            colorName = colorName,
            productVariantIndex = productVariantIndex,
            productVariantPicture = productVariantPicture)
    }

    override fun toJson(writer: JsonWriter, value_: ProductVariantColorName?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("colorIndex")
        nullableIntAdapter.toJson(writer, value_.colorIndex)
        writer.name("colorName")
        nullableStringAdapter.toJson(writer, value_.colorName)
        writer.name("productVariantIndex")
        nullableIntAdapter.toJson(writer, value_.productVariantIndex)
        writer.name("productVariantPicture")
        nullableStringAdapter.toJson(writer, value_.productVariantPicture)
        writer.endObject()
    }
}
