/*
 * Parses and writes LoyaltyPointInquiryV2ResponseModel. fromJson records the keys it saw in a bit
 * mask and, if any is missing, builds the model through Kotlin's synthetic default-argument
 * constructor so absent properties take their defaults.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoyaltyPointInquiryV2ResponseModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<LoyaltyPointInquiryV2ResponseModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("amount", "cardRewardMoney")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
            "amount")

    /**
     * Volatile so a constructor cached by one thread is visible to others; until then each call
     * looks it up again.
     */
    @Volatile
    private var constructorRef: Constructor<LoyaltyPointInquiryV2ResponseModel>? = null

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("LoyaltyPointInquiryV2ResponseModel").append(')')
    }

    override fun fromJson(reader: JsonReader): LoyaltyPointInquiryV2ResponseModel {
        var amount: Double? = null
        var cardRewardMoney: Double? = null

        // Starts with all bits set; bit 0 is cleared for amount and bit 1 for cardRewardMoney,
        // even when the JSON value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    amount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    cardRewardMoney = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Both keys seen leaves 0xfffffffc; with only amount seen the mask stays 0xfffffffe, and
        // its set bit 1 tells the synthetic constructor to use the default for cardRewardMoney.
        if (mask0 == 0xfffffffc.toInt()) {
            return LoyaltyPointInquiryV2ResponseModel(amount, cardRewardMoney)
        } else {
            val localConstructor = this.constructorRef
                    ?: LoyaltyPointInquiryV2ResponseModel::class.java.getDeclaredConstructor(
                            java.lang.Double::class.java, java.lang.Double::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                            .also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker parameter that tells this
            // constructor apart from the primary one.
            return localConstructor.newInstance(amount, cardRewardMoney, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LoyaltyPointInquiryV2ResponseModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("amount")
        nullableDoubleAdapter.toJson(writer, value_.amount)
        writer.name("cardRewardMoney")
        nullableDoubleAdapter.toJson(writer, value_.cardRewardMoney)
        writer.endObject()
    }
}
