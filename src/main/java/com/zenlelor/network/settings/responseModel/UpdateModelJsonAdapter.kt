/*
 * Moshi JSON adapter that reads and writes UpdateModel using the short keys u, m, t and v. Reading
 * collects each known field into a local variable, skips unknown keys and builds the model at the
 * end. Writing emits all four keys in a fixed order. The options table and the when branches share
 * one index order, so they must change together.
 */
package com.zenlelor.network.settings.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("u", "m", "t", "v")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")
    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null can be read into Int?.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "type")

    override fun toString(): String {
        return StringBuilder(33).apply {
            append("GeneratedJsonAdapter").append('(').append("UpdateModel").append(')')
        }.toString()
    }


    /**
     * Keys missing from the object leave their field null, and a repeated key overwrites the
     * earlier value.
     */
    override fun fromJson(reader: JsonReader): UpdateModel? {
        var url: String? = null
        var message: String? = null
        var type: Int? = null
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = nullableStringAdapter.fromJson(reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> type = nullableIntAdapter.fromJson(reader)
                3 -> version = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip the name and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateModel(url, message, type, version)
    }

    override fun toJson(writer: JsonWriter, value: UpdateModel?) {
        // A null model is rejected here; a nullSafe wrapper writes JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("u")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("m")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("t")
        nullableIntAdapter.toJson(writer, value.type)
        writer.name("v")
        nullableStringAdapter.toJson(writer, value.version)
        writer.endObject()
    }

}
