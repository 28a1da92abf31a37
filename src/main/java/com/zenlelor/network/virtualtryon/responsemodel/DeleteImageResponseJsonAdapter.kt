/*
 * Converts DeleteImageResponse to and from a JSON object. Keys are matched against a prebuilt
 * options table, and each value is passed to a Moshi adapter picked by the field's type. The
 * constructor fetches these adapters once from the given Moshi, and both reading and writing reuse
 * them.
 */
package com.zenlelor.network.virtualtryon.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DeleteImageResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteImageResponse>() {
    /**
     * Order matters here, because selectName returns a key's position in this list and the when
     * branches in fromJson map that position to a field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("d", "dataCount", "fmsg",
        "exc", "st", "ve")

    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "data")

    /**
     * Uses the boxed Integer type so that a JSON null decodes to null instead of failing as a
     * primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "dataCount")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "fmsg")

    private val nullableListOfAnyAdapter: JsonAdapter<List<Any?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
            "ve")

    /**
     * Capacity 41 is the exact length of the result: 21 characters of prefix, 19 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DeleteImageResponse").append(')') }

    override fun fromJson(reader: JsonReader): DeleteImageResponse {
        var data: Any? = null
        var dataCount: Int? = null
        var fmsg: String? = null
        var exc: String? = null
        var st: Int? = null
        var ve: List<Any?>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped along with its value. A repeated key
            // overwrites the earlier value, and a missing key leaves its field null.
            when (reader.selectName(options)) {
                0 -> data = nullableAnyAdapter.fromJson(reader)
                1 -> dataCount = nullableIntAdapter.fromJson(reader)
                2 -> fmsg = nullableStringAdapter.fromJson(reader)
                3 -> exc = nullableStringAdapter.fromJson(reader)
                4 -> st = nullableIntAdapter.fromJson(reader)
                5 -> ve = nullableListOfAnyAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return DeleteImageResponse(data, dataCount, fmsg, exc, st, ve)
    }

    override fun toJson(writer: JsonWriter, value: DeleteImageResponse?) {
        // A null value throws instead of writing JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // All six names are written in a fixed order even when their values are null. Whether null
        // pairs appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("d")
        nullableAnyAdapter.toJson(writer, value.data)
        writer.name("dataCount")
        nullableIntAdapter.toJson(writer, value.dataCount)
        writer.name("fmsg")
        nullableStringAdapter.toJson(writer, value.fmsg)
        writer.name("exc")
        nullableStringAdapter.toJson(writer, value.exc)
        writer.name("st")
        nullableIntAdapter.toJson(writer, value.st)
        writer.name("ve")
        nullableListOfAnyAdapter.toJson(writer, value.ve)
        writer.endObject()
    }
}
