/*
 * Maps GiftPackageModel to and from a JSON object with five short keys, sharing one nullable
 * String adapter for every property. fromJson walks the object, stores each recognised value in a
 * local and clears one bit per key seen. It then builds the model directly when all five keys
 * arrived, or through the cached Kotlin defaults constructor otherwise. toJson emits all five
 * names in a fixed order, and the cached constructor is the only state kept between calls.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GiftPackageModelJsonAdapter(moshi: Moshi) : JsonAdapter<GiftPackageModel>() {

    /**
     * Positions 0 to 4 here must line up with the when branches below and with the bit each branch
     * clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "ci", "iti", "in", "ip")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<GiftPackageModel>? = null

    override fun fromJson(reader: JsonReader): GiftPackageModel {
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        var result3: String? = null
        var result4: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the object is read again, so the last value wins, and unknown keys
            // are skipped together with their values.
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

                4 -> {
                    result4 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

            }
        }
        reader.endObject()
        // 0xffffffe0 means bits 0 to 4 were all cleared. Example: a body with only ip leaves
        // 0xffffffef, so the reflective path runs. Since every default in GiftPackageModel is
        // null, either path yields the same values.
        return if (mask0 == 0xffffffe0.toInt()) {
            GiftPackageModel(result0, result1, result2, result3, result4)
        } else {
            val localConstructor: Constructor<GiftPackageModel> = constructorRef ?:
            GiftPackageModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter, and the mask tells
            // the constructor which arguments to replace with their defaults.
            localConstructor.newInstance(
                result0,
                result1,
                result2,
                result3,
                result4,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GiftPackageModel?) {
        // A null model is rejected here, so callers that need to write null must wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("ci")
        nullableStringAdapter.toJson(writer, value_.customerId)
        writer.name("iti")
        nullableStringAdapter.toJson(writer, value_.imageTypeId)
        writer.name("in")
        nullableStringAdapter.toJson(writer, value_.identityNumber)
        writer.name("ip")
        nullableStringAdapter.toJson(writer, value_.imagePath)
        writer.endObject()
    }

    /**
     * 38 is the exact length of GeneratedJsonAdapter(GiftPackageModel), so the builder never has
     * to grow.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("GiftPackageModel").append(')')
    }
}
