/*
 * Converts CmsModuleItem to and from JSON in the same way as CmsModuleDataJsonAdapter. A fixed key
 * table drives a single pass over the object, each value goes through a nullable sub-adapter, and
 * the data class is built once the object has been closed. Writing emits o, prm and com in table
 * order.
 */
package com.zenlelor.network.shoppingCart.model

import com.zenlelor.models.ApiParameter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CmsModuleItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CmsModuleItem>() {
    /**
     * Positions 0, 1 and 2 must stay aligned with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("o",
            "prm", "com")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "o")

    /**
     * Each element of prm is decoded by whatever adapter the supplied Moshi resolves for
     * ApiParameter.
     */
    private val nullableListOfApiParameterAdapter: JsonAdapter<List<ApiParameter>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ApiParameter::class.java), emptySet(), "apiParameters")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "com")

    @Suppress("DEPRECATION")
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CmsModuleItem").append(')')
    }

    /**
     * Keys that are missing stay null; for example, {"o":2} gives CmsModuleItem(o = 2,
     * apiParameters = null, com = null).
     */
    override fun fromJson(reader: JsonReader): CmsModuleItem {
        var o: Int? = null
        var apiParameters: List<ApiParameter>? = null
        var com: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> o = nullableIntAdapter.fromJson(reader)
                1 -> apiParameters = nullableListOfApiParameterAdapter.fromJson(reader)
                2 -> com = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unlisted key is consumed with its value, which keeps the loop aligned on
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CmsModuleItem(
            o = o,
            apiParameters = apiParameters,
            com = com,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CmsModuleItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("o")
        nullableIntAdapter.toJson(writer, value_.o)
        writer.name("prm")
        nullableListOfApiParameterAdapter.toJson(writer, value_.apiParameters)
        writer.name("com")
        nullableStringAdapter.toJson(writer, value_.com)
        writer.endObject()
    }
}
