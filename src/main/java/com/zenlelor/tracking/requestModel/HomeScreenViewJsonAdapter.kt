/*
 * Converts HomeScreenView to and from a JSON object that holds a single landingPageId key. Reading
 * scans every key, keeps only landingPageId and skips the rest. Writing always emits that one key
 * through a shared nullable string adapter.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeScreenViewJsonAdapter(moshi: Moshi) : JsonAdapter<HomeScreenView>() {

    /**
     * Index 0 in this option list is the landingPageId branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("landingPageId")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "landingPageId")

    override fun fromJson(reader: JsonReader): HomeScreenView {
        reader.beginObject()

        var landingPageId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the landingPageId key repeats, each later value overwrites the earlier one,
                // so the last value wins.
                0 -> landingPageId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return HomeScreenView(landingPageId)
    }

    override fun toJson(writer: JsonWriter, value_: HomeScreenView?) {
        // A null value throws here instead of being written as JSON null, so callers must wrap
        // this adapter with nullSafe() to write one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("landingPageId")
        nullableStringAdapter.toJson(writer, value_.landingPageId)

        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(36)
            .append("GeneratedJsonAdapter(HomeScreenView)")
            .toString()
    }
}
