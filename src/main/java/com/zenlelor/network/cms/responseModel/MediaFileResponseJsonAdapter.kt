/*
 * Moshi adapter that reads and writes MediaFileResponse using short JSON keys, with "fp" mapped to
 * filePath, "t" to fileType, "d" to dimension, "mfi" to fileId and "mfdi" to fileDimensionId.
 * fromJson walks the object once, collects each known key into a local variable and ignores
 * unknown keys. It then builds the response, requiring only filePath. toJson writes the same five
 * keys in a fixed order. The three delegate adapters are created once, in the constructor, from
 * the supplied Moshi instance, and both directions reuse them.
 */
package com.zenlelor.network.cms.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MediaFileResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediaFileResponse>() {

    /**
     * The position of each key here is the index that selectName returns, so the order must stay
     * in step with the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("fp", "t", "d", "mfi", "mfdi")

    override fun toString() = "GeneratedJsonAdapter(MediaFileResponse)"

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "filePath")
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "fileType"
    )
    /**
     * javaObjectType asks for boxed Integer rather than primitive int, so a JSON null can be read
     * as a Kotlin null.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "fileId")

    override fun fromJson(reader: JsonReader): MediaFileResponse {
        // All five locals start as null, so a key that never appears stays null. For filePath that
        // lets the final check report the key as missing.
        var filePath: String? = null
        var fileType: String? = null
        var dimension: String? = null
        var fileId: Int? = null
        var fileDimensionId: Int? = null


        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit "fp": null fails here. A missing "fp" gets through the loop and
                    // fails later, when the constructor call checks for it.
                    filePath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "filePath",
                        "fp",
                        reader
                    )
                }

                1 -> {
                    fileType = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    dimension = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    fileId = nullableIntAdapter.fromJson(reader)
                }

                4 -> {
                    fileDimensionId = nullableIntAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown keys are consumed along with their values, so extra fields from the
                    // server do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // With input {"fp":"a.jpg","mfi":7}, the result has filePath "a.jpg" and fileId 7, and the
        // other three properties are null.
        return MediaFileResponse(
            filePath = filePath ?: throw Util.missingProperty("filePath", "fp", reader),
            fileType = fileType,
            dimension = dimension,
            fileId = fileId,
            fileDimensionId = fileDimensionId
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MediaFileResponse?
    ) {
        // A null value is rejected outright. Nullable use has to go through a nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All five names are always written. Whether null-valued entries show up in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("fp")
        stringAdapter.toJson(writer, value_.filePath)

        writer.name("t")
        nullableStringAdapter.toJson(writer, value_.fileType)

        writer.name("d")
        nullableStringAdapter.toJson(writer, value_.dimension)

        writer.name("mfi")
        nullableIntAdapter.toJson(writer, value_.fileId)

        writer.name("mfdi")
        nullableIntAdapter.toJson(writer, value_.fileDimensionId)
        writer.endObject()
    }
}
