/*
 * Converts the additional-fee part of an order response between JSON and
 * NewPasOrderRetailResponse.Value.AdditionalFee, mapping "additional_fee_type" to
 * additionalFeeType and "amount" to amount. fromJson reads both keys through the nullable adapters
 * and records in a bit mask which keys were present. When both keys appear it calls the primary
 * constructor directly. Otherwise it uses a defaults-taking constructor, looked up by reflection
 * and cached in constructorRef, so that missing properties get their Kotlin default values. toJson
 * always writes both keys in a fixed order.
 */
package com.zenlelor.network.guestorder.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewPasOrderRetailResponse_Value_AdditionalFeeJsonAdapter(moshi: Moshi) :
    JsonAdapter<NewPasOrderRetailResponse.Value.AdditionalFee>() {
    /**
     * The position of each key here is the index that selectName returns, so reordering the keys
     * means renumbering the when branches too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("additional_fee_type", "amount")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "additionalFeeType"
        )

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")

    /**
     * Stored after the first reflective lookup. Two threads may both do the lookup before either
     * stores the result, and both then store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<NewPasOrderRetailResponse.Value.AdditionalFee>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(NewPasOrderRetailResponse.Value.AdditionalFee)"

    override fun fromJson(reader: JsonReader): NewPasOrderRetailResponse.Value.AdditionalFee {
        reader.beginObject()
        var additionalFeeType: String? = null
        var amount: Double? = null
        // All bits start set, and each key that is found clears its own bit, so a bit still set
        // afterwards means that property keeps its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    additionalFeeType = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0. An explicit JSON null also clears it, so a null value and a
                    // missing key lead to different results.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    amount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // This value has only the low two bits cleared, so both keys were seen. For example, JSON
        // with only "amount" leaves 0xFFFFFFFE here, with bit 0 still set, so the else branch
        // makes the constructor use the default for additionalFeeType.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return NewPasOrderRetailResponse.Value.AdditionalFee(
                additionalFeeType,
                amount
            )
        } else {
            val localConstructor: Constructor<NewPasOrderRetailResponse.Value.AdditionalFee> =
                this.constructorRef ?: NewPasOrderRetailResponse.Value.AdditionalFee::class.java.getDeclaredConstructor(
                    String::class.java,
                    Double::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, and mask0 tells the constructor which
            // arguments to replace with their defaults.
            return localConstructor.newInstance(
                additionalFeeType,
                amount,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewPasOrderRetailResponse.Value.AdditionalFee?) {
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
