/*
 * Reads and writes one AdditionalFee as a JSON object with the keys additional_fee_type and
 * amount, each nullable. fromJson tracks the keys it has seen in a two-bit mask and builds the
 * object directly when both appear. Otherwise it goes through the cached default-argument
 * constructor so that missing keys take their declared defaults. Unknown keys are skipped, and
 * toJson writes both keys in the same order.
 */
package com.zenlelor.network.guestorder.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewPasOrderDetailResponse_AdditionalFeeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewPasOrderDetailResponse.AdditionalFee>() {
    /**
     * Indexes 0 and 1 here are also the mask bits cleared in fromJson, so the list order and the
     * bit numbers must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("additional_fee_type", "amount")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "additionalFeeType")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
        emptySet(), "amount")

    /**
     * Filled lazily by the first object that lacks a key; it is volatile so other threads see the
     * cached reference.
     */
    @Volatile
    private var constructorRef: Constructor<NewPasOrderDetailResponse.AdditionalFee>? =
        null

    /**
     * The capacity 61 is the exact label length, 21 + 39 + 1 characters.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("NewPasOrderDetailResponse.AdditionalFee").append(')')
    }

    override fun fromJson(reader: JsonReader): NewPasOrderDetailResponse.AdditionalFee {
        var additionalFeeType: String? = null
        var amount: Double? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    additionalFeeType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    // A JSON null for amount still clears bit 1, so null is kept instead of the
                    // default.
                    amount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
            }
        }
        reader.endObject()
        // -4 is ~0b11, so it holds when both bits are cleared and both keys were seen. If amount
        // is absent, bit 1 stays set, mask0 is -2, and the reflective path fills in amount's
        // default.
        if (mask0 == -4) {
            @Suppress("UNCHECKED_CAST")
            val _result = NewPasOrderDetailResponse.AdditionalFee(
                additionalFeeType = additionalFeeType,
                amount = amount,
            )
            return _result
        }
        val localConstructorRef = this.constructorRef
            ?: NewPasOrderDetailResponse.AdditionalFee::class.java.getDeclaredConstructor(String::class.java,
                Double::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // mask0 tells the constructor which of the two arguments to replace with defaults; the
        // trailing null fills the marker parameter.
        return localConstructorRef.newInstance(
            additionalFeeType,
            amount,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: NewPasOrderDetailResponse.AdditionalFee?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("additional_fee_type")
        nullableStringAdapter.toJson(writer, value_.additionalFeeType)
        writer.name("amount")
        nullableDoubleAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }
}
