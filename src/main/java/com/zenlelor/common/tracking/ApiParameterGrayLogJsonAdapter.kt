/*
 * Reads and writes ApiParameterGrayLog as a JSON object with fields k and v through Moshi. While
 * reading, a bit mask records which fields appeared. When both appeared the plain constructor is
 * used; otherwise a reflective constructor applies the defaults for the missing ones. Writing
 * always emits both names.
 */
package com.zenlelor.common.tracking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiParameterGrayLogJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiParameterGrayLog>() {
    private val options: JsonReader.Options = JsonReader.Options.of("k",
        "v")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "k")

    @Volatile
    private var constructorRef: Constructor<ApiParameterGrayLog>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ApiParameterGrayLog").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiParameterGrayLog {
        var k: String? = null
        var v: String? = null
        // Every bit starts set, and reading k clears bit 0 while reading v clears bit 1, so a bit
        // that stays set means that parameter takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    k = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    v = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown names and their values are skipped instead of failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When both fields were seen, -1 has its low two bits cleared and equals 0xfffffffc. When
        // only k was seen, mask0 is 0xfffffffe, so v gets its default through the constructor
        // below.
        return if (mask0 == 0xfffffffc.toInt()) {
            ApiParameterGrayLog(
                k = k,
                v = v
            )
        } else {
            // The constructor that takes both strings, the int mask and a marker is looked up once
            // and cached in constructorRef. Threads making a first call at the same time may each
            // look it up, and they get the same constructor.
            val localConstructor: Constructor<ApiParameterGrayLog> = this.constructorRef ?:
            ApiParameterGrayLog::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                k,
                v,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiParameterGrayLog?) {
        // A null value is rejected here; to write null, the adapter has to be wrapped with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("k")
        nullableStringAdapter.toJson(writer, value_.k)
        writer.name("v")
        nullableStringAdapter.toJson(writer, value_.v)
        writer.endObject()
    }
}
