/*
 * Parses and writes CardLoyaltyPointResponse while honouring its constructor defaults. fromJson
 * records in a bit mask which keys appeared. When both keys are present it calls the normal
 * constructor; otherwise it calls the Kotlin defaults constructor through reflection, passing the
 * mask so missing fields take their declared defaults. That reflected constructor is looked up
 * once and cached in a volatile field shared across calls.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardLoyaltyPointResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CardLoyaltyPointResponse>() {

    private val options = JsonReader.Options.of(
        "amount",
        "cardRewardMoney"
    )

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")

    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(")
            append("CardLoyaltyPointResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): CardLoyaltyPointResponse {
        var amount: Double? = null
        var cardRewardMoney: Double? = null

        // Bit i stays set while field i is missing, so its default value is used
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    amount = nullableDoubleAdapter.fromJson(reader)
                    // Clearing bit 0 marks amount as present even when its JSON value is null, so
                    // an explicit null is passed through and not defaulted.
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    cardRewardMoney = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Starting from -1 (all bits set) and clearing bits 0 and 1 gives 0xfffffffc, so equality
        // means both keys were read.
        return if (mask0 == 0xfffffffc.toInt()) {
            CardLoyaltyPointResponse(
                amount = amount,
                cardRewardMoney = cardRewardMoney
            )
        } else {
            // The lookup matches the two boxed Doubles, the int mask and Moshi's marker type; two
            // threads racing here may each look it up, and both store the same constructor.
            val constructorRef = this.constructorRef
                ?: CardLoyaltyPointResponse::class.java.getDeclaredConstructor(
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            constructorRef.newInstance(
                amount,
                cardRewardMoney,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CardLoyaltyPointResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("amount")
        nullableDoubleAdapter.toJson(writer, value_.amount)
        writer.name("cardRewardMoney")
        nullableDoubleAdapter.toJson(writer, value_.cardRewardMoney)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<CardLoyaltyPointResponse>? = null
}
