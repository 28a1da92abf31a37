/*
 * Moshi adapter that reads and writes WawLabsResponse as JSON with a single result key. fromJson
 * records which fields appeared in a bit mask. If every field was read, it calls the constructor
 * directly. Otherwise it uses the synthetic defaults constructor, which it finds once by
 * reflection and caches.
 */
package com.zenlelor.network.wawlabs.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WawLabsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WawLabsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "result")

    @Volatile
    private var constructorRef: Constructor<WawLabsResponse>? = null

    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("WawLabsResponse").append(')') }

    public override fun fromJson(reader: JsonReader): WawLabsResponse {
        var result: Boolean? = null
        // A cleared bit 0 means result was read. The starting value of -1 means no field was seen,
        // so defaults apply.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped with their values, so extra fields never make
                    // parsing fail.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with bit 0 cleared, meaning result was present and no default is
        // needed.
        if (mask0 == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return WawLabsResponse(
                result = result
            )
        } else {
            // The reflected constructor takes result, the mask and a marker argument. It is looked
            // up once and reused through the volatile field.
            val localConstructor: Constructor<WawLabsResponse> = this.constructorRef ?:
            WawLabsResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            return localConstructor.newInstance(
                result,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: WawLabsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        nullableBooleanAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
