/*
 * Reads and writes SizeChartCategoryModel as a JSON object with a required name string and a
 * required productSizeList array. Field adapters for both are obtained once from Moshi and reused;
 * each list element is handed to whatever adapter Moshi holds for SizeChartProductSizeModel.
 * Reading fails fast on an explicit null and, after the object closes, on any key that never
 * appeared.
 */
package com.zenlelor.localStorage.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SizeChartCategoryModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SizeChartCategoryModel>() {
    /**
     * Index 0 is name and 1 is productSizeList, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "productSizeList")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val listOfSizeChartProductSizeModelAdapter:
            JsonAdapter<List<SizeChartProductSizeModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        SizeChartProductSizeModel::class.java), emptySet(), "productSizeList")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SizeChartCategoryModel").append(')')
    }

    override fun fromJson(reader: JsonReader): SizeChartCategoryModel {
        var name: String? = null
        var productSizeList: List<SizeChartProductSizeModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit "name": null throws here rather than waiting for the missing-key
                    // check.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    productSizeList = listOfSizeChartProductSizeModelAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("productSizeList", "productSizeList", reader)
                }
                -1 -> {
                    // Unknown keys are skipped; a repeated known key overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"name":"Tops"} reaches here with productSizeList still null and throws
        // missingProperty for it.
        return SizeChartCategoryModel(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            productSizeList = productSizeList ?: throw Util.missingProperty("productSizeList",
                "productSizeList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SizeChartCategoryModel?) {
        // Null input is refused; nullSafe() on the adapter is needed to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("productSizeList")
        listOfSizeChartProductSizeModelAdapter.toJson(writer, value.productSizeList)
        writer.endObject()
    }
}
