/*
 * Converts CatalogScreenView to and from a JSON object with Moshi. fromJson walks the object's
 * keys, matches each one by its index in options, and reads both values through one shared
 * nullable string adapter. toJson writes the two fields in a fixed order, name then initParam.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CatalogScreenViewJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CatalogScreenView>() {
    /**
     * The key order here sets the indices that selectName returns: 0 for name and 1 for initParam.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "initParam")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    override fun toString(): String = "GeneratedJsonAdapter(CatalogScreenView)"

    override fun fromJson(reader: JsonReader): CatalogScreenView {
        // A key missing from the JSON leaves its field null, so {} yields CatalogScreenView(null,
        // null).
        var name: String? = null
        var initParam: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If a key appears twice, the later value overwrites the earlier one.
                    name = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    initParam = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // An unknown key and its value are both consumed so the loop can go on, so
                    // {"x":1,"name":"a"} still gives name "a".
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CatalogScreenView(
            name = name,
            initParam = initParam,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CatalogScreenView?,
    ) {
        // A null top-level value is rejected here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("initParam")
        nullableStringAdapter.toJson(writer, value_.initParam)
        writer.endObject()
    }
}
