/*
 * Converts payment details between JSON and NewPasOrderRetailResponse.Value.Payment, mapping
 * "amount", "payment_method" and "tax_amount". fromJson reads the two amount fields with a shared
 * Double? adapter and the payment method with a String? adapter, and records the keys it sees in
 * mask0. With all three keys present it calls the constructor directly. Otherwise a cached,
 * reflectively found defaults-taking constructor fills in the missing ones. toJson writes the
 * three keys in the order they are listed in options.
 */
package com.zenlelor.network.guestorder.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewPasOrderRetailResponse_Value_PaymentJsonAdapter(moshi: Moshi) :
    JsonAdapter<NewPasOrderRetailResponse.Value.Payment>() {
    /**
     * Indexes 0, 1 and 2 here match the when branches and bits 0, 1 and 2 of mask0.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("amount", "payment_method", "tax_amount")

    /**
     * Shared by amount and taxAmount. It uses the boxed Double type so that a JSON null reads as
     * null rather than failing as a primitive would.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "paymentMethod")

    @Volatile
    private var constructorRef: Constructor<NewPasOrderRetailResponse.Value.Payment>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(NewPasOrderRetailResponse.Value.Payment)"

    override fun fromJson(reader: JsonReader): NewPasOrderRetailResponse.Value.Payment {
        reader.beginObject()
        var amount: Double? = null
        var paymentMethod: String? = null
        var taxAmount: Double? = null
        // A set bit after the loop marks a property that the JSON did not contain.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the unknown key and its whole value, so parsing continues at the next
                    // name.
                    reader.skipValue()
                }
                0 -> {
                    amount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    paymentMethod = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    taxAmount = nullableDoubleAdapter.fromJson(reader)
                    // Clears bit 2, so tax_amount counts as present even when its value is null.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()
        // All three low bits cleared gives 0xFFFFFFF8. If "tax_amount" is absent, mask0 stays
        // 0xFFFFFFFC, so taxAmount takes its default through the reflective path.
        if (mask0 == 0xFFFFFFF8.toInt()) {
            return NewPasOrderRetailResponse.Value.Payment(
                amount,
                paymentMethod,
                taxAmount
            )
        } else {
            // Parameter order is Double, String, Double, matching the constructor. The int mask
            // and the marker type follow.
            val localConstructor: Constructor<NewPasOrderRetailResponse.Value.Payment> =
                this.constructorRef ?: NewPasOrderRetailResponse.Value.Payment::class.java.getDeclaredConstructor(
                    Double::class.javaObjectType, String::class.java, Double::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The final null fills the marker slot, and the real arguments come first in
            // declaration order.
            return localConstructor.newInstance(amount, paymentMethod, taxAmount, mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewPasOrderRetailResponse.Value.Payment?) {
        // Throws instead of writing null. Wrapping the adapter with nullSafe() allows null values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        nullableDoubleAdapter.toJson(writer, value_.amount)
        writer.name("payment_method")
        nullableStringAdapter.toJson(writer, value_.paymentMethod)
        writer.name("tax_amount")
        nullableDoubleAdapter.toJson(writer, value_.taxAmount)
        writer.endObject()
    }
}
