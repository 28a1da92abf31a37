/*
 * Converts GetGiftCardPointData to and from a JSON object with keys "gcno" and "gcpa". fromJson
 * reads both values through nullable adapters, tracks which keys were seen in a mask, and builds
 * the object either directly or through the cached Kotlin defaults constructor. toJson writes both
 * keys, including null values, in fixed order.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetGiftCardPointDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetGiftCardPointData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("gcno", "gcpa")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "giftCardNo")

    /**
     * Uses the boxed Double type so a JSON null or a missing amount can stay null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "giftCardAmount")

    @Volatile
    private var constructorRef: Constructor<GetGiftCardPointData>? = null

    /**
     * 42 is the exact length: 21 for the prefix, 20 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("GetGiftCardPointData").append(')')
    }

    override fun fromJson(reader: JsonReader): GetGiftCardPointData {
        var giftCardNo: String? = null
        var giftCardAmount: Double? = null

        // Bit 0 tracks "gcno" and bit 1 "gcpa"; each stays set until its key is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    giftCardNo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0001.inv()
                }
                1 -> {
                    giftCardAmount = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x0000_0002.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits are cleared, so both keys were present. Example: only
        // "gcno" sent leaves mask at 0xfffffffd and takes the other branch.
        if (mask == 0xfffffffc.toInt()) {
            return GetGiftCardPointData(
                    giftCardNo = giftCardNo,
                    giftCardAmount = giftCardAmount
            )
        } else {
            // Looked up once with the two property types plus the Int mask and marker, then kept
            // in constructorRef for later calls.
            val localConstructor: Constructor<GetGiftCardPointData> = this.constructorRef ?:
            GetGiftCardPointData::class.java.getDeclaredConstructor(String::class.java, Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                    giftCardNo,
                    giftCardAmount,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GetGiftCardPointData?) {
        // Throws instead of writing JSON null; callers needing null output must wrap this adapter
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gcno")
        nullableStringAdapter.toJson(writer, value.giftCardNo)

        writer.name("gcpa")
        nullableDoubleAdapter.toJson(writer, value.giftCardAmount)

        writer.endObject()
    }
}
