/*
 * Reads and writes PopularSearchDataResponse with Moshi, mapping the single key tsar to
 * popularSearches through a list adapter resolved once from the supplied Moshi instance. fromJson
 * scans the object, keeps the last tsar value seen and skips all other keys, and toJson writes
 * that one key back.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PopularSearchDataResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PopularSearchDataResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tsar")

    private val nullableListOfPopularSearchItemAdapter: JsonAdapter<List<PopularSearchItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PopularSearchItem::class.java),
        emptySet(), "popularSearches")

    /**
     * Capacity 47 is the exact result length: 21 for the prefix, 25 for the type name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("PopularSearchDataResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): PopularSearchDataResponse {
        var popularSearches: List<PopularSearchItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> popularSearches = nullableListOfPopularSearchItemAdapter.fromJson(reader)
                -1 -> {
                    // Any key other than tsar is dropped together with its value, so unrelated
                    // fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing tsar key leaves popularSearches null.
        return PopularSearchDataResponse(
            popularSearches = popularSearches
        )
    }

    override fun toJson(writer: JsonWriter, value_: PopularSearchDataResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tsar")
        nullableListOfPopularSearchItemAdapter.toJson(writer, value_.popularSearches)
        writer.endObject()
    }
}
