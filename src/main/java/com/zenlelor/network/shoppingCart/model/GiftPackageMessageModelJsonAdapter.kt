/*
 * Converts GiftPackageMessageModel to and from a JSON object with short keys, reading all four
 * nullable strings through one shared String adapter. fromJson records which keys it saw in a
 * bitmask. If any key is absent, it builds the model through the cached Kotlin defaults
 * constructor, so missing properties keep their declared defaults. toJson always writes all four
 * names in a fixed order. The only state kept between calls is the cached constructor.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GiftPackageMessageModelJsonAdapter(moshi: Moshi) : JsonAdapter<GiftPackageMessageModel>() {

    /**
     * The index order here sets the when branches in fromJson: id is 0, ci is 1, nh is 2 and nt is
     * 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "ci", "nh", "nt")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "noteId")

    @Volatile
    private var constructorRef: Constructor<GiftPackageMessageModel>? = null

    override fun fromJson(reader: JsonReader): GiftPackageMessageModel {
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        var result3: String? = null
        // All 32 bits start set, and each key read clears its own bit, so a low bit still set
        // means that property never appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    result0 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    result1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    result2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    result3 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

            }
        }
        reader.endObject()
        // Example: with only id and ci present, the mask is -1 with bits 0 and 1 cleared, which is
        // 0xfffffffc. That is not 0xfffffff0, so the defaults path runs. An explicit JSON null
        // still clears its bit and passes null instead of the default.
        return if (mask0 == 0xfffffff0.toInt()) {
            GiftPackageMessageModel(result0, result1, result2, result3)
        } else {
            val localConstructor: Constructor<GiftPackageMessageModel> = this.constructorRef ?:
            GiftPackageMessageModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            localConstructor.newInstance(result0, result1, result2, result3, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: GiftPackageMessageModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.noteId)
        writer.name("ci")
        nullableStringAdapter.toJson(writer, value_.customerId)
        writer.name("nh")
        nullableStringAdapter.toJson(writer, value_.noteHeader)
        writer.name("nt")
        nullableStringAdapter.toJson(writer, value_.noteText)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("GiftPackageMessageModel").append(')')
    }
}
