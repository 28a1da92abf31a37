/*
 * Reads and writes LinkDataResponse as a JSON object with the keys lt, p and ite. selectName picks
 * a branch by the key's position in the name table, each value passes through a shared nullable
 * adapter, and unknown keys are skipped. toJson writes the same three keys in the same order.
 */
package com.zenlelor.localStorage.favoritemanager.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Moshi adapter for [LinkDataResponse].
 */
class LinkDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LinkDataResponse>() {
    /**
     * The order here fixes the branch numbers in fromJson: lt is 0, p is 1 and ite is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lt", "p", "ite")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "linkType")
    /**
     * The adapter is built from the parameterized type List<LinkParamResponse> so that Moshi
     * decodes each entry of the p array with the element adapter. A JSON null for p gives a null
     * list, not an empty one.
     */
    private val nullableListOfLinkParamResponseAdapter: JsonAdapter<List<LinkParamResponse>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, LinkParamResponse::class.java),
        emptySet(),
        "linkParams",
    )
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "ite")

    override fun toString(): String = "GeneratedJsonAdapter(LinkDataResponse)"

    override fun fromJson(reader: JsonReader): LinkDataResponse? {
        var linkType: Int? = null
        var linkParams: List<LinkParamResponse>? = null
        var ite: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> linkType = nullableIntAdapter.fromJson(reader)
                1 -> linkParams = nullableListOfLinkParamResponseAdapter.fromJson(reader)
                2 -> ite = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // skipValue discards the whole value, nested arrays or objects included, so
                    // the next loop turn starts at the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any of the three values may be null, so an empty object {} yields LinkDataResponse(null,
        // null, null).
        return LinkDataResponse(linkType, linkParams, ite)
    }

    /**
     * A null item throws instead of being written. Otherwise all three keys are written every
     * time, and null values are left to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: LinkDataResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lt")
        nullableIntAdapter.toJson(writer, value_.linkType)
        writer.name("p")
        nullableListOfLinkParamResponseAdapter.toJson(writer, value_.linkParams)
        writer.name("ite")
        nullableBooleanAdapter.toJson(writer, value_.ite)
        writer.endObject()
    }
}
