/*
 * Converts ShareWinPointMobileModel to and from JSON objects keyed by the short names in options,
 * handing each value to a shared nullable String or Double adapter. Reading gathers the values
 * into locals along with a bitmask of the keys seen. It then calls the primary constructor when
 * all five keys appeared, or the cached default-argument constructor otherwise. Writing emits all
 * five keys in a fixed order.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class ShareWinPointMobileModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShareWinPointMobileModel>() {

    /**
     * The positions here are the indexes that selectName returns, so their order must match the
     * when branches and the bits cleared in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ocdt", "ot", "wa", "udt",
        "wacd")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "orderCreatedDateTime")

    /**
     * One adapter serves both Double properties, as the String adapter above serves all three
     * String ones.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "orderTotal")

    /**
     * Looked up on the first incomplete object and then reused; concurrent first calls may each
     * look it up, and any of the results may be kept.
     */
    @Volatile
    private var constructorRef: Constructor<ShareWinPointMobileModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ShareWinPointMobileModel)"

    override fun fromJson(reader: JsonReader): ShareWinPointMobileModel {
        reader.beginObject()
        var orderCreatedDateTime: String? = null
        var orderTotal: Double? = null
        var winningAmount: Double? = null
        var updatedDate: String? = null
        var winningAmountCurrencyDisplay: String? = null
        // Starts with every bit set, and each key read clears its own bit, from bit 0 for index 0
        // to bit 4 for index 4, so the bits left set mark absent properties.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped along with their values, so extra fields are
                    // ignored; a repeated key overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // orderCreatedDateTime
                    orderCreatedDateTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // orderTotal
                    orderTotal = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // winningAmount
                    winningAmount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // updatedDate
                    updatedDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // winningAmountCurrencyDisplay
                    winningAmountCurrencyDisplay = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // All five low bits cleared means every key appeared. For example, reading only "ot" and
        // "wa" leaves -1 and not 2 and not 4, which is 0xfffffff9, so the reflective branch runs
        // with bits 0, 3 and 4 still set.
        if (mask0 == 0xffffffe0.toInt()) {
            return ShareWinPointMobileModel(
                orderCreatedDateTime = orderCreatedDateTime,
                orderTotal = orderTotal,
                winningAmount = winningAmount,
                updatedDate = updatedDate,
                winningAmountCurrencyDisplay = winningAmountCurrencyDisplay
            )
        } else {
            // Kotlin's default-argument constructor takes the five values, the mask and a marker;
            // each set bit makes it use that property's declared default, null here.
            val localConstructor: Constructor<ShareWinPointMobileModel> = this.constructorRef ?:
            ShareWinPointMobileModel::class.java.getDeclaredConstructor(
                String::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                orderCreatedDateTime,
                orderTotal,
                winningAmount,
                updatedDate,
                winningAmountCurrencyDisplay,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ShareWinPointMobileModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written under its key in options order, and null properties are passed
        // to the delegate adapters as null.
        writer.beginObject()
        writer.name("ocdt")
        nullableStringAdapter.toJson(writer, value_.orderCreatedDateTime)
        writer.name("ot")
        nullableDoubleAdapter.toJson(writer, value_.orderTotal)
        writer.name("wa")
        nullableDoubleAdapter.toJson(writer, value_.winningAmount)
        writer.name("udt")
        nullableStringAdapter.toJson(writer, value_.updatedDate)
        writer.name("wacd")
        nullableStringAdapter.toJson(writer, value_.winningAmountCurrencyDisplay)
        writer.endObject()
    }
}
